/*
 * Serializable pair of one YuyueDay and the YuyueItem list under it; AddYuyueVo holds a list of
 * these.
 */
package com.dralarex.aijiabao.model.vo;

import com.dralarex.aijiabao.model.YuyueDay;
import com.dralarex.aijiabao.model.YuyueItem;

import java.io.Serializable;
import java.util.List;

public class YuyueDayVo implements Serializable
{
	private YuyueDay yuyueDay;
	
	/**
	 * Null until set, and stored and returned as the same list object with no copy.
	 */
	private List<YuyueItem> mlist_item;

	public YuyueDay getYuyueDay() {
		return yuyueDay;
	}

	public void setYuyueDay(YuyueDay yuyueDay) {
		this.yuyueDay = yuyueDay;
	}

	public List<YuyueItem> getMlist_item() {
		return mlist_item;
	}

	public void setMlist_item(List<YuyueItem> mlist_item) {
		this.mlist_item = mlist_item;
	}
	
}
