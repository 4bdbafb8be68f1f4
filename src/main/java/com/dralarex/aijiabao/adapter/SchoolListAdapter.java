/*
 * Binds School items from BaseListAdapter to list rows showing a picture, name, price and
 * distance. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.dralarex.aijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.twzs.core.adapter.BaseListAdapter;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.School;

public class SchoolListAdapter extends BaseListAdapter<School> {
	private LayoutInflater inflater;

	public SchoolListAdapter(Context context) {
		super(context);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing parent with false lets the root's layout parameters come from the list
			// without attaching the row, since the list attaches it itself.
			convertView = inflater.inflate(R.layout.listview_school_list_school_item,
					parent, false);

			viewHolder.schoolNameText = (TextView) convertView
					.findViewById(R.id.text_school_list_school_name);
			viewHolder.schoolPic = (ImageView) convertView
					.findViewById(R.id.image_school_list_school_pic);
			viewHolder.attentionNumText = (TextView) convertView
					.findViewById(R.id.text_school_list_attention_num);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_school_list_price);
			viewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.text_school_list_distance);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The item is fetched after the holder is ready, so new and recycled rows are bound the
		// same way.
		School data = getItem(position);
		// getSchoolPic supplies a drawable resource id rather than a loaded image.
		viewHolder.schoolPic.setImageResource(data.getSchoolPic());
		viewHolder.schoolNameText.setText(data.getName());
		viewHolder.priceText.setText(data.getPrice());
		viewHolder.distanceText.setText(data.getDistance());

		return convertView;
	}

	public static class ViewHolder {
		public ImageView schoolPic;
		public TextView schoolNameText;
		public TextView attentionNumText;
		public TextView priceText;
		public TextView distanceText;
	}
}
