/*
 * Builds two TeacherInfo entries in memory, with no network or storage access, and posts the list
 * under GETTEACHER_OK_MSG through BaseLogic's sendMessage.
 */
package com.dralarex.aijiabao.logic.teacher_logic.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.teacher_logic.ITeacher_logic;
import com.dralarex.aijiabao.model.TeacherInfo;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

public class Teacher_logic extends BaseLogic implements ITeacher_logic {
	private final String TAG = Teacher_logic.class.getSimpleName() ;
	private Context mCotext ;

	public Teacher_logic(Context mCotext) {
		this.mCotext = mCotext ;
	}

	@Override
	public void getTeacher() {
		List<TeacherInfo> mlist = new ArrayList<TeacherInfo>() ;
		for(int i =0 ; i<2 ; i++){
			TeacherInfo teacherInfo = new TeacherInfo() ;
			// Coach ids are 0 and 1, matching the suffix on each name and kemu string. All other
			// fields are the same for both entries, such as the rating of 2.5.
			teacherInfo.setCoach_id(i);
			teacherInfo.setCoach_name("教练姓名"+i);
			teacherInfo.setCar_no("苏 A 0000000");
			teacherInfo.setKemu("科目"+i);
			teacherInfo.setCoach_mobile("110");
			teacherInfo.setPingjia(2.5f);
			teacherInfo.setSchoolName("示例驾校");
			mlist.add(teacherInfo) ;
		}
		
		sendMessage(FusionMessage.GETTEACHER_OK_MSG, mlist);
	}
	
	
}
