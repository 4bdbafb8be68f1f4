/*
 * Pages a ViewPager through ImageViews the caller has already built, one per page. instantiateItem
 * adds the list's view to the container and returns that same view as the page key.
 * isViewFromObject matches by identity, and destroyItem removes the view again.
 */
package com.dralarex.aijiabao.fragment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 首页顶部广告轮播，每页一张图
 */
public class HomeFragmentTopAdv_PagerView_adapter extends PagerAdapter {
	private Context mContext;
	private List<ImageView> mlist;

	public HomeFragmentTopAdv_PagerView_adapter(Context context, List<ImageView> mlist) {
		this.mContext = context;
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img = mlist.get(position);
		// The same ImageView instance comes back for a position, and adding a view that still has
		// a parent throws. destroyItem's removeView is what lets it be added again later.
		container.addView(img);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
