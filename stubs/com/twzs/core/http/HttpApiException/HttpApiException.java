// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.http.HttpApiException;

/** 服务器返回错误状态 */
public class HttpApiException extends Exception {
	public HttpApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
