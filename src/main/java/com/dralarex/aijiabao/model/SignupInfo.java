/*
 * Holder for sign-up input: phone, password and code, all plain Strings with no checks of their
 * own, so format checks are the caller's job.
 */
package com.dralarex.aijiabao.model;

public class SignupInfo{
	private String phone;
	private String password;
	private String code;//验证码
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
