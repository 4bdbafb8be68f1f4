/*
 * Declares a phone-and-password login call and a token-based sign-out call.
 */
package com.dralarex.aijiabao.logic.loginLogic;

public interface ILoginLogic {

	//用户登录
	public void login(String phone, String password);
	
	//用户退出
	public void signout(String auth_token);
}
