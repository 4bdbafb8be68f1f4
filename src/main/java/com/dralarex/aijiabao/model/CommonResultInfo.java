/*
 * Holder for a server reply with four String fields. Because result is text rather than a boolean,
 * checks on it have to be string comparisons, and an unset value is null.
 */
package com.dralarex.aijiabao.model;

public class CommonResultInfo{
	private String result;//"true"/"false"
	private String message;
	private String notice;//提示
	private String error;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
}
