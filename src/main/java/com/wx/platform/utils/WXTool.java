package com.wx.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class WXTool {

	/**
	 * The id of a resource of this app by type and name, 0 when there is none.
	 */
	public static int getResId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * A dialog without a title whose content is the layout of that name.
	 */
	public static Dialog getDialog(Activity activity, String layoutName) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(getResId(activity, "layout", layoutName));
		dialog.setCancelable(false);
		return dialog;
	}
}
