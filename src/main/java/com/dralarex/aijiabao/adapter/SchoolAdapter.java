/*
 * Lists the names from a caller-supplied SchoolInfo list in listview_school_name rows. Id, tel and
 * address are carried by each item but not shown. Rows are recycled with a single-field ViewHolder
 * stored as the tag.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.SchoolInfo;

import java.util.List;

/**
 * 驾校名称列表（绑定驾校）
 */
public class SchoolAdapter extends BaseAdapter {
	private List<SchoolInfo> list;
	private LayoutInflater inflater;

	public SchoolAdapter(Context context, List<SchoolInfo> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		// The holder is created only alongside a fresh inflation, so recycled rows can rely on the
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_school_name, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.school_listview_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null name gives an empty row, since TextView shows null as empty text.
		viewHolder.nameText.setText(list.get(position).getName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView nameText;
	}
}
