// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.application;

import android.app.Application;

/** 应用基类：getApi() 返回 instanceApi() 建好的接口对象，只建一次 */
public abstract class BaseApplication<T> extends Application {
	private T api;

	@Override
	public void onCreate() {
		super.onCreate();
		onAppCreate();
	}

	@Override
	public void onTerminate() {
		onAppDestory();
		super.onTerminate();
	}

	public synchronized T getApi() {
		if (api == null) {
			api = instanceApi();
		}
		return api;
	}

	protected abstract T instanceApi();

	protected abstract void onAppCreate();

	protected abstract void onAppDestory();

	public abstract void onAppCancel();

	public abstract String getCityName();
}
