/*
 * Lists Message items in expandablelistview_my_message_item rows that show content and status.
 * Clicking a row's layout_my_message_layout view opens MessageDetailActivity for that message. The
 * Context given to the constructor is kept both for inflating rows and for starting the detail
 * screen. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.MessageDetailActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Message;

import java.util.List;

/**
 * 消息列表，点击一条打开消息详情
 */
public class MessageAdapter extends BaseAdapter {
	private List<Message> list;
	private LayoutInflater inflater;
	/**
	 * Kept alongside the inflater so the click handlers created in getView can call startActivity.
	 */
	private Context context;

	public MessageAdapter(Context context, List<Message> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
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
			convertView = inflater.inflate(R.layout.expandablelistview_my_message_item, null);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.text_my_message_content);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.text_my_message_status);
			viewHolder.layout = convertView.findViewById(R.id.layout_my_message_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener below can capture the message for this position.
		final Message message = list.get(position);
		viewHolder.contentText.setText(message.getContent());
		viewHolder.statusText.setText(message.getStatus());
		// 详情页读取 content 和 data
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new listener replaces the previous one on every bind, so a recycled row opens
				// the message it now shows, not the one it showed before.
				Intent intent = new Intent(context, MessageDetailActivity.class);
				intent.putExtra("content", message.getContent());
				// The date is sent under the key "data", not "date", so the detail screen must
				// read that exact key.
				intent.putExtra("data", message.getDate());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public TextView contentText;
		public TextView statusText;
		public View layout;
	}
}
