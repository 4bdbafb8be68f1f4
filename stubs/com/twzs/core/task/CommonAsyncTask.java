// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.twzs.core.application.BaseApplication;
import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.util.ActivityUtil;

/**
 * onDoInBackgroup() 在后台运行，结果交给主线程的 onAfterDoInBackgroup()。
 * 出现三种异常之一时只调用对应的 onNetworkUnavailable/onHttpRequestError/onParseError。
 * 带 textRes 的构造在运行期间显示进度框。
 */
public abstract class CommonAsyncTask<T> extends AsyncTask<Void, Void, T> {
	protected Context context;
	protected BaseApplication<?> mApplication;
	private ProgressDialog dialog;
	private Exception error;

	public CommonAsyncTask(Context context) {
		this.context = context;
		Context app = context.getApplicationContext();
		mApplication = app instanceof BaseApplication ? (BaseApplication<?>) app : null;
	}

	public CommonAsyncTask(Context context, int textRes) {
		this(context);
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(textRes));
	}

	public abstract T onDoInBackgroup() throws NetworkUnavailableException,
			HttpApiException, HttpParseException;

	public abstract void onAfterDoInBackgroup(T result);

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return onDoInBackgroup();
		} catch (NetworkUnavailableException | HttpApiException | HttpParseException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		dismissDialog();
		if (error instanceof NetworkUnavailableException) {
			onNetworkUnavailable();
		} else if (error instanceof HttpApiException) {
			onHttpRequestError();
		} else if (error instanceof HttpParseException) {
			onParseError();
		} else {
			onAfterDoInBackgroup(result);
		}
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected void onNetworkUnavailable() {
		ActivityUtil.showToastView(context, "网络不可用，请检查网络");
	}

	protected void onHttpRequestError() {
		ActivityUtil.showToastView(context, "服务器请求失败");
	}

	protected void onParseError() {
		ActivityUtil.showToastView(context, "数据解析失败");
	}
}
