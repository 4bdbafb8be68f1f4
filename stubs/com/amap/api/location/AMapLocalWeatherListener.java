// Stand-in for the AMap location SDK, written for this project from the app's calls; no location
// device or weather service behind it: the live weather comes from Java system properties.
package com.amap.api.location;

public interface AMapLocalWeatherListener {
	void onWeatherLiveSearched(AMapLocalWeatherLive live);

	void onWeatherForecaseSearched(AMapLocalWeatherForecast forecast);
}
