/*
 * Base screen that ties activities to the logic layer. onCreate records the activity with the
 * application object and then calls initLogic, where subclasses fetch logic objects. Each fetched
 * BaseLogic gets this activity's main-thread handler once, and its messages arrive in
 * handleStateMessage until onDestroy unregisters the handler from all of them.
 */
package com.dralarex.frame.freamwork.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dralarex.aijiabao.logic.LogicBuilder;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：取逻辑对象并接收其状态消息
 */
public class BaseActivity extends FragmentActivity {

	private final List<BaseLogic> mLogics = new ArrayList<BaseLogic>();

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AJB_S_Application.getInstance().addActivity(this);
		initLogic();
	}

	@Override
	protected void onDestroy() {
		// Logic objects come from the shared LogicBuilder, so without this removal they would keep
		// sending messages to a destroyed screen.
		for (BaseLogic logic : mLogics) {
			logic.removeHandler(mHandler);
		}
		mLogics.clear();
		AJB_S_Application.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 取逻辑对象，本界面的Handler只注册一次
	 */
	protected Object getLogicByInterfaceClass(Class<?> interfaceClass) {
		Object logic = LogicBuilder.getInstance(getApplicationContext())
				.getLogicByInterfaceClass(interfaceClass);
		if (logic instanceof BaseLogic && !mLogics.contains(logic)) {
			((BaseLogic) logic).addHandler(mHandler);
			mLogics.add((BaseLogic) logic);
		}
		return logic;
	}

	protected void initLogic() {
	}

	/**
	 * 逻辑层消息，在主线程处理
	 */
	protected void handleStateMessage(Message msg) {
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}
}
