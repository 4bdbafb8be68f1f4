/*
 * Builds a fixed sample of messages and shows it in an expandable list, one group per map key. All
 * three keys share the same two-message list, so every group expands to the same two rows.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dralarex.aijiabao.adapter.MyMessageAdapter;
import com.dralarex.aijiabao.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMessageActivity extends Activity {

	private ListView listView;
	private HashMap<String, List<Message>> data;
	private MyMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_top_my_message);
		// The view is an ExpandableListView kept in a ListView field, so it is cast back below to
		// accept the expandable adapter.
		listView = (ExpandableListView) findViewById(R.id.listview);

		// HashMap keeps no insertion order, so the order of the groups depends on how the adapter
		// reads the map.
		data = new HashMap<String, List<Message>>();
		List<Message> list1 = new ArrayList<Message>();
		Message m1 = new Message();
		m1.setContent("1.您已经预约了2015年6月27日……");
		m1.setStatus("已读");
		Message m2 = new Message();
		m2.setContent("1.您已经预约了2015年6月28日……");
		m2.setStatus("未读");
		list1.add(m1);
		list1.add(m2);
		data.put("预约消息（1）", list1);
		data.put("好友消息（0）", list1);
		data.put("其他消息（0）", list1);

		adapter = new MyMessageAdapter(data, this);
		((ExpandableListView) listView).setAdapter(adapter);
	}

	public void backButtonListener(View v) {
		finish();
	}
}
