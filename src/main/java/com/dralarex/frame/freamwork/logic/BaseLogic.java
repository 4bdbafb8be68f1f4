/*
 * Fans logic-layer state messages out to every registered UI handler. All access to the handler
 * list is synchronized, so registering and sending can happen on different threads.
 */
package com.dralarex.frame.freamwork.logic;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑层基类：把状态消息发给所有注册过的界面Handler
 */
public class BaseLogic {

	private final List<Handler> mHandlers = new ArrayList<Handler>();

	public synchronized void addHandler(Handler handler) {
		mHandlers.add(handler);
	}

	public synchronized void removeHandler(Handler handler) {
		mHandlers.remove(handler);
	}

	/**
	 * 可在任意线程调用，每个Handler各收到一条消息
	 */
	protected synchronized void sendMessage(int what, Object obj) {
		for (Handler handler : mHandlers) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	protected void sendEmptyMessage(int what) {
		sendMessage(what, null);
	}
}
