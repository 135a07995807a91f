package com.wx.platform.common;

/**
 * Answer of a WXHttpTask request, delivered on the main thread.
 */
public interface WXHttpListener {

	void onResponseSucceed(String result);

	void onResponseFailure();
}
