/*
 * Base class for the SDK dialogs. The constructor builds the dialog from the layout name that
 * createView returns, then calls the subclass's init before the subclass's own constructor body
 * runs. dismiss nulls the dialog, so later show or dismiss calls do nothing and each instance is
 * single-use.
 */
package com.wx.appserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.wx.platform.utils.WXTool;

public abstract class WXUI {

	public Activity mActivity;

	public Dialog wxDialog;

	public WXUI(Activity mActivity) {
		this.mActivity = mActivity;
		wxDialog=WXTool.getDialog(mActivity,createView());
		wxDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back key events with repeat count 0 are consumed, so the back key does not close
				// the dialog.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
		init();
	}

	public abstract void init();

	public abstract String createView();

	public void dismiss() {
		if (wxDialog != null) {
			wxDialog.dismiss();
			wxDialog = null;
		}
	}

	public void show() {
		if (wxDialog != null) {
			wxDialog.show();
		}
	}

}
