/*
 * Receives a channel order's outcome: a parameter map on success, or a message on failure.
 */
package com.wx.platform;

import java.util.Map;

public interface WXChannelCallBackListener {

	void orderSuccess(Map<String,String> params);

	void orderFailure(String message);

}
