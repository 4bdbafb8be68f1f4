// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.http.HttpApiException;

/** 连不上服务器 */
public class NetworkUnavailableException extends Exception {
	public NetworkUnavailableException(String message, Throwable cause) {
		super(message, cause);
	}
}
