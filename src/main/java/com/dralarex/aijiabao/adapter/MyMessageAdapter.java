/*
 * Shows messages in an expandable list, one group per key of a HashMap and one child per message
 * in that key's list. Every group or child lookup turns the map's key set into an array and
 * indexes it by groupPosition. Group order is therefore the map's iteration order, which stays
 * fixed only while the map is unchanged. Child rows colour their status text and open
 * MessageDetailActivity when tapped.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralarex.aijiabao.MessageDetailActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Message;

import java.util.HashMap;
import java.util.List;

public class MyMessageAdapter extends BaseExpandableListAdapter {
	/**
	 * Each key is used both to look up a group and as its displayed title, and its value holds
	 * that group's messages in display order.
	 */
	private HashMap<String, List<Message>> dataMap;

	private Context mContext;

	public MyMessageAdapter(HashMap<String, List<Message>> dataMap,
			Context context) {
		this.dataMap = dataMap;
		this.mContext = context;
	}

	@Override
	public int getGroupCount() {
		// The size check adds nothing, because an empty map already has an empty key set.
		if (dataMap.size() == 0)
			return 0;
		else
			return dataMap.keySet().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (dataMap.size() == 0)
			return 0;
		else {
			// The key set is turned into an array on each call, so each lookup costs time in
			// proportion to the number of groups.
			Object[] mObjects = dataMap.keySet().toArray();
			String key = mObjects[groupPosition].toString();
			List<Message> list = dataMap.get(key);
			return list.size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (dataMap.size() == 0)
			return null;
		else {
			Object[] mObjects = dataMap.keySet().toArray();
			return mObjects[groupPosition];
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (dataMap.size() == 0)
			return null;
		else {
			Object[] mObjects = dataMap.keySet().toArray();
			String key = mObjects[groupPosition].toString();
			List<Message> list = dataMap.get(key);
			return list.get(childPosition);
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TopHolder topHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.expandablelistview_my_message_type, null);
			topHolder = new TopHolder();

			topHolder.messageTypeText = (TextView) convertView
					.findViewById(R.id.text_my_message_type);
			topHolder.titleArrowIcon = (ImageView) convertView
					.findViewById(R.id.image_my_message_more_icon);
			convertView.setTag(topHolder);
		} else {
			topHolder = (TopHolder) convertView.getTag();
		}

		// The key is looked up the same way as in getGroup, so the title shown matches the group
		// that getChild reads from.
		String type = dataMap.keySet().toArray()[groupPosition].toString();

		// The arrow is set on every bind, so a recycled header always reflects its own group's
		// expanded state.
		if (isExpanded) {
			topHolder.titleArrowIcon
					.setImageResource(R.drawable.my_message_arrow_down);
		} else {
			topHolder.titleArrowIcon
					.setImageResource(R.drawable.my_message_arrow_right);
		}

		topHolder.messageTypeText.setText(type);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.expandablelistview_my_message_item, null);
			childHolder = new ChildHolder();

			childHolder.contentText = (TextView) convertView
					.findViewById(R.id.text_my_message_content);
			childHolder.statusText = (TextView) convertView
					.findViewById(R.id.text_my_message_status);
			childHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout_my_message_layout);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		String key = dataMap.keySet().toArray()[groupPosition].toString();
		List<Message> mlist = dataMap.get(key);
		Message message = mlist.get(childPosition);
		childHolder.contentText.setText(message.getContent());
		childHolder.statusText.setText(message.getStatus());
		// "未读" turns the status red and "已读" turns it black; the colour is chosen by comparing the
		// displayed status text.
		if (message.getStatus().equals("未读")) {
			ColorStateList color = mContext.getResources().getColorStateList(
					R.color.red);
			childHolder.statusText.setTextColor(color);
		}else if (message.getStatus().equals("已读")) {
			ColorStateList color = mContext.getResources().getColorStateList(
					R.color.black);
			childHolder.statusText.setTextColor(color);
		}

		// The click opens the detail screen without extras, so no message data is passed to it.
		childHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext, MessageDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class TopHolder {
		TextView messageTypeText;
		ImageView titleArrowIcon;
	}

	class ChildHolder {
		TextView contentText;
		TextView statusText;
		RelativeLayout layout;
	}

}
