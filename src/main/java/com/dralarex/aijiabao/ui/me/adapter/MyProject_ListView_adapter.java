/*
 * Lists ProjectInfo rows in item_my_project, showing name, a done/total count and zhuangtai. New
 * rows are inflated with the stored Context, and their ViewHolder fields are filled by
 * ViewUtils.initHolderView. The holder is then kept in the tag for recycled rows.
 */
package com.dralarex.aijiabao.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.ProjectInfo;
import com.dralarex.frame.utils.ViewUtils;

import java.util.List;

/**
 * 我的项目：科目、完成次数/总次数、状态
 */
public class MyProject_ListView_adapter extends BaseAdapter {

	private Context mContext;
	private List<ProjectInfo> list;

	public MyProject_ListView_adapter(Context context, List<ProjectInfo> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_my_project, null);
			// The three setText calls below rely on this filling every holder field; any field
			// left null makes getView throw NullPointerException.
			ViewUtils.initHolderView(viewHolder, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		ProjectInfo info = list.get(position);
		viewHolder.item_my_project_kemu.setText(info.getName());
		// An int plus a String concatenates, so 3 and 10 give "3/10". Building a String also keeps
		// setText from treating a number as a resource id.
		viewHolder.item_my_project_kemu_num.setText(info.getWancheng_num() + "/" + info.getTotal_num());
		viewHolder.item_my_project_kemu_zhuangtai.setText(info.getZhuangtai());
		return view;
	}

	/**
	 * Static and private, so it holds no adapter reference and is only used inside this adapter.
	 */
	private static class ViewHolder {
		TextView item_my_project_kemu;// 科目
		TextView item_my_project_kemu_num;// 完成次数/总次数
		TextView item_my_project_kemu_zhuangtai;// 状态
	}
}
