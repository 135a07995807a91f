/*
 * Receives the list of payment methods for an order, or a failure message.
 */
package com.wx.platform;

import com.wx.platform.model.PMDetail;

import java.util.List;

public interface WXOrderCallBackListener {

	void orderSuccess(List<PMDetail> list);

	void orderFailure(String message);

}
