/*
 * Serializable record of one training item, with an int id and name, coach, trained_times,
 * no_training_times and car_no as Strings. Being Serializable lets it be written out as the nested
 * field of UserInfo and as an element of the list in LoginVo.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class Training implements Serializable{
	private int id;
	private String name;//项目名称
	private String coach;//教练
	/**
	 * Both counts are text, for example "5". Arithmetic needs Integer.parseInt, which throws on
	 * null or non-digits.
	 */
	private String trained_times;//已训次数
	private String no_training_times;//未训次数
	private String car_no;//车牌号
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCoach() {
		return coach;
	}
	public void setCoach(String coach) {
		this.coach = coach;
	}
	public String getTrained_times() {
		return trained_times;
	}
	public void setTrained_times(String trained_times) {
		this.trained_times = trained_times;
	}
	public String getNo_training_times() {
		return no_training_times;
	}
	public void setNo_training_times(String no_training_times) {
		this.no_training_times = no_training_times;
	}
	public String getCar_no() {
		return car_no;
	}
	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}
}
