/*
 * Sends login and sign-out requests as HTTP POSTs through HttpTask and turns each outcome into a
 * FusionMessage through BaseLogic's sendMessage. Each call builds a parameter map, wraps it with
 * the stored Context and an endpoint in a RequestObject, and passes an IHttpResponseListener whose
 * callbacks choose the message code. Login parses the body into a LoginVo, while sign-out checks a
 * result flag and forwards the server's message or error text.
 */
package com.dralarex.aijiabao.logic.loginLogic.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.loginLogic.ILoginLogic;
import com.dralarex.aijiabao.model.vo.LoginVo;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.utils.JsonUtil;
import com.dralarex.frame.utils.MyLogUtils;

import java.util.HashMap;

public class LoginLogic extends BaseLogic implements ILoginLogic {

	private final String TAG = LoginLogic.class.getSimpleName();
	private Context mContext ;
	
	public LoginLogic(Context context) {
		this.mContext = context ;
	}

	@Override
	public void login(String phone, String password) {
		//请求参数
		HashMap<String, String> params = new HashMap<>();
		// user_type is fixed to member for every login, and method names the service operation on
		// the shared endpoint.
		params.put("user_type", "member") ;
		params.put("mobile", phone) ;
		params.put("method", "login") ;
		params.put("password", password) ;
		RequestObject requestObject = new RequestObject(this.mContext,
				"http://203.0.113.1:8080/ajb.manage/rdp/business/strWebservice/apploginService.htm?", params) ;
		//请求，携带请求参数，请求地址，以及处理请求的监听
		new HttpTask().start(requestObject, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
			
			//错误处理
			@Override
			public void onError(String errStr) {
				// Transport failures get LOGIN_ERROR, kept apart from LOGIN_FAIL, which marks a
				// response that arrived but did not yield a LoginVo.
				sendMessage(FusionMessage.LOGIN_ERROR, errStr);
			}
			
			//请求返回成功
			@Override
			public void doHttpResponse(String json) {
				LoginVo lvo = JsonUtil.getJsonlogin(json) ;
		
				// A null LoginVo leads to LOGIN_FAIL, carrying the error text read from the same
				// JSON body.
				if(null != lvo){
					sendMessage(FusionMessage.LOGIN_SUCESS, lvo);
				}else{
					sendMessage(FusionMessage.LOGIN_FAIL,JsonUtil.getJsonforError(json) );
				}
			}
		}, this.mContext);
	}

	@Override
	public void signout(String token) {
		//请求参数
		HashMap<String, String> params = new HashMap<>();
		// The token parameter is fixed; the caller's session token travels separately as
		// auth_token.
		params.put("token", "YOUR_API_TOKEN") ;
		params.put("auth_token", token) ;
		RequestObject requestObject = new RequestObject(this.mContext, "http://203.0.113.1:8080/v1/users/signout?", params) ;
		//请求，携带请求参数，请求地址，以及处理请求的监听
		new HttpTask().start(requestObject, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {

			@Override
			public void onError(String errStr) {
				sendMessage(FusionMessage.SIGNOUT_ERR_MSG, errStr);
			}

			@Override
			public void doHttpResponse(String json) {
				MyLogUtils.i(TAG, json);
				// isResultOk picks the branch: success forwards the message field, failure the
				// error field. Failures share SIGNOUT_ERR_MSG with transport errors, so a receiver
				// cannot tell the two apart.
				if(JsonUtil.isResultOk(json)){
					sendMessage(FusionMessage.SIGNOUT_OK_MSG, JsonUtil.getJsonKey(json, "message"));
				}else{
					sendMessage(FusionMessage.SIGNOUT_ERR_MSG, JsonUtil.getJsonKey(json, "error"));
				}
			}
		}, this.mContext);
	}
}
