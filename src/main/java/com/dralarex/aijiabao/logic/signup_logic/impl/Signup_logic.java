/*
 * Runs a two-step sign-up over HTTP through HttpTask. signup(phone) sends a GET that asks for a
 * verification token for the mobile number, and setsignup POSTs the phone, password and that code
 * to create the account. Only the second step reports back, through BaseLogic's sendMessage with
 * one of the SETREGISTER codes; the first only logs what it receives, so callers get no message
 * from it.
 */
package com.dralarex.aijiabao.logic.signup_logic.impl;

import android.content.Context;
import android.util.Log;

import com.twzs.core.util.LogUtil;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.signup_logic.ISignup_logic;
import com.dralarex.aijiabao.model.SignupInfo;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.utils.JsonUtil;

import java.util.HashMap;

public class Signup_logic extends BaseLogic implements ISignup_logic {
	private Context mcontext;

	public Signup_logic(Context mcontext) {
		super();
		this.mcontext = mcontext;
	}

	@Override
	public void signup(String phone) {
		// 请求参数
		HashMap<String, String> params = new HashMap<String, String>() ;
		// A fixed token plus the mobile number are the only parameters of the code request.
		params.put("token", "YOUR_API_TOKEN");
		params.put("mobile", phone);
		RequestObject mobj = new RequestObject(mcontext, "http://203.0.113.1:8080/v1/users/send_verification_token?",params);
		new HttpTask().start(mobj, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {
			@Override
			public void onError(String errStr) {
				// Both callbacks here only write to the debug log, so this request sends no
				// FusionMessage either way.
				LogUtil.DEBUG("errStr"+errStr);
			}
			@Override
			public void doHttpResponse(String json) {
				LogUtil.DEBUG("json"+json);
				
			}
		}, mcontext) ;
		
		
	}

	@Override
	public void setsignup(SignupInfo signupInfo) {
		// 请求参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", "YOUR_API_TOKEN");
		params.put("mobile", signupInfo.getPhone());
		params.put("password", signupInfo.getPassword());
		// The code the user typed is sent as verification_token, which ties this POST to the token
		// requested by signup.
		params.put("verification_token", signupInfo.getCode());

		RequestObject mobj = new RequestObject(mcontext, "http://203.0.113.1:8080/v1/users/signup?", params);
		new HttpTask().start(mobj, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
			@Override
			public void onError(String errStr) {
				// Transport failures use their own code, SETREGISTER_ERSAR, kept apart from the
				// server-side failure code below.
				sendMessage(FusionMessage.SETREGISTER_ERSAR, errStr);
			}

			@Override
			public void doHttpResponse(String json) {
				// The error text is read before the branch so it is ready for the failure path.
				String error = JsonUtil.getJsonforError(json);
				String[] values = JsonUtil.getJsonforKey(json, "id", "auth_token");

				// Success means getJsonforKey found values for id and auth_token. An empty array
				// sends the error text with SETREGISTER_FALI.
				if (values.length != 0) {
					// On success a fixed prompt string is sent, not the returned id or token.
					sendMessage(FusionMessage.SETREGISTER_SUCESS, "注册成功，请登录");
				} else {
					Log.d("insert", error.toString());
					sendMessage(FusionMessage.SETREGISTER_FALI, error);
				}
			}
		}, mcontext) ;
	}

}
