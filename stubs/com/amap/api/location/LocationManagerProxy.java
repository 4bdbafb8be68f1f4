// Stand-in for the AMap location SDK, written for this project from the app's calls; no location
// device or weather service behind it: the live weather comes from Java system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * requestWeatherUpdates(WEATHER_TYPE_LIVE, ...) 在主线程把实时天气交给监听者：城市、城市编码、
 * 天气、温度取自系统属性 amap.city、amap.citycode、amap.weather、amap.temperature；
 * 没有 amap.city 时错误码为 1。
 */
public class LocationManagerProxy {
	public static final int WEATHER_TYPE_LIVE = 1;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestWeatherUpdates(int weatherType, final AMapLocalWeatherListener listener) {
		if (weatherType != WEATHER_TYPE_LIVE) {
			return;
		}
		String city = System.getProperty("amap.city");
		final AMapLocalWeatherLive live = new AMapLocalWeatherLive(
				new AMapException(city == null ? 1 : 0), city,
				System.getProperty("amap.citycode"), System.getProperty("amap.weather"),
				System.getProperty("amap.temperature"));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWeatherLiveSearched(live);
			}
		});
	}

	/** 停止：还没送达的结果不再送达 */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
