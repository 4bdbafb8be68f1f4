// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
