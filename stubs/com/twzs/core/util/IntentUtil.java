// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
	/** 拨打电话 */
	public static Intent getCallIntent(String phone) {
		return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
	}
}
