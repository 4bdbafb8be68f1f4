/*
 * Contract for the three-step password reset: send a reset token to a phone, validate it, then set
 * a new password.
 */
package com.dralarex.aijiabao.logic.forgetpassword;

public interface IForgetPassword_Logic {
     void  getphone_token(String phone);
     void yzphone_token(String phone,String password_token);
     void  changepsd(String mobile,String password,String password_confirmation);
}
