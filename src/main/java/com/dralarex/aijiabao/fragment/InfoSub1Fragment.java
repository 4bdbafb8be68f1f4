/*
 * Shows a fixed layout with no data or listeners, and hides its root view with GONE whenever the
 * host marks its menu as invisible.
 */
package com.dralarex.aijiabao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralarex.aijiabao.R;

public class InfoSub1Fragment extends Fragment {

	private static InfoSub1Fragment fragment;
	/**
	 * The first call creates the instance and keeps it in a static field. Nothing in this class
	 * resets that field, so every later call returns the same object.
	 */
	public static InfoSub1Fragment getNewInstance(){
		if(fragment == null){
			fragment = new InfoSub1Fragment();
		}
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info_sub1, null);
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
