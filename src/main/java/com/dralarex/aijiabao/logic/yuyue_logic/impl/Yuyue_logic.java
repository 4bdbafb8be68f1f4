/*
 * Sends booking requests to a remote HTTP service and reports each outcome as a message rather
 * than a return value. Each public method builds a HashMap of request parameters. It wraps them
 * with the stored Context and a URL in a RequestObject, then starts a new HttpTask as GET or POST.
 * The anonymous listener turns a transport error, or the JSON that comes back, into a
 * FusionMessage code. That code goes out through BaseLogic's sendMessage or sendEmptyMessage, so
 * callers must listen for those codes to learn what happened.
 */
package com.dralarex.aijiabao.logic.yuyue_logic.impl;

import android.content.Context;
import android.util.Log;

import com.twzs.core.util.SharedPreferenceException;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.yuyue_logic.Iyuyue_logic;
import com.dralarex.aijiabao.model.YuyueInfo;
import com.dralarex.aijiabao.model.YyuyueInfo;
import com.dralarex.aijiabao.model.vo.AddYuyueVo;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.JsonUtil;
import com.dralarex.frame.utils.MyLogUtils;

import java.util.HashMap;
import java.util.List;

public class Yuyue_logic extends BaseLogic implements Iyuyue_logic{
	private final String TAG=Yuyue_logic.class.getSimpleName();
	/**
	 * Held for the life of this object and passed to every RequestObject and HttpTask.start call.
	 */
	private Context context;
	public Yuyue_logic(Context context){
		this.context=context;
	}
	@Override
	public void setyuyue(String auth_token, String training_item_id,
			String booking_date, String booking_period) {
		MyLogUtils.i(TAG, "setyuyue:----training_item_id:"+training_item_id
				+"  booking_date:"+booking_date+"  booking_period:"+booking_period);
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("token", "YOUR_API_TOKEN");
		map.put("auth_token", auth_token);
		map.put("training_item_id", training_item_id);
		map.put("booking_date", booking_date);
		map.put("booking_period", booking_period);
		final String url="http://203.0.113.10:8080/v1/bookings";
		RequestObject obj=new RequestObject(context, url, map);
		HttpTask task=new HttpTask();
		// Transport failures go out as YUYUE_ERROR with the error text. A body that JsonUtil
		// cannot turn into a YuyueInfo goes out as the separate, empty YUYUE_ERR_MSG, so a
		// receiver has to handle both codes.
		task.start(obj, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
			
			@Override
			public void onError(String errStr) {
				sendMessage(FusionMessage.YUYUE_ERROR, errStr);
			}
			
			@Override
			public void doHttpResponse(final String json) {
				MyLogUtils.i("insert", json);
				YuyueInfo info=JsonUtil.jsonToBean(json, YuyueInfo.class);
				if (info!=null) {
					sendMessage(FusionMessage.YUYUE_OK_MSG, info);
				}
				else {
					sendEmptyMessage(FusionMessage.YUYUE_ERR_MSG);
				}
			}
		}, context);
	}
	@Override
	public void addnewyuyue(String auth_token, String training_item_id) {
		MyLogUtils.i(TAG, "------training_item_id:"+training_item_id);
		// /v1/bookings/new?token=&auth_token=&training_item_id
		HashMap<String, String> map =new HashMap<String, String>();
		map.put("token", "YOUR_API_TOKEN");
		map.put("auth_token", auth_token);
		map.put("training_item_id", training_item_id);
		final String url="http://203.0.113.10:8080/v1/bookings/new";
		RequestObject obj=new RequestObject(context, url, map);
		HttpTask task=new HttpTask();
		task.start(obj, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {
			
			@Override
			public void onError(String errStr) {
				// The error text is dropped here, because ADDYUYUE_FAIL is sent with no payload.
				sendEmptyMessage(FusionMessage.ADDYUYUE_FAIL);
			}
			
			@Override
			public void doHttpResponse(final String json) {
				MyLogUtils.i(TAG, json);
				AddYuyueVo addYuyueVo=JsonUtil.getAddYuyue(json);
				// Whatever getAddYuyue returns is sent with ADDYUYUE_SUCESS; this handler has no
				// failure branch of its own.
				sendMessage(FusionMessage.ADDYUYUE_SUCESS, addYuyueVo);
			}
		}, context);
	}
	
	@Override
	public void getyuyue(String auth_token) {
		// bookingService.htm?method=query&user_type=member&token=xxxx&userId=xxxx&corp_id=xx&member_id=xxx
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("user_type", "member");
		// The request values come from the application's stored user info, not from the auth_token
		// argument. If reading it throws SharedPreferenceException, GETYUYUE_ERROR is sent with
		// the exception message and the method returns before any request starts.
		try {
			map.put("token", AJB_S_Application.getInstance().getUserInfo().getAuth_token());
			map.put("userId", AJB_S_Application.getInstance().getUserInfo().getId()+"");
			map.put("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id());
			map.put("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id());
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
			sendMessage(FusionMessage.GETYUYUE_ERROR, e.getMessage());
			return;
		}
		final String url="http://203.0.113.10:8080/ajb.manage/rdp/business/strWebservice/bookingService.htm?method=query";
		RequestObject obj=new RequestObject(context, url, map);
		HttpTask task=new HttpTask();
		task.start(obj, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {
			
			@Override
			public void onError(String errStr) {
				sendMessage(FusionMessage.GETYUYUE_ERROR, errStr);
			}
			
			@Override
			public void doHttpResponse(final String json) {
				MyLogUtils.i(TAG, json);
				List<YyuyueInfo> list=JsonUtil.getYuYue(json);
				if (list!=null) {
					sendMessage(FusionMessage.GETYUYUE_SUCESS, list);
				}
				else {
					// GETYUYUE_ERROR is sent here with no payload, but with a string from the
					// catch block and from onError, so receivers cannot assume the message object
					// is set.
					sendEmptyMessage(FusionMessage.GETYUYUE_ERROR);
				}
			}
		}, context);
	}
	@Override
	public void deleteyuyue(String auth_token, String booking_date,
			String booking_period) {
		// /v1/bookings/cancel?token=&auth_token=&booking_date=&booking_period=
		HashMap<String, String> map=new HashMap<String, String>();
		Log.d("insert", booking_date+booking_period);
		map.put("token", "YOUR_API_TOKEN");
		map.put("auth_token", auth_token);
		map.put("booking_date", booking_date);
		map.put("booking_period", booking_period);
		final String url="http://203.0.113.10:8080/v1/bookings/cancel?";
		RequestObject obj=new RequestObject(context, url, map);
		HttpTask task=new HttpTask();
		task.start(obj, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
			
			@Override
			public void onError(String errStr) {
				// Network errors and failures reported by the server share DELETEYUYUE_ERROR, and
				// both carry a string payload.
				sendMessage(FusionMessage.DELETEYUYUE_ERROR, errStr);
			}
			
			@Override
			public void doHttpResponse(final String json) {
				MyLogUtils.i("insert", json);
				// isResultOk chooses the branch; the reply's message key is passed on for success
				// and its error key for failure.
				if (JsonUtil.isResultOk(json)) {
					String msg=JsonUtil.getJsonKey(json, "message");
					sendMessage(FusionMessage.DELETEYUYUE_SUCESS, msg);
				} else {
					String msg=JsonUtil.getJsonKey(json, "error");
					sendMessage(FusionMessage.DELETEYUYUE_ERROR, msg);
				}
				
			}
		}, context);
	}
	
}
