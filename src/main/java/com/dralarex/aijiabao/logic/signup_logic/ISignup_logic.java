/*
 * Declares the two sign-up steps: request a verification code, then submit the details.
 */
package com.dralarex.aijiabao.logic.signup_logic;

import com.dralarex.aijiabao.model.SignupInfo;

public interface ISignup_logic {
	//发送验证码
	public void signup(String phone) ;
	
	//填写信息
	public void setsignup(SignupInfo signupInfo) ;

	
}
