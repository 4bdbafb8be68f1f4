// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

/** 对象存取失败 */
public class SharedPreferenceException extends Exception {
	public SharedPreferenceException(Throwable cause) {
		super(cause);
	}
}
