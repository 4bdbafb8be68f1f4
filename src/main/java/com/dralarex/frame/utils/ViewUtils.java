/*
 * Binds View fields to views by name. For each declared field of a View type, the field name is
 * looked up as an R.id constant through reflection, and the matching view under the given root is
 * assigned.
 */
package com.dralarex.frame.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.dralarex.aijiabao.R;

import java.lang.reflect.Field;

/**
 * 按字段名绑定控件：View类型字段的名字就是控件id
 */
public class ViewUtils {
	private static final String TAG = "ViewUtils";

	public static void initView(Activity activity) {
		initView(activity, activity.getWindow().getDecorView());
	}

	/**
	 * obj 的View字段（含静态字段）设为 view 中同名id的控件，R.id 无此名或找不到时跳过
	 */
	public static void initView(Object obj, View view) {
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (!View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			try {
				// getInt(null) reads the static id. A field with no matching R.id name throws
				// NoSuchFieldException and is left unchanged, as is a field whose id finds no
				// view.
				int id = R.id.class.getField(field.getName()).getInt(null);
				View v = view.findViewById(id);
				if (v != null) {
					field.setAccessible(true);
					field.set(obj, v);
				}
			} catch (NoSuchFieldException e) {
				// R.id 中没有该名字
			} catch (IllegalAccessException e) {
				MyLogUtils.e(TAG, "initView err: " + field.getName(), e);
			}
		}
	}

	public static void initHolderView(Object holder, View view) {
		initView(holder, view);
	}

	/**
	 * 屏幕尺寸
	 */
	public static DisplayMetrics getscreen(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
