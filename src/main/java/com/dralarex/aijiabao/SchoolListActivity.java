/*
 * Lets the user pick a driving school from a list loaded over the network, and returns the choice
 * to the caller. initData starts getJiaxiaoListTask. Its background step fetches the School list
 * from the application API. Its result step builds a fresh SchoolListAdapter, fills it and
 * attaches it to the ListView. Tapping a row puts the school's name and corp id into a result
 * Intent, sets RESULT_OK and closes, so the caller should start this screen for a result.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.dralarex.aijiabao.adapter.SchoolListAdapter;
import com.dralarex.aijiabao.logic.schoolList_logic.ISchoolList_logic;
import com.dralarex.aijiabao.model.School;
import com.dralarex.aijiabao.model.SchoolInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends BasicActivity {

	/**
	 * 驾校列表的适配器
	 */
	private SchoolListAdapter adapter;

	/**
	 * 筛选条件
	 */
	private String condition;

	private String[] pricelist;
	private String[] snamelist;
	private ISchoolList_logic ischoollist;
	private List<School> data = new ArrayList<School>();

	private List<SchoolInfo> list = new ArrayList<SchoolInfo>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		
	}

	public void backButtonListener(View v) {
		finish();
	}

	public void schoolListClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_school_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_school_list);

	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.listview_school_list_school_list);

	}

	@Override
	public void initListeners() {
		/**
		 * listView的单项点击事件
		 */

		listView.setOnItemClickListener(new OnItemClickListener() {

			/**
			 * @param parent
			 *            the AdapterView where the click happened
			 * @param view
			 *            the view within the AdapterView that was clicked
			 * @param position
			 *            the position of the view in the adapter
			 * @param id
			 *            the row id of the item that was clicked
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapter is assigned only when the load task finishes, so rows can be tapped only
				// after that. The name goes under "data" and the corp id under "corpid", and the
				// caller must read them by those keys.
				Intent it = new Intent();
				// 传递中文名称
				it.putExtra("data", adapter.getItem(position).getName());
				it.putExtra("corpid", adapter.getItem(position).getCorp_id());

				// The result is set before finish so that it is delivered to the activity that
				// started this one.
				setResult(Activity.RESULT_OK, it);
				SchoolListActivity.this.finish();
			}
		});
	}

	/**
	 * The type parameter ties the two steps together: the List<School> returned by onDoInBackgroup
	 * is what onAfterDoInBackgroup receives. The resid passed in is a string resource.
	 */
	public class getJiaxiaoListTask extends
			CommonAsyncTask<List<School>> {

		public getJiaxiaoListTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public List<School> onDoInBackgroup() throws NetworkUnavailableException,
				HttpApiException, HttpParseException {
			return AJB_S_Application.getInstance().getApi().myJiaxiaoListTask();
		}

		@Override
		public void onAfterDoInBackgroup(List<School> r) {
			// A new adapter is made on each load and replaces the field that the row listener
			// reads. Item lookups therefore go to the latest fetched list.
			adapter = new SchoolListAdapter(
					SchoolListActivity.this);
			adapter.clear();
			adapter.addAll(r);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	
	@Override
	public void initData() {
		// Each time this hook runs, a new fetch starts, with R.string.loading passed as the task's
		// resid. No earlier list is reused.
		new getJiaxiaoListTask(SchoolListActivity.this,
				R.string.loading).execute();
	}

	@Override
	protected void handleStateMessage(Message msg) {

		super.handleStateMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}

	

}
