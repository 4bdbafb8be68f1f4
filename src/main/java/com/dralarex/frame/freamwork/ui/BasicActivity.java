/*
 * Runs after BaseActivity.onCreate, so logic fetched in initLogic exists before the layout, views,
 * listeners and data are set up, in that order.
 */
package com.dralarex.frame.freamwork.ui;

import android.os.Bundle;

/**
 * 界面模板：逻辑就绪后依次设置布局、控件、监听和数据
 */
public abstract class BasicActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initViews();
		initListeners();
		initData();
	}

	public abstract void setContentView();

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();
}
