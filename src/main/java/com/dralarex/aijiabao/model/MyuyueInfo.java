/*
 * Serializable record that joins a training item summary (id, school, item name, coach, car,
 * counts and date range) with the fields of one slot (date, week, period, booked and enable
 * flags). It has only getters and setters and no logic.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class MyuyueInfo implements Serializable{
	
	
	/**
	 * Fixed at 1, so serialized instances stay readable across changes to the class as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String training_item_id;
	private String corp_name;//驾校名称
	private String training_item_name;
	/**
	 * available_count is an int while total_count and trained_count below are strings, so
	 * comparing them needs parsing first.
	 */
	private int available_count;
	private String end_date;// 结束时间
	private String coach_name;//教练名字
	private String car_no;
	private String total_count;
	private String trained_count;
	private String begin_date;
	
	private String date;
	private String week;
	private String period;
	/**
	 * The two flags default to false until a setter runs.
	 */
	private boolean booked;
	private boolean enable;
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public String getTraining_item_id() {
		return training_item_id;
	}
	public void setTraining_item_id(String training_item_id) {
		this.training_item_id = training_item_id;
	}
	public String getCorp_name() {
		return corp_name;
	}
	public void setCorp_name(String corp_name) {
		this.corp_name = corp_name;
	}
	public String getTraining_item_name() {
		return training_item_name;
	}
	public void setTraining_item_name(String training_item_name) {
		this.training_item_name = training_item_name;
	}
	public int getAvailable_count() {
		return available_count;
	}
	public void setAvailable_count(int available_count) {
		this.available_count = available_count;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getCoach_name() {
		return coach_name;
	}
	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}
	public String getCar_no() {
		return car_no;
	}
	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}
	public String getTotal_count() {
		return total_count;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public String getTrained_count() {
		return trained_count;
	}
	public void setTrained_count(String trained_count) {
		this.trained_count = trained_count;
	}
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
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
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	/**
	 * The booked flag is read through getBooked while enable uses isEnable, so code that looks up
	 * accessors by name must use these exact names.
	 */
	public boolean getBooked() {
		return booked;
	}
	public void setBooked(boolean booked) {
		this.booked = booked;
	}
	
	
}
