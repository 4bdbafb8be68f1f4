/*
 * Holds a request's context, URL and form parameters. HttpTask reads the URL and parameters when
 * sending, and the map is stored as passed, so edits made to it before sending are included.
 */
package com.dralarex.frame.freamwork.http;

import android.content.Context;

import java.util.HashMap;

/**
 * 请求对象：地址和参数
 */
public class RequestObject {

	private Context context;
	private String url;
	private HashMap<String, String> params;

	public RequestObject(Context context, String url, HashMap<String, String> params) {
		this.context = context;
		this.url = url;
		this.params = params;
	}

	public Context getContext() {
		return context;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, String> getParams() {
		return params;
	}
}
