/*
 * Static screen for upgrading to VIP. It shows the upgrade layout under a custom title bar, and
 * the back handler closes it.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class UpgradeVIPActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_vip);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_upgrade_vip);
	}

	public void backButtonListener(View v) {
		finish();
	}
}
