// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.listener;

import android.content.DialogInterface;

public interface DialogOnPositiveListener {
	void onPositive(DialogInterface dialog);
}
