/*
 * Shows the sign-up page under a custom title bar, with a back handler that closes it and a pay
 * button that opens PayOrderActivity.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ApplyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoming);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_baoming);

	}

	public void backButtonListener(View v) {
		finish();
	}

	/**
	 * No listener is registered for this here; any view id other than the pay button does nothing.
	 */
	public void applyClick(View view) {
		switch (view.getId()) {
		case R.id.btn_baoming_pay:// 进入支付页面
			Intent intent = new Intent(ApplyActivity.this,
					PayOrderActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
