/*
 * Serializable date and week pair, the same two fields AppointDateAdapter reads from Detailbean.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class YuyueDay implements Serializable{
	private String date;//日期
	private String week;//星期
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
}
