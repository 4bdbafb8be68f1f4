// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * 应用默认的 SharedPreferences。构造一次后静态的 getString/setString 即可使用；
 * getObject/putObject 以 JSON 存取整个对象。
 */
public class SharedPreferenceUtil {
	private static SharedPreferences prefs;
	private static final Gson GSON = new Gson();

	public SharedPreferenceUtil(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void setString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/** 没存过时返回 defValue */
	@SuppressWarnings("unchecked")
	public <T> T getObject(String key, T defValue) throws SharedPreferenceException {
		String json = prefs.getString(key, null);
		if (json == null) {
			return defValue;
		}
		try {
			return (T) GSON.fromJson(json, defValue.getClass());
		} catch (RuntimeException e) {
			throw new SharedPreferenceException(e);
		}
	}

	public void putObject(String key, Object value) throws SharedPreferenceException {
		try {
			prefs.edit().putString(key, GSON.toJson(value)).commit();
		} catch (RuntimeException e) {
			throw new SharedPreferenceException(e);
		}
	}
}
