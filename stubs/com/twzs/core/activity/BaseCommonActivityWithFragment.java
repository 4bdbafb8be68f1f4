// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** onCreate 依次调用 preparedCreate、initView、initData */
public abstract class BaseCommonActivityWithFragment extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preparedCreate(savedInstanceState);
		initView();
		initData();
	}

	protected abstract void preparedCreate(Bundle savedInstanceState);

	protected abstract void initView();

	protected abstract void initData();
}
