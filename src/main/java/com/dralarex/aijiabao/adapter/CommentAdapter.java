/*
 * Binds a caller-owned list of Comment to listview_comment_list_item rows: an avatar image plus
 * user name, time and comment text. Each newly inflated row gets a ViewHolder stored as its tag,
 * so the four findViewById lookups run once per row rather than on every bind. The adapter keeps
 * the caller's list reference, so after changing that list the caller must call
 * notifyDataSetChanged for the rows to update.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Comment;

import java.util.List;

/**
 * 评价列表
 */
public class CommentAdapter extends BaseAdapter {
	private List<Comment> list;
	private LayoutInflater inflater;

	public CommentAdapter(Context context, List<Comment> list) {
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is on offer, so a row is inflated and its
		// holder built; otherwise the holder set as tag at inflation is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the layout_ attributes on the XML root are not applied to the
			// row.
			convertView = inflater.inflate(R.layout.listview_comment_list_item, null);
			viewHolder.headIcon = (ImageView) convertView
					.findViewById(R.id.image_comment_list_userhead_icon);
			viewHolder.userNameText = (TextView) convertView
					.findViewById(R.id.text_comment_list_user_name);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_comment_list_comment_time);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.text_comment_list_comment);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Comment data = list.get(position);
		// getUserHeadIcon is passed as a drawable resource id, not a path or URL.
		viewHolder.headIcon.setImageResource(data.getUserHeadIcon());
		viewHolder.userNameText.setText(data.getUserName());
		viewHolder.timeText.setText(data.getTime());
		viewHolder.commentText.setText(data.getComment());
		return convertView;
	}

	/**
	 * Cached child views of one row, built once per inflated row and carried in that row's tag.
	 */
	public static class ViewHolder {
		public ImageView headIcon;
		public TextView userNameText;
		public TextView timeText;
		public TextView commentText;
	}
}
