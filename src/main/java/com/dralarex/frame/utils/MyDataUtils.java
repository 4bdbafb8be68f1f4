/*
 * Stores key-value maps in SharedPreferences files named by the caller. putData writes each value
 * by its runtime type, getData reads one key back as a requested type, and deleteData clears a
 * file. objectToMap turns a bean's simple fields into a map that putData can store.
 */
package com.dralarex.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据：每个文件名一个SharedPreferences
 */
public class MyDataUtils {
	private static final String TAG = "MyDataUtils";

	/**
	 * objectToMap 取的字段类型
	 */
	private static final List<Class<?>> TYPES = Arrays.<Class<?>> asList(
			String.class, Integer.class, int.class, Boolean.class, boolean.class,
			Float.class, float.class, Long.class, long.class);

	/**
	 * 按值的类型存入，值为null时删除该key
	 */
	public static void putData(Context context, String fileName,
			HashMap<String, Object> map) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Values of any other type, such as Double, match no branch and are skipped without
			// error.
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value == null) {
				editor.remove(key);
			}
		}
		editor.commit();
	}

	/**
	 * 取值，key不存在时返回null
	 */
	public static Object getData(Context context, String fileName, String key,
			Class<?> cls) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// This check lets a stored 0 or false be told apart from a missing key, which the typed
		// getters alone would both report as the default.
		if (!sp.contains(key)) {
			return null;
		}
		if (cls == Integer.class) {
			return sp.getInt(key, 0);
		} else if (cls == Boolean.class) {
			return sp.getBoolean(key, false);
		} else if (cls == Float.class) {
			return sp.getFloat(key, 0f);
		} else if (cls == Long.class) {
			return sp.getLong(key, 0L);
		}
		// Any other class, String included, is read as a string. Asking for a type other than the
		// stored one makes the getter throw ClassCastException.
		return sp.getString(key, null);
	}

	/**
	 * 清空该文件
	 */
	public static void deleteData(Context context, String fileName) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

	/**
	 * bean的简单类型字段按字段名放入map
	 */
	public static HashMap<String, Object> objectToMap(Object obj,
			HashMap<String, Object> map) {
		for (Field field : obj.getClass().getDeclaredFields()) {
			// Static fields are skipped, and boxed and primitive forms both count. So an int field
			// age of 20 goes in as age -> Integer 20, while a null String field maps to null and
			// makes putData remove that key.
			if (Modifier.isStatic(field.getModifiers())
					|| !TYPES.contains(field.getType())) {
				continue;
			}
			try {
				field.setAccessible(true);
				map.put(field.getName(), field.get(obj));
			} catch (IllegalAccessException e) {
				MyLogUtils.e(TAG, "objectToMap err", e);
			}
		}
		return map;
	}
}
