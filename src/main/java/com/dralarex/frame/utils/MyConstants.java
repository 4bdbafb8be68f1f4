/*
 * Holds the standard bitmap width as a shared static constant.
 */
package com.dralarex.frame.utils;

public class MyConstants {
	
	/**
	 * 位图标准宽度
	 */
	public static final int BITMAP_STANDRD_WIDTH=720/10;
}
