/*
 * One bean serving several shapes of booking data. AppointDateAdapter reads date and week, while
 * MyHomeYuyue_ListView_adapter reads booking_date and booking_time. The other fields are only
 * stored and returned here. Every scalar, even status, commented and stars, is a String, so codes
 * have to be compared as text.
 */
package com.dralarex.aijiabao.model;

import java.util.List;

public class Detailbean{
	private String booking_id;
	private String booking_date;//预约日期
	private String booking_time;//时间段 HH:mm-HH:mm
	/**
	 * Compare with String.equals, for example "2", since the code is text.
	 */
	private String status;//0未练习 2已练习 4违约
	private String commented;//0未评价
	private String date;//日期
	private String week;//星期
	/**
	 * Null until set, so callers should check it before iterating.
	 */
	private List<MyuyueInfo> items;//当天时段
	private String name;//教练名字
	private String carno;//车牌号
	private String stars;//评分
	public String getBooking_id() {
		return booking_id;
	}
	public void setBooking_id(String booking_id) {
		this.booking_id = booking_id;
	}
	public String getBooking_date() {
		return booking_date;
	}
	public void setBooking_date(String booking_date) {
		this.booking_date = booking_date;
	}
	public String getBooking_time() {
		return booking_time;
	}
	public void setBooking_time(String booking_time) {
		this.booking_time = booking_time;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCommented() {
		return commented;
	}
	public void setCommented(String commented) {
		this.commented = commented;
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
	public List<MyuyueInfo> getItems() {
		return items;
	}
	public void setItems(List<MyuyueInfo> items) {
		this.items = items;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCarno() {
		return carno;
	}
	public void setCarno(String carno) {
		this.carno = carno;
	}
	public String getStars() {
		return stars;
	}
	public void setStars(String stars) {
		this.stars = stars;
	}
}
