/*
 * Shows one message's text and date, taken from the "content" and "data" intent extras, under a
 * custom title bar whose back button calls backButtonListener to close the screen.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MessageDetailActivity extends Activity {

	TextView my_messagecontentTXT;
	private String my_messagecontent;
	TextView dataTXT;
	private String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom-title feature must be requested before setContentView, and the title layout
		// can only be applied after the content view is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_top_message_detail);
		my_messagecontentTXT = (TextView) findViewById(R.id.my_messagecontent);
		dataTXT = (TextView) findViewById(R.id.data);
		my_messagecontent = getIntent().getStringExtra("content");
		data = getIntent().getStringExtra("data");

		my_messagecontentTXT.setText(my_messagecontent);
		dataTXT.setText(data);
	}

	public void backButtonListener(View v) {
		finish();
	}
}
