/*
 * A generic result callback: a typed value on success, or a message on failure.
 */
package com.wx.platform;

public interface WXCommonListener<T> {

	void onSuccess(T message);

	void onFailure(String message);

}
