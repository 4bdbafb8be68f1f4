/*
 * Serializable description of one coach and of the member's training with that coach. It holds
 * identity and contact numbers, car, school, subject, rating, session counts and a date range,
 * with plain accessors only.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class TeacherInfo implements Serializable{
	/**
	 * coach_id is an int, so an instance that was never set reports 0 rather than null.
	 */
	private int coach_id;// id
	private String coach_name;// 教练名字
	private String pic;// 照片
	private String coach_tel;// 教练tel
	private String coach_mobile;// 教练电话
	private String car_no;// 车编号
	private String schoolName;//学校
	private String kemu;//科目
	/**
	 * The rating is a float, and its setter enforces no range.
	 */
	private float pingjia;// 评分
	/**
	 * Both counts are ints here, unlike the string counts in MyuyueInfo, so they can be compared
	 * or subtracted without parsing.
	 */
	private int total_count;//总共次数
	private int trained_count;//已训练次数
	/**
	 * Dates are kept as text in whatever form they were set; nothing here parses them or checks
	 * begin_date against end_date.
	 */
	private String begin_date;// 开始日期
	private String end_date;// 结束日期
	public int getCoach_id() {
		return coach_id;
	}
	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}
	public String getCoach_name() {
		return coach_name;
	}
	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getCoach_tel() {
		return coach_tel;
	}
	public void setCoach_tel(String coach_tel) {
		this.coach_tel = coach_tel;
	}
	public String getCoach_mobile() {
		return coach_mobile;
	}
	public void setCoach_mobile(String coach_mobile) {
		this.coach_mobile = coach_mobile;
	}
	public String getCar_no() {
		return car_no;
	}
	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getKemu() {
		return kemu;
	}
	public void setKemu(String kemu) {
		this.kemu = kemu;
	}
	public float getPingjia() {
		return pingjia;
	}
	public void setPingjia(float pingjia) {
		this.pingjia = pingjia;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public int getTrained_count() {
		return trained_count;
	}
	public void setTrained_count(int trained_count) {
		this.trained_count = trained_count;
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
}
