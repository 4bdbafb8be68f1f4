/*
 * Shows upcoming bookings from a Detailbean list, one listview_home_yuyue row per item with
 * booking date and booking time. The constructor takes the list first and the Context second, the
 * reverse of the other adapters. Rows are recycled through a ViewHolder stored in the tag.
 */
package com.dralarex.aijiabao.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Detailbean;

import java.util.List;

/**
 * 首页：即将到来的预约（日期、时间段）
 */
public class MyHomeYuyue_ListView_adapter extends BaseAdapter {
	private List<Detailbean> list;
	private Context mContext;

	public MyHomeYuyue_ListView_adapter(List<Detailbean> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// LayoutInflater.from is looked up for each new row instead of being cached in a
			// field; it is still called only when no recycled row exists.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_home_yuyue, null);
			holder = new ViewHolder();
			holder.data = (TextView) convertView.findViewById(R.id.data);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Detailbean item = list.get(position);
		// These are the booking_date and booking_time fields, unlike AppointDateAdapter, which
		// reads date and week.
		holder.data.setText(item.getBooking_date());
		holder.time.setText(item.getBooking_time());
		return convertView;
	}

	private class ViewHolder {
		public TextView data;// 日期
		public TextView time;// 时间段
	}
}
