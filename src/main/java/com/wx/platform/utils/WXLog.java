/*
 * Logs at error level; a null msg becomes the text null.
 */
package com.wx.platform.utils;

import android.util.Log;

public class WXLog {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
