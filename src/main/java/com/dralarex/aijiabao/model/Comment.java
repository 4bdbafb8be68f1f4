/*
 * Plain holder for one review row, read by CommentAdapter. userHeadIcon is an int passed to
 * setImageResource there, so it holds a drawable resource id rather than a path.
 */
package com.dralarex.aijiabao.model;

public class Comment{
	private int userHeadIcon;//头像
	private String userName;
	private String time;
	private String comment;//评价
	public int getUserHeadIcon() {
		return userHeadIcon;
	}
	public void setUserHeadIcon(int userHeadIcon) {
		this.userHeadIcon = userHeadIcon;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
}
