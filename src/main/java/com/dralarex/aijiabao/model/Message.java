/*
 * Holder for one message. MessageAdapter shows content and status, and passes content and date on
 * to the detail screen.
 */
package com.dralarex.aijiabao.model;

public class Message{
	private String content;//内容
	private String status;//状态
	private String date;//日期
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
