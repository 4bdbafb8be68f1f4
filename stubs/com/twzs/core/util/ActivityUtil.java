// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.twzs.core.listener.DialogOnPositiveListener;

public class ActivityUtil {
	public static void showToastView(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 确认对话框：确定调用 onPositive，取消关闭 */
	public static void showConfrimDialog(Activity activity, String message,
			final DialogOnPositiveListener listener) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onPositive(dialog);
					}
				}).setNegativeButton("取消", null).show();
	}
}
