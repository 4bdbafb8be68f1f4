package com.dralarex.frame.utils;

/**
 * 校验工具
 */
public class CheckUtils {

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
