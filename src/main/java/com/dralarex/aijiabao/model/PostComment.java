/*
 * Row data for PostCommentAdapter, with all four values kept as Strings. Because floor is a
 * String, setText shows it as text rather than resolving it as a resource id.
 */
package com.dralarex.aijiabao.model;

public class PostComment{
	private String author;
	private String content;
	private String time;
	private String floor;//楼层
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
}
