/*
 * Holder for a school listing. schoolPic is an int resource id, while price and distance are
 * Strings. Comparing or sorting schools by those two values therefore needs parsing first, and
 * corp_id is a String id.
 */
package com.dralarex.aijiabao.model;

public class School{
	private String corp_id;//驾校ID
	private String name;//驾校名称
	private int schoolPic;//驾校图片
	private String price;//价格
	private String distance;//距离
	public String getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSchoolPic() {
		return schoolPic;
	}
	public void setSchoolPic(int schoolPic) {
		this.schoolPic = schoolPic;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
}
