package com.dralarex.aijiabao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dralarex.aijiabao.R;
import com.dralarex.frame.freamwork.fragment.BaseFragment;

/**
 * Hosts the info tabs; the radio group picks which child fragment is shown in frame_fragment_info.
 */
public class InfoFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	private static final int CWJ_HEAP_SIZE = 6291456;
	private static InfoFragment fragment;
	private Fragment mContent = null;

	/**
	 * Created on first call and kept in a static field, so every later call returns that same
	 * object until onDestroy clears it.
	 */
	public static InfoFragment getIntance() {
		if (fragment == null) {
			fragment = new InfoFragment();
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info2, null);
		fragmentManager = getFragmentManager();
		radioGroup = (RadioGroup) view.findViewById(R.id.group_fragment_info);
		radioGroup.setOnCheckedChangeListener(this);

		return view;
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (this.getView() != null) {
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}

	private RadioGroup radioGroup;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private InfoSub1Fragment info1;
	private InfoSub2Fragment info2;
	private InfoSub3Fragment info3;
	private InfoSub4Fragment info4;

	@Override
	protected void initLogic() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the second and third buttons switch children; any other id is ignored.
		switch (checkedId) {
		case R.id.radiobtn_fragment_info_sub2:
			selectFragment(1);
			break;
		case R.id.radiobtn_fragment_info_sub3:
			selectFragment(2);
			break;
		default:
			break;
		}

	}

	public void selectFragment(int i) {
		// Every existing child is removed before the new one is added, so the added child is the
		// only one left, and switching tabs does not pile up children.
		fragmentTransaction = fragmentManager.beginTransaction();
		removeChildren(fragmentTransaction);
		// Each case builds a fresh child and overwrites its field, so later removes reach only that
		// newest instance. An index outside 0 to 3 commits a transaction that only removes.
		switch (i) {
		case 0:
			info1 = new InfoSub1Fragment();
			fragmentTransaction.add(R.id.frame_fragment_info, info1);
			break;
		case 1:
			info2 = new InfoSub2Fragment();
			fragmentTransaction.add(R.id.frame_fragment_info, info2);
			break;
		case 2:
			info3 = new InfoSub3Fragment();
			fragmentTransaction.add(R.id.frame_fragment_info, info3);
			break;
		case 3:
			info4 = new InfoSub4Fragment();
			fragmentTransaction.add(R.id.frame_fragment_info, info4);
			break;

		default:
			break;
		}
		// commit() throws IllegalStateException if it runs after the host's state has been saved.
		fragmentTransaction.commit();
	}

	public void removeChildren(FragmentTransaction transaction) {
		if (info1 != null) {
			transaction.remove(info1);
		}
		if (info2 != null) {
			transaction.remove(info2);
		}
		if (info3 != null) {
			transaction.remove(info3);
		}
		if (info4 != null) {
			transaction.remove(info4);
		}
	}
}
