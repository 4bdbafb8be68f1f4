/*
 * Serializable state of one time period: its label, a message, an available count, and booked and
 * enable flags. It has accessors only.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class YuyueItem implements Serializable{
	/**
	 * The field and its accessors are spelled messge, so name-based mapping must use that
	 * spelling.
	 */
	private String messge;
	private String period;
	private int available_count;
	private boolean booked;
	private boolean enable;
	
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public String getMessge() {
		return messge;
	}
	public void setMessge(String messge) {
		this.messge = messge;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public int getAvailable_count() {
		return available_count;
	}
	public void setAvailable_count(int available_count) {
		this.available_count = available_count;
	}
	public boolean isBooked() {
		return booked;
	}
	public void setBooked(boolean booked) {
		this.booked = booked;
	}
}
