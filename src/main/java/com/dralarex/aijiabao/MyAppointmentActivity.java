/*
 * Shows the user's appointments as two linked lists: a left list of YuYuebean entries and a right
 * list holding the Detailbean rows of the selected entry. getMyYuYueTask loads the entries from
 * the API when data is initialised and again whenever a "refesh" broadcast arrives. Its result
 * replaces listinfo, refills kemu and selects the first entry. Tapping an entry copies that
 * entry's details into data and moves the highlight. The receiver is registered during creation
 * and unregistered in onDestroy.
 */
package com.dralarex.aijiabao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.twzs.core.activity.BaseCommonActivityWithFragment;
import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.LogUtil;
import com.dralarex.aijiabao.adapter.KeMuAdapter;
import com.dralarex.aijiabao.adapter.MyAppointmentAdapter;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.aijiabao.model.YuYuebean;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentActivity extends BaseCommonActivityWithFragment {

	private ListView listView;
	private ListView xiangmu_listview;

	/**
	 * Backing list of the detail adapter; it is cleared and refilled in place, never replaced, so
	 * the adapter keeps reading the same list.
	 */
	private List<Detailbean> data;
	private MyAppointmentAdapter adapter;

	private KeMuAdapter adapter_kemu;
	private List<YuYuebean> kemu;

	/**
	 * Latest non-null API result. Rows in the left list come from this same list, so by the time a
	 * row can be tapped it is set and the tap position indexes into it.
	 */
	private List<YuYuebean> listinfo;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_my_appointment);
		registerReceiver(refresh, new IntentFilter(
				"refesh"));
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_my_appointment);

		listView = (ListView) findViewById(R.id.listview_my_appointment_listview);
		xiangmu_listview = (ListView) findViewById(R.id.xiangmu_listview);
		data = new ArrayList<Detailbean>();
		adapter = new MyAppointmentAdapter(this, data);
		listView.setAdapter(adapter);

		kemu = new ArrayList<YuYuebean>();
		adapter_kemu = new KeMuAdapter(this, kemu);
		xiangmu_listview.setAdapter(adapter_kemu);

		xiangmu_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LogUtil.DEBUG(position + "******");
				LogUtil.DEBUG("listinfo.get(arg2).getDetail()"
						+ listinfo.get(position).getDetail().size());
				// Clearing first means only the tapped entry's details are shown, and an entry
				// with no details empties the right list.
				data.clear();

				if (listinfo.get(position).getDetail().size() > 0) {
					data.addAll(listinfo.get(position).getDetail());
				}

				adapter.notifyDataSetChanged();
				// The adapter is told the selected position, then invalidated so every row redraws
				// with the new highlight.
				adapter_kemu.setSeclection(position);
				adapter_kemu.notifyDataSetInvalidated();

			}
		});

	}

	public void backButtonListener(View v) {
		finish();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		new getMyYuYueTask(this, R.string.loading).execute();
	}

	class getMyYuYueTask extends CommonAsyncTask<List<YuYuebean>> {

		public getMyYuYueTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public List<YuYuebean> onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			return AJB_S_Application.getInstance().getApi()
					.QueryYuYueTask();
		}

		@Override
		public void onAfterDoInBackgroup(List<YuYuebean> yuyuelist) {
			// A null result leaves everything as it was. An empty list updates listinfo and empties
			// both lists, so no old row indexes past it.
			if (yuyuelist != null) {
				listinfo=yuyuelist;
				if (yuyuelist.size() > 0) {
					kemu.clear();
					kemu.addAll(yuyuelist);
					adapter_kemu.notifyDataSetChanged();

					// 默认显示第一项
					data.clear();
					// These are the same steps a tap on position 0 performs, so the first entry
					// starts selected after every load.
					if (listinfo.get(0).getDetail().size() > 0) {
						data.addAll(listinfo.get(0).getDetail());
					}

					adapter.notifyDataSetChanged();
					adapter_kemu.setSeclection(0);
					adapter_kemu.notifyDataSetInvalidated();

				} else {
					kemu.clear();
					adapter_kemu.notifyDataSetChanged();
					data.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each broadcast with the "refesh" action starts a fresh load with the loading message.
	 */
	private BroadcastReceiver refresh = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			new getMyYuYueTask(MyAppointmentActivity.this, R.string.loading)
					.execute();

		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration in preparedCreate so the receiver does not outlive the
		// activity.
		unregisterReceiver(refresh);
		super.onDestroy();
	}
}
