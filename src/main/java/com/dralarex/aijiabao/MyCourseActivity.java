/*
 * Lists three fixed course names in an ArrayAdapter under a custom title bar; only the back button
 * reacts.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class MyCourseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_course);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_top_my_course);

		ListView listView = (ListView) findViewById(R.id.listview_my_course);

		ArrayList<String> data = new ArrayList<String>();
		data.add("1.科目二模拟课");
		data.add("2.道路交通安全法律");
		data.add("3.机动车驾驶操作相关知识");

		// Given only a layout id, ArrayAdapter expects listview_my_course_item to be a TextView
		// and writes each string into it.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listview_my_course_item, data);

		listView.setAdapter(adapter);

	}

	public void backButtonListener(View v) {
		finish();
	}

}
