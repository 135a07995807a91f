/*
 * Adds a separate callback for payments completed through the web page.
 */
package com.wx.platform;

public interface PMCallBackListener<T> extends WXCommonListener<T> {

	void onPMSuccess();

}
