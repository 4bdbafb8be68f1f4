/*
 * Binds a list of YuYuebean records to rows showing a name, a total count, a practised count and a
 * status, and highlights at most one row. The owner calls setSeclection with the chosen position,
 * and getView compares each row's position against it on every bind. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.dralarex.aijiabao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.twzs.core.util.LogUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.YuYuebean;

import java.util.List;

public class KeMuAdapter extends BaseAdapter{
	private List<YuYuebean> list;
	private LayoutInflater inflater;
	/**
	 * Starts at -1, which matches no row because positions begin at 0, so nothing is highlighted
	 * until a selection is made.
	 */
	private int clickTemp = -1;  
    //标识选择的Item  
    public void setSeclection(int position) {  
        clickTemp = position;  
    }  
	
	public KeMuAdapter(Context context, List<YuYuebean> list) {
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YuYuebean data = (YuYuebean) getItem(position);  
        ViewHolder viewHolder;  
   
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {  
            viewHolder = new ViewHolder();  
            convertView = inflater.inflate(R.layout.listview_my_kemu_item, null);  
            viewHolder.kemu_name = (TextView) convertView.findViewById(R.id.kemu_name);  
            viewHolder.total_cishu = (TextView) convertView.findViewById(R.id.total_cishu);
            viewHolder.lianxi_cishu = (TextView) convertView.findViewById(R.id.lianxi_cishu);
            viewHolder.zhuangtai=(TextView) convertView.findViewById(R.id.zhuangtai);
            viewHolder.kemu_layout = convertView.findViewById(R.id.kemu_layout);
            
            convertView.setTag(viewHolder);  
        } else {  
            viewHolder = (ViewHolder) convertView.getTag();  
        }  
   
        viewHolder.kemu_name.setText(data.getName());  
        viewHolder.total_cishu.setText(data.getTotaltimes());
        viewHolder.lianxi_cishu.setText(data.getTimes());
        viewHolder.zhuangtai.setText(data.getTraning_status());
        // Both branches set the background, so a recycled row that was highlighted for an earlier
        // position is reset to white.
        if(clickTemp == position){  
            LogUtil.DEBUG("clickTemp＝"+clickTemp+"position＝ "+position);
        	viewHolder.kemu_layout.setBackgroundResource(R.color.date_item_seleted);
        }
        else{  
            viewHolder.kemu_layout.setBackgroundResource(R.color.white);  
        } 
        return convertView;
	}

	public static class ViewHolder {
		public TextView kemu_name;
		public TextView total_cishu;
		public TextView lianxi_cishu;
		public TextView zhuangtai;
		public View kemu_layout;
	}
}
