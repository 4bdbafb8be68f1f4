/*
 * Shows a list of Detailbean as booking dates, one row each with its date and week, and paints at
 * most one row with the selected color. The highlight is driven only by the selectItem index set
 * through setSelectItem. getView compares each position against that index to pick between the
 * selected color and white.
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
 * 预约日期列表，选中的一天高亮
 */
public class AppointDateAdapter extends BaseAdapter {
	private List<Detailbean> list;
	private LayoutInflater inflater;
	// 选中的位置，-1 为未选
	private int selectItem = -1;

	public AppointDateAdapter(Context context, List<Detailbean> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; visible rows keep their old background until getView runs again, for
	 * example after notifyDataSetChanged. An index outside 0 to count-1 highlights nothing.
	 */
	public void setSelectItem(int position) {
		selectItem = position;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_fragment_appointment_date_item, null);
			viewHolder.dayText = (TextView) convertView
					.findViewById(R.id.text_fragment_appointment_day);
			viewHolder.dayOfWeekText = (TextView) convertView
					.findViewById(R.id.text_fragment_appointment_dayOfWeek);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Detailbean data = list.get(position);
		// This reads the date and week fields of Detailbean, not booking_date or booking_time.
		viewHolder.dayText.setText(data.getDate());
		viewHolder.dayOfWeekText.setText(data.getWeek());
		// 复用的行可能带着高亮，两种情况都要设置
		if (selectItem == position) {
			convertView.setBackgroundResource(R.color.date_item_seleted);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView dayText;
		public TextView dayOfWeekText;
	}
}
