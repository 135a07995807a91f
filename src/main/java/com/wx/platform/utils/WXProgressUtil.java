/*
 * Shows an indeterminate, non-cancelable progress dialog; dismiss ignores a null dialog or one
 * that is no longer showing.
 */
package com.wx.platform.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class WXProgressUtil {

	public static ProgressDialog show(Activity activity, String title, String message) {
		return ProgressDialog.show(activity, title, message, true, false);
	}

	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
