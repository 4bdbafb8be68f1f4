/*
 * Sizes a ListView so it shows all of its rows at once.
 */
package com.dralarex.frame.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utils {

	/**
	 * 按所有子项高度设置ListView高度（嵌在ScrollView中时用）
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height is the sum of the measured rows plus one divider between each pair. For
		// example, 3 rows of 50px with 2px dividers give 150 + 2*2 = 154, and an empty adapter
		// gives 0.
		params.height = totalHeight + listView.getDividerHeight()
				* Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
