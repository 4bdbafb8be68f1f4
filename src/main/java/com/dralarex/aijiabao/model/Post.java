/*
 * Row data for PostAdapter, with all four values kept as Strings and bound straight into
 * TextViews. Because commentNum is a String, setText takes it as text rather than a resource id.
 */
package com.dralarex.aijiabao.model;

public class Post{
	private String title;
	private String author;
	private String time;
	private String commentNum;//评论数
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
}
