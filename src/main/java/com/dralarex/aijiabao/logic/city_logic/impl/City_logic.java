/*
 * Sends a city search GET request for a given id, with the fixed token, through the framework HTTP
 * task.
 */
package com.dralarex.aijiabao.logic.city_logic.impl;

import android.content.Context;

import com.dralarex.aijiabao.logic.city_logic.ICity_logic;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.HashMap;

/**
 * Keeps the context only to build the request and start the task.
 */
public class City_logic extends BaseLogic implements ICity_logic {
	private Context context;

	public City_logic(Context context) {
		this.context = context;

	}

	@Override
	public void getcity(String city_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", "YOUR_API_TOKEN");
		// The one argument fills both parent_id and name; passing null puts null into both entries
		// of the map.
		params.put("parent_id", city_id);
		params.put("name", city_id);
		String path = "http://203.0.113.10:8080/v1/cities/search";
		RequestObject object = new RequestObject(context, path, params);
		HttpTask task = new HttpTask();
		task.start(object, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {
			@Override
			public void onError(String errStr) {

			}

			@Override
			public void doHttpResponse(String strResult) {

			}
		}, context);

	}
}
