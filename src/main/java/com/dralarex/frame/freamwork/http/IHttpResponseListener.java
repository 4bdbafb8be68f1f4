/*
 * HttpTask delivers each request's outcome through one of these two callbacks.
 */
package com.dralarex.frame.freamwork.http;

/**
 * 请求结果监听，在主线程回调
 */
public interface IHttpResponseListener {

	public void onError(String errStr);

	public void doHttpResponse(String json);
}
