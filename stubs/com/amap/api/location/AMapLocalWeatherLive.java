// Stand-in for the AMap location SDK, written for this project from the app's calls; no location
// device or weather service behind it: the live weather comes from Java system properties.
package com.amap.api.location;

/** 实时天气 */
public class AMapLocalWeatherLive {
	private final AMapException exception;
	private final String city;
	private final String cityCode;
	private final String weather;
	private final String temperature;

	AMapLocalWeatherLive(AMapException exception, String city, String cityCode,
			String weather, String temperature) {
		this.exception = exception;
		this.city = city;
		this.cityCode = cityCode;
		this.weather = weather;
		this.temperature = temperature;
	}

	public AMapException getAMapException() {
		return exception;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getWeather() {
		return weather;
	}

	public String getTemperature() {
		return temperature;
	}
}
