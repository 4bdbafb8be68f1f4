/*
 * Binds a caller-owned list of Post to template_listview_tiezilist rows showing title, author,
 * time and comment count. New rows are inflated and their four TextViews cached in a ViewHolder
 * tag. Recycled rows reuse that holder, so getView only rebinds text.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Post;

import java.util.List;

/**
 * 帖子列表
 */
public class PostAdapter extends BaseAdapter {
	private List<Post> list;
	private LayoutInflater inflater;

	public PostAdapter(Context context, List<Post> list) {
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
		// Only freshly inflated rows build a holder, so every row that comes back from recycling
		// already has one in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.template_listview_tiezilist, null);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.text_tiezilist_title);
			viewHolder.authorText = (TextView) convertView
					.findViewById(R.id.text_tiezilist_author);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_tiezilist_time);
			viewHolder.commentNumText = (TextView) convertView
					.findViewById(R.id.text_tiezilist_comment_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Post data = list.get(position);
		viewHolder.titleText.setText(data.getTitle());
		viewHolder.authorText.setText(data.getAuthor());
		viewHolder.timeText.setText(data.getTime());
		// commentNum is a String, so this calls the CharSequence overload. If the field were an
		// int, setText would look it up as a string resource id instead.
		viewHolder.commentNumText.setText(data.getCommentNum());
		return convertView;
	}

	/**
	 * Plain holder for the four TextViews of one row, declared static so it holds no adapter
	 * reference.
	 */
	public static class ViewHolder {
		public TextView titleText;
		public TextView authorText;
		public TextView timeText;
		public TextView commentNumText;
	}
}
