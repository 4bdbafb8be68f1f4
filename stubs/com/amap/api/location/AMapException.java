// Stand-in for the AMap location SDK, written for this project from the app's calls; no location
// device or weather service behind it: the live weather comes from Java system properties.
package com.amap.api.location;

/** 查询结果的错误码，0 表示成功 */
public class AMapException {
	private final int errorCode;

	AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
