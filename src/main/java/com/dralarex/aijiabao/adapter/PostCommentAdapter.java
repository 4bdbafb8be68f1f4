/*
 * Binds a caller-owned list of PostComment to template_listview_tiezixiangqing rows showing
 * author, content, floor and time. A ViewHolder stored in the row tag caches the four TextViews
 * when the row is first inflated. Recycled rows reuse that holder, so getView only copies the
 * current item's strings into the views.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.PostComment;

import java.util.List;

/**
 * 帖子详情的回复列表
 */
public class PostCommentAdapter extends BaseAdapter {
	private List<PostComment> list;
	private LayoutInflater inflater;

	public PostCommentAdapter(Context context, List<PostComment> list) {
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
		// No recycled row is available, so one is inflated and its holder is filled once here.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.template_listview_tiezixiangqing, null);
			viewHolder.authorText = (TextView) convertView
					.findViewById(R.id.text_tiezixiangqing_comment_author);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.text_tiezixiangqing_comment_content);
			viewHolder.floorText = (TextView) convertView
					.findViewById(R.id.text_tiezixiangqing_comment_floor);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_tiezixiangqing_comment_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PostComment data = list.get(position);
		viewHolder.authorText.setText(data.getAuthor());
		viewHolder.contentText.setText(data.getContent());
		// floor is a String, so it is shown as text. An int here would make setText treat the
		// value as a resource id.
		viewHolder.floorText.setText(data.getFloor());
		viewHolder.timeText.setText(data.getTime());
		return convertView;
	}

	/**
	 * Holds one row's four TextViews; it is static, so it keeps no reference to the adapter.
	 */
	public static class ViewHolder {
		public TextView authorText;
		public TextView contentText;
		public TextView floorText;
		public TextView timeText;
	}
}
