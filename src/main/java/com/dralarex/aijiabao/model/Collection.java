/*
 * Serializable record of one driving school entry: its id, picture, name, rating, attention count,
 * price, coordinates and a time string. Each field has a plain getter and setter and there is no
 * other logic.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

/**
 * Shares its simple name with java.util.Collection, so a file that imports both must qualify one
 * of them.
 */
public class Collection implements Serializable{
	private int id;// 驾校ID
	private String schoolPic;// 驾校照片
	private String schoolName;// 驾校名称
	private float schoolRating;// 驾校评分
	private int guanzhu;// 关注度
	private float price;// 价格展示
	/**
	 * Coordinates are float rather than double, so only about seven significant decimal digits
	 * survive in each value.
	 */
	private float Lng;
	private float Lat;
	private String time;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSchoolPic() {
		return schoolPic;
	}
	public void setSchoolPic(String schoolPic) {
		this.schoolPic = schoolPic;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public float getSchoolRating() {
		return schoolRating;
	}
	public void setSchoolRating(float schoolRating) {
		this.schoolRating = schoolRating;
	}
	public int getGuanzhu() {
		return guanzhu;
	}
	public void setGuanzhu(int guanzhu) {
		this.guanzhu = guanzhu;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public float getLng() {
		return Lng;
	}
	public void setLng(float lng) {
		Lng = lng;
	}
	public float getLat() {
		return Lat;
	}
	public void setLat(float lat) {
		Lat = lat;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

}
