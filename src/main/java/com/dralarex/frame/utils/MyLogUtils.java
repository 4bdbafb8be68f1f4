/*
 * Thin wrappers that forward tag, message and throwable straight to android.util.Log at info,
 * debug and error level.
 */
package com.dralarex.frame.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLogUtils {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
