/*
 * Shows the cityArray string array as a list. Tapping a row hands that city back to the caller
 * under the extra "name" with RESULT_OK and closes. The return view closes without setting a
 * result, so the caller gets RESULT_CANCELED. initViews fills the view fields that initListeners
 * and initData use, and the item listener reads cities, which only initData sets.
 */
package com.dralarex.aijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralarex.frame.freamwork.ui.BasicActivity;

/**
 * 选择城市：点一个城市，以 "name" 返回并关闭
 */
public class LocationActivity extends BasicActivity implements View.OnClickListener {
	private View activity_dingwei_return;
	private ListView listview_dingwei_search_result;
	private String[] cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is added, so this comes ahead of
		// super.onCreate and anything it triggers.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_dingwei);
	}

	@Override
	public void initViews() {
		activity_dingwei_return = findViewById(R.id.activity_dingwei_return);
		listview_dingwei_search_result = (ListView) findViewById(R.id.listview_dingwei_search_result);
	}

	@Override
	public void initListeners() {
		activity_dingwei_return.setOnClickListener(this);
		listview_dingwei_search_result.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Position indexes cities directly because the adapter built in initData wraps
				// this same array.
				intent.putExtra("name", cities[position]);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		cities = getResources().getStringArray(R.array.cityArray);
		listview_dingwei_search_result.setAdapter(new ArrayAdapter<String>(this,
				R.layout.listview_dingwei_city_item, cities));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_dingwei_return:
			finish();
			break;
		default:
			break;
		}
	}
}
