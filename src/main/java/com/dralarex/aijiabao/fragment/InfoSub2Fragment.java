/*
 * Fills a list with five video entries, each with only a name set, and shows them through
 * InfoVideoAdapter. It hides its root view whenever the host marks its menu as invisible.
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

public class InfoSub2Fragment extends Fragment {
	private static InfoSub2Fragment fragment;
	private ListView listView;
	private ArrayList<InfoVideo> data;
	private InfoVideoAdapter adapter;

	/**
	 * The instance is created lazily and kept in a static field. Nothing in this class clears it,
	 * so every call after the first returns the same object.
	 */
	public static InfoSub2Fragment getNewInstance() {
		if (fragment == null) {
			fragment = new InfoSub2Fragment();
		}
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_info_sub2, null);
		listView = (ListView) view.findViewById(R.id.listview_sub2_videos);
		// A fresh list and adapter are built on every view creation, so entries never carry over
		// from an earlier view.
		data = new ArrayList<InfoVideo>();

		String[] vnames = { "倒车入库", "坡道定点停车和起步", "直角转弯", "直角转弯","直角转弯" };
		// The bound 5 must match the length of vnames, or the indexing below throws.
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
