/*
 * Sends a GET or POST on a new thread per call and reports back on the main thread. request builds
 * the URL or form body from encodeParams, can swap the host for the aijiabao.server system
 * property, and reads the body as UTF-8; the text or the error is then posted to the listener.
 */
package com.dralarex.frame.freamwork.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralarex.frame.utils.MyLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步http请求：后台线程发送，主线程回调监听
 */
public class HttpTask {
	private static final String TAG = "HttpTask";

	public static final int REQUEST_TYPE_GET = 1;
	public static final int REQUEST_TYPE_POST = 2;

	public void start(final RequestObject requestObject, final int requestType,
			final IHttpResponseListener listener, Context context) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String result = null;
				String error = null;
				try {
					result = request(requestObject, requestType);
				} catch (IOException e) {
					MyLogUtils.e(TAG, "request err: " + requestObject.getUrl(), e);
					// Some IOExceptions have no message; falling back to toString keeps fError
					// non-null, so the failure still goes to onError.
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				final String fResult = result;
				final String fError = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (fError != null) {
							listener.onError(fError);
						} else {
							listener.doHttpResponse(fResult);
						}
					}
				});
			}
		}.start();
	}

	private static String request(RequestObject requestObject, int requestType)
			throws IOException {
		String query = encodeParams(requestObject.getParams());
		String url = requestObject.getUrl();
		// GET 参数拼在地址后
		if (requestType == REQUEST_TYPE_GET && query.length() > 0) {
			// Picks the separator: 'x' becomes 'x?k=v', 'x?p=1' becomes 'x?p=1&k=v', and a URL
			// already ending in ? or & is joined directly.
			if (url.indexOf('?') < 0) {
				url += "?";
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				url += "&";
			}
			url += query;
		}
		URL u = new URL(url);
		// 设置了 aijiabao.server 时换成该服务器，路径和参数不变
		String server = System.getProperty("aijiabao.server");
		if (server != null && server.length() > 0) {
			// getFile gives the path plus query, which is resolved against the server URL, so an
			// absolute path keeps everything except scheme, host and port.
			u = new URL(new URL(server), u.getFile());
		}
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		try {
			conn.setConnectTimeout(HttpHelper.CONNECT_TIMEOUT);
			conn.setReadTimeout(HttpHelper.CONNECT_TIMEOUT);
			if (requestType == REQUEST_TYPE_POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			int code = conn.getResponseCode();
			// Codes outside 200-299 fail the request, so a 404 reaches the listener as onError
			// with "HTTP 404".
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String encodeParams(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Null values are sent empty, so a=null and b="x y" encode to a=&b=x+y, in the map's
			// iteration order. An empty map gives an empty string, which leaves a GET URL
			// unchanged.
			String value = entry.getValue() == null ? "" : entry.getValue();
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		}
		return sb.toString();
	}
}
