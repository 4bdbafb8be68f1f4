/*
 * Lets the user pick one of two payment radio buttons, the zhifibao and weixin buttons, under a
 * custom title bar.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

public class PayOrderActivity extends Activity {

	private RadioButton[] btnGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_top_pay_order);
		btnGroup = new RadioButton[2];
		btnGroup[0] = (RadioButton) findViewById(R.id.radio_btn_pay_order_zhifibao);
		btnGroup[1] = (RadioButton) findViewById(R.id.radio_btn_pay_order_weixin);
	}

	public void backButtonListener(View v) {
		finish();
	}

	/**
	 * Both buttons are set on every click, so exactly one stays checked: index 0 for zhifibao, 1
	 * for weixin. Clicks from any other view change nothing.
	 */
	public void payOrderClick(View v) {
		switch (v.getId()) {
		case R.id.radio_btn_pay_order_zhifibao:
			btnGroup[0].setChecked(true);
			btnGroup[1].setChecked(false);
			break;
		case R.id.radio_btn_pay_order_weixin:
			btnGroup[0].setChecked(false);
			btnGroup[1].setChecked(true);
			break;
		default:
			break;
		}
	}
}
