/*
 * Feeds a ListView with one row per Collection, showing school picture, name, rating, follower
 * count, price and distance. getView inflates a row only when no recycled view is offered and
 * stores a ViewHolder in that row's tag. On later calls it reuses the holder, so the widget
 * lookups happen once per row view.
 */
package com.dralarex.aijiabao.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.Collection;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

import java.util.List;

public class MyCollection_ListView_Adapter extends BaseAdapter {

	private final String TAG = MyCollection_ListView_Adapter.class.getSimpleName(); // 日志
	private Context mContext;
	private List<Collection> list;
	
	/**
	 * Keeps the caller's list reference rather than a copy. The list must be non-null, since
	 * getCount and getView read it directly.
	 */
	public MyCollection_ListView_Adapter(Context context,List<Collection> list){
		this.list = list;
		mContext = context;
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
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		//childview是否已经加载过
        if(view==null){
        	viewHolder = new ViewHolder();
        	view = LayoutInflater.from(mContext).inflate(R.layout.listview_my_colletion_item, null);
        	// Fills the holder fields from the views whose ids match the field names.
        	ViewUtils.initHolderView(viewHolder, view);
        	view.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) view.getTag();
        }
        Collection collection = list.get(position);
        if(collection.getSchoolPic()==null){
        	viewHolder.image_my_colletion_schoolPic.setImageResource(R.drawable.my_collection_school_pic);
		}else{
			MyLogUtils.i(TAG, "-----------加载图片---------------");
		}
        viewHolder.text_my_colletion_schoolName.setText(collection.getSchoolName());
        viewHolder.text_my_collection_schollrating.setRating(collection.getSchoolRating());
        // Suffixes are appended to the raw values, e.g. guanzhu 12 gives "12人关注" and price 300
        // gives "300元".
        viewHolder.text_my_collection_guanzhu.setText(collection.getGuanzhu()+"人关注");
        viewHolder.text_my_colletion_price.setText(collection.getPrice()+"元");
        MyLogUtils.i(TAG, "-------需要进行测算距离----------------");
        viewHolder.text_my_colletion_juli.setText("距离100公里");
		return view;
	}

	private static class ViewHolder{
		
		ImageView image_my_colletion_schoolPic;//id为image_my_colletion_schoolPic
		TextView text_my_colletion_schoolName;//id为text_my_colletion_schoolName
		RatingBar text_my_collection_schollrating;//id为text_my_collection_schollrating
		TextView text_my_collection_guanzhu;//id为text_my_collection_guanzhu
		TextView text_my_colletion_price;//id为text_my_colletion_price
		TextView text_my_colletion_juli;//id为text_my_colletion_juli	
		
	}

}
