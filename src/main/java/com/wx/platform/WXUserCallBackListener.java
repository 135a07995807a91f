package com.wx.platform;

/**
 * Result of exchanging a channel user for the aggregator's user (/sdk/createChannelUser).
 */
public interface WXUserCallBackListener {

	void loginSuccess(String id, String username);

	void loginFailure(String message);

}
