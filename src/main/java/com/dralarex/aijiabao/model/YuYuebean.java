/*
 * Holds one training item of a member, with its date range, status and time totals, plus two lists
 * of Detailbean entries. It has getters and setters only.
 */
package com.dralarex.aijiabao.model;

import java.util.List;

public class YuYuebean {
	private String name;
	private String training_item_id;
	private String member_id;
	private String begin_date;
	private String end_date;
	/**
	 * The spelling traning_status is also in the getter and setter names, so any name-based
	 * mapping must match it exactly.
	 */
	private String traning_status;//实操状态
	/**
	 * Both time totals are strings, so working out the remaining time requires parsing them first.
	 */
	private String totaltimes;//预约时长
	private String times;//已实操时长
	/**
	 * detail and bookings are separate lists of the same type. Both start as null, not empty, so
	 * callers need a null check before iterating.
	 */
	private List<Detailbean> detail;
	private List<Detailbean> bookings;
	public String getTotaltimes() {
		return totaltimes;
	}
	public void setTotaltimes(String totaltimes) {
		this.totaltimes = totaltimes;
	}
	public List<Detailbean> getBookings() {
		return bookings;
	}
	public void setBookings(List<Detailbean> bookings) {
		this.bookings = bookings;
	}
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getTraning_status() {
		return traning_status;
	}
	public void setTraning_status(String traning_status) {
		this.traning_status = traning_status;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getTraining_item_id() {
		return training_item_id;
	}
	public void setTraining_item_id(String training_item_id) {
		this.training_item_id = training_item_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public List<Detailbean> getDetail() {
		return detail;
	}
	public void setDetail(List<Detailbean> detail) {
		this.detail = detail;
	}

}
