// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

import android.util.Log;

public class LogUtil {
	public static void DEBUG(String msg) {
		Log.d("LogUtil", msg);
	}
}
