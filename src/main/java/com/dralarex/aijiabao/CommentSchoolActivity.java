/*
 * Shows the school comment form under a custom title bar; its only behavior here is the back
 * handler, which closes the screen.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 
 * @类名：CommentSchoolActivity.java
 */
public class CommentSchoolActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_school);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_comment_school);
	}

	public void backButtonListener(View v) {
		finish();
	}
}
