/*
 * Builds a fixed list of four ProjectInfo entries in memory, with no network or storage access,
 * and posts it under GETPROJECT_OK_MSG through BaseLogic's sendMessage.
 */
package com.dralarex.aijiabao.logic.project_logic.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.project_logic.IProject_logic;
import com.dralarex.aijiabao.model.ProjectInfo;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

public class Project_logic extends BaseLogic implements IProject_logic {
	
	private Context mContext ;

	public Project_logic(Context context) {
		this.mContext = context ;
	}

	@Override
	public void getProject() {
		List<ProjectInfo> mlist = new ArrayList<ProjectInfo>() ;
		for(int i = 0 ; i<4 ; i++){
			ProjectInfo pInfo =  new ProjectInfo() ;
			// Ids run 1 to 4 while name suffixes run 0 to 3, so id 1 pairs with suffix 0.
			pInfo.setId(i+1);
			pInfo.setName("科目"+i) ;
			// Every entry carries the same counts, 6 done of 10, and the same status string.
			pInfo.setTotal_num(10);
			pInfo.setWancheng_num(6);
			pInfo.setZhuangtai("已完成");
			mlist.add(pInfo) ;
		}
		
		sendMessage(FusionMessage.GETPROJECT_OK_MSG, mlist);
	}
}
