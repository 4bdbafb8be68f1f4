/*
 * Shows five named video entries in a list through InfoVideoAdapter, and hides its root view with
 * GONE when the host marks its menu as invisible.
 */
package com.dralarex.aijiabao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.adapter.InfoVideoAdapter;
import com.dralarex.aijiabao.model.InfoVideo;

import java.util.ArrayList;

public class InfoSub3Fragment extends Fragment {

	private static InfoSub3Fragment fragment;
	private ListView listView;
	private ArrayList<InfoVideo> data;
	private InfoVideoAdapter adapter;

	/**
	 * The instance is created on the first call and stored statically. This class never clears the
	 * field, so each later call hands back that same object.
	 */
	public static InfoSub3Fragment getNewInstance() {
		if (fragment == null) {
			fragment = new InfoSub3Fragment();
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_info_sub3, null);
		listView = (ListView) view.findViewById(R.id.listview_sub3_videos);
		// The list, its entries and the adapter are rebuilt each time the view is created, so the
		// shown data always starts from these five names.
		data = new ArrayList<InfoVideo>();

		String[] vnames = { "倒车入库", "坡道定点停车和起步", "直角转弯", "直角转弯","直角转弯" };
		// The loop runs exactly five times and must stay equal to the length of vnames, or the
		// array index goes out of range.
		for (int i = 0; i < 5; i++) {
			InfoVideo iv = new InfoVideo();
			iv.setName(vnames[i]);
			data.add(iv);
		}

		adapter = new InfoVideoAdapter(getActivity(), data);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (this.getView() != null) {
			this.getView()
					.setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}
}
