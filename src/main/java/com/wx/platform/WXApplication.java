/*
 * Application subclass that only runs the default onCreate.
 */
package com.wx.platform;

import android.annotation.SuppressLint;
import android.app.Application;

public class WXApplication extends Application {

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
