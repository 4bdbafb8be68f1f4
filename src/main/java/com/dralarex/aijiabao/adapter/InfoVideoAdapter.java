/*
 * Shows each InfoVideo in a caller-supplied list as one listview_fragment_info_videos_item row
 * holding only its name. getView reuses a recycled row when it is given one and takes the TextView
 * from the ViewHolder in its tag, so only new rows pay for findViewById.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.InfoVideo;

import java.util.List;

/**
 * 资讯视频列表
 */
public class InfoVideoAdapter extends BaseAdapter {
	private List<InfoVideo> list;
	private LayoutInflater inflater;

	public InfoVideoAdapter(Context context, List<InfoVideo> list) {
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
		// The tag is set only on rows this adapter inflates, so a recycled row always carries a
		// ViewHolder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_fragment_info_videos_item, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_videos_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null name leaves the TextView empty, because TextView treats null text as an empty
		// string.
		viewHolder.nameText.setText(list.get(position).getName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView nameText;
	}
}
