/*
 * Plain holder of eight string properties, each with a getter and a setter, and no logic,
 * validation or defaults, so every field stays null until it is set. All values are kept as text,
 * including the count and time fields, so callers must parse them if they need numbers or dates.
 */
package com.dralarex.aijiabao.model;

public class Circle {

	private String comm_id;
	private String comm_pic_url;
	private String comm_count;
	private String comm_title;
	private String comm_time;
	private String circleName;
	private String circleNum;
	private String url;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getComm_id() {
		return comm_id;
	}
	public void setComm_id(String comm_id) {
		this.comm_id = comm_id;
	}
	public String getComm_pic_url() {
		return comm_pic_url;
	}
	public void setComm_pic_url(String comm_pic_url) {
		this.comm_pic_url = comm_pic_url;
	}
	public String getComm_count() {
		return comm_count;
	}
	public void setComm_count(String comm_count) {
		this.comm_count = comm_count;
	}
	public String getComm_title() {
		return comm_title;
	}
	public void setComm_title(String comm_title) {
		this.comm_title = comm_title;
	}
	public String getComm_time() {
		return comm_time;
	}
	public void setComm_time(String comm_time) {
		this.comm_time = comm_time;
	}
	public String getCircleName() {
		return circleName;
	}
	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}
	public String getCircleNum() {
		return circleNum;
	}
	public void setCircleNum(String circleNum) {
		this.circleNum = circleNum;
	}
	
	
	
}
