/*
 * Sends third-party login JSON to the server for verification. Null or empty input is only logged,
 * and no request is made.
 */
package com.wx.platform;

import android.text.TextUtils;

import com.wx.platform.common.WXRequest;
import com.wx.platform.utils.WXLog;

public class WXLoginVerify {

	/**
	 * 第三方登录平台登录验证
	 */
	public static void Login_Verification(String json) {
		if (!TextUtils.isEmpty(json)) {
			WXRequest.onLoginVerification(json);
		} else {
			WXLog.e("WXLoginVerify", "data null");
		}
	}

}
