/*
 * Serializable result of a single booking request. Yuyue_logic.setyuyue parses it from the reply
 * and passes it on with YUYUE_OK_MSG. It holds a code, member code, coach, car, item name, booking
 * date, period, time and a notice, all as strings with plain accessors.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class YuyueInfo implements Serializable{
	private String code;
	private String member_code;
	private String coach_name;//教练名字
	private String car_no;
	private String training_item_name;
	
	/**
	 * Date and period stay as plain strings in the form they were set; nothing here parses or
	 * checks them.
	 */
	private String booking_date;// 时间
	private String booking_period;
	private String booking_time;
	/**
	 * notice is the only field that YyuyueInfo lacks; apart from it, the two classes have the same
	 * fields.
	 */
	private String notice;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMember_code() {
		return member_code;
	}
	public void setMember_code(String member_code) {
		this.member_code = member_code;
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
	public String getTraining_item_name() {
		return training_item_name;
	}
	public void setTraining_item_name(String training_item_name) {
		this.training_item_name = training_item_name;
	}
	public String getBooking_date() {
		return booking_date;
	}
	public void setBooking_date(String booking_date) {
		this.booking_date = booking_date;
	}
	public String getBooking_period() {
		return booking_period;
	}
	public void setBooking_period(String booking_period) {
		this.booking_period = booking_period;
	}
	public String getBooking_time() {
		return booking_time;
	}
	public void setBooking_time(String booking_time) {
		this.booking_time = booking_time;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	
	
	
}
