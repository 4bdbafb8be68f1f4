// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.http.HttpApiException;

/** 返回内容不是所需的 JSON */
public class HttpParseException extends Exception {
	public HttpParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
