/*
 * Serializable value object that bundles one YuyueCorp, one TeacherInfo and a list of YuyueDayVo
 * entries, each of which pairs a day with its items. The setters store the references passed in
 * without copying or checking them.
 */
package com.dralarex.aijiabao.model.vo;

import com.dralarex.aijiabao.model.TeacherInfo;
import com.dralarex.aijiabao.model.YuyueCorp;

import java.io.Serializable;
import java.util.List;

public class AddYuyueVo implements Serializable
{
	private YuyueCorp yuyueCorp;
	
	private TeacherInfo teacherinfo;

	/**
	 * Null until setMlist_yuyueDayVo is called. The getter returns this same list instance, so
	 * changes made through it are seen by every holder of this object.
	 */
	private List<YuyueDayVo> mlist_yuyueDayVo;

	public YuyueCorp getYuyueCorp() {
		return yuyueCorp;
	}

	public void setYuyueCorp(YuyueCorp yuyueCorp) {
		this.yuyueCorp = yuyueCorp;
	}

	public TeacherInfo getTeacherinfo() {
		return teacherinfo;
	}

	public void setTeacherinfo(TeacherInfo teacherinfo) {
		this.teacherinfo = teacherinfo;
	}

	public List<YuyueDayVo> getMlist_yuyueDayVo() {
		return mlist_yuyueDayVo;
	}

	public void setMlist_yuyueDayVo(List<YuyueDayVo> mlist_yuyueDayVo) {
		this.mlist_yuyueDayVo = mlist_yuyueDayVo;
	}
	
}
