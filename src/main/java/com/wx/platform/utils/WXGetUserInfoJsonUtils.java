/*
 * Builds small JSON strings with org.json: one adds a "data" string field to an existing object,
 * the other makes an id and name object; both return null when a JSONException is caught.
 */
package com.wx.platform.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGetUserInfoJsonUtils {
	private static WXGetUserInfoJsonUtils instance = null;

	private WXGetUserInfoJsonUtils() {
	}

	public static WXGetUserInfoJsonUtils getInstance() {
		if (instance == null) {
			synchronized (WXGetUserInfoJsonUtils.class) {
				if (instance == null)
					instance = new WXGetUserInfoJsonUtils();
			}
		}
		return instance;
	}

	/**
	 * 将res作为"data"字段放入json中
	 *
	 * @param json 原始json字符串
	 * @param res data字段的值
	 * @return 合并后的json字符串，解析失败时为null
	 */
	public String Mosaic_return(String json, String res) {
		String returns = null;
		try {
			// Non-object text in json throws here, so the method returns null; an existing "data"
			// key is overwritten by put.
			JSONObject object = new JSONObject(json);
			object.put("data", res);
			returns = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returns;
	}

	/**
	 * 生成包含id和name的用户信息json，name为空时使用id
	 * 
	 * @return 用户信息json字符串，出错时为null
	 */
	public String Play800_UserInfo_ThirdParty_Processor(String id, String name) {
		JSONObject object = new JSONObject();
		String returns = null;
		try {
			object.put("id", id);
			// An empty or null name falls back to id, e.g. ("42", "") gives
			// {"id":"42","name":"42"}.
			object.put("name", TextUtils.isEmpty(name) ? id : name);
			returns = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returns;
	}
}
