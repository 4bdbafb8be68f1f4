/*
 * Fragment counterpart of the activity base. Subclasses fetch logic objects in initLogic during
 * onCreate, and each fetched BaseLogic gets this fragment's main-thread handler once. Logic
 * messages then reach handleStateMessage until onDestroy unregisters the handler from every logic
 * it was added to.
 */
package com.dralarex.frame.freamwork.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.dralarex.aijiabao.logic.LogicBuilder;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类：onCreateView之前取好逻辑对象
 */
public class BaseFragment extends Fragment {

	private final List<BaseLogic> mLogics = new ArrayList<BaseLogic>();

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogic();
	}

	@Override
	public void onDestroy() {
		for (BaseLogic logic : mLogics) {
			logic.removeHandler(mHandler);
		}
		mLogics.clear();
		super.onDestroy();
	}

	protected Object getLogicByInterfaceClass(Class<?> interfaceClass) {
		Object logic = LogicBuilder.getInstance(getActivity().getApplicationContext())
				.getLogicByInterfaceClass(interfaceClass);
		// The contains check keeps one registration per logic, so repeated lookups don't make each
		// message arrive twice. Results that are not a BaseLogic are returned untouched.
		if (logic instanceof BaseLogic && !mLogics.contains(logic)) {
			((BaseLogic) logic).addHandler(mHandler);
			mLogics.add((BaseLogic) logic);
		}
		return logic;
	}

	protected void initLogic() {
	}

	protected void handleStateMessage(Message msg) {
	}
}
