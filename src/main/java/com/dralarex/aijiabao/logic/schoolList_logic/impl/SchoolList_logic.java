/*
 * Requests one page of schools with an HTTP GET through HttpTask and posts the parsed SchoolInfo
 * list through BaseLogic's sendMessage. Parameters mix fixed values with the logged-in user's id
 * and session token, both read from the AJB_S_Application singleton. The listener maps transport
 * errors to SCHOOL_ERROR and any response body to SCHOOL_SUCESS.
 */
package com.dralarex.aijiabao.logic.schoolList_logic.impl;

import android.content.Context;

import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.schoolList_logic.ISchoolList_logic;
import com.dralarex.aijiabao.model.SchoolInfo;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.JsonUtil;
import com.dralarex.frame.utils.MyLogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 驾校列表：请求 corpService.htm?method=queryCorps，
 * 参数 page 为页码，pageSize 为每页条数，返回结果解析为驾校列表。
 */

public class SchoolList_logic extends BaseLogic implements ISchoolList_logic {

	private final String TAG = SchoolList_logic.class.getSimpleName();
	//请求地址
	private final String uri = "http://203.0.113.1:8080/ajb.manage/rdp/business/strWebservice/corpService.htm?method=queryCorps";
	//上下文
	private Context context;

	public SchoolList_logic(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void schoollist(String city_id) {
		// 请求参数
		HashMap<String, String> params = new HashMap<>();
		// The fixed token goes in first as a fallback. It is overwritten only when the stored user
		// has a non-empty auth_token.
		params.put("token", "YOUR_API_TOKEN");
		// If reading the user info throws SharedPreferenceException, the rest of this block is
		// skipped, userId may be missing, and the fallback token stays; the request is still sent.
		try {
			params.put("userId", (AJB_S_Application.getInstance().getUserInfo()).getId());
			if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getAuth_token())) {
				params.put("token", (AJB_S_Application.getInstance().getUserInfo()).getAuth_token());
			}
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
		params.put("user_type", "member");
		// Every call asks for page 1 with a page size of 20.
		params.put("page", "1");
		params.put("pageSize", "20");
		RequestObject mobj = new RequestObject(this.context, this.uri, params) ;
		
		// Logs the endpoint only; the parameters are not logged.
		MyLogUtils.i(TAG, this.uri);
		
		//请求，
		new HttpTask().start(mobj, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener(){
			@Override
			public void onError(String errStr) {
				//请求出错，发送错误信息
				sendMessage(FusionMessage.SCHOOL_ERROR, errStr);
			}

			@Override
			public void doHttpResponse(String tJson) {
				//返回成功，发送成功信息
				List<SchoolInfo> list = JsonUtil.getJsonSchoolList(tJson);
				
				// The parsed list is sent without a check, so SCHOOL_SUCESS carries whatever
				// getJsonSchoolList returned for this body.
				sendMessage(FusionMessage.SCHOOL_SUCESS, list);
			}
		}, this.context) ;
	}
}
