// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 不滚动的 ListView：量出全部行的高度，放在 ScrollView 里用 */
public class NoScrollListView extends ListView {
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
