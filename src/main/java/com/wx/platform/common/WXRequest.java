/*
 * Sends the SDK's requests to the server. Each static method builds a string map, in most cases
 * starting from getPublicgetParameters, adds its own fields and posts the map through a new
 * WXHttpTask to a path under WXConfig.HOST. Replies arrive in WXHttpListener callbacks, where a
 * JSON body with an integer "result" and a "data" object is parsed and the values or the server's
 * "msg" are passed on to the caller's listener. The order-related calls show a ProgressDialog
 * before posting and dismiss it from the callbacks. Calls share no state except the static
 * configuration read from WXConfig.
 */
package com.wx.platform.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;

import com.wx.platform.WXChannelCallBackListener;
import com.wx.platform.WXCommonListener;
import com.wx.platform.WXOrderCallBackListener;
import com.wx.platform.WXUserCallBackListener;
import com.wx.platform.model.PMDetail;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.utils.WXLog;
import com.wx.platform.utils.WXMD5Utils;
import com.wx.platform.utils.WXProgressUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXRequest {

	/**
	 * Log tag used by every Log and WXLog call in this class.
	 */
	private static final String TAG = "WXRequest";
	public static final String FUNCTION_SIGN = "androidsign";

	//获取渠道
	public static void onChannelRequest(Map<String, String> keyValueMap,
			final WXChannelCallBackListener listener) {
		WXHttpTask task = new WXHttpTask();
	}
	
	/**
	 * 登录验证接口
	 */
	public static void onLoginVerification(String data) {
		// Posts the caller's data string as the only parameter. The common signed parameters are
		// not added, and the reply is only logged.
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = new HashMap<String, String>();
		keyValueMap.put("data", data);		
		task.onRequestPost(WXConfig.HOST + "/sdk_callback/verifysession", keyValueMap,
				new WXHttpListener() {

					@Override
					public void onResponseSucceed(String result) {
						WXLog.e(TAG, "测试登录验证接口:"+result);
					}

					@Override
					public void onResponseFailure() {

					}
				});
		
	}
	
	/**
	 * 支付完成接口
	 */
	public static void onPaySucceed(Activity mActivity, String order_id) {
		// Sends the common parameters plus "orderid". Both callbacks ignore the outcome, so the
		// caller gets no confirmation either way.
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = getPublicgetParameters(mActivity);
		keyValueMap.put("orderid", order_id);
		task.onRequestPost(WXConfig.HOST + "/sdk/clientpaysuccess", keyValueMap,
				new WXHttpListener() {

					@Override
					public void onResponseSucceed(String result) {
					}

					@Override
					public void onResponseFailure() {

					}
				});
	}
	
	/**
	 * 获取渠道相关参数
	 */
	public static void onChannelOrderRequest(Activity mActivity,
			Map<String, String> keyValueMap,
			final WXChannelCallBackListener listener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> publicgetParameters = WXRequest
				.getPublicgetParameters(mActivity);
		// Caller entries are copied over the common ones, so a caller key that matches a common
		// key replaces it. For example, passing "channel" overrides WXConfig.WX_ChannelId for this
		// request.
		for (Map.Entry<String, String> tp : keyValueMap.entrySet()) {
			publicgetParameters.put(tp.getKey(), tp.getValue());
		}
		// Every merged pair is serialized into one JSON object. That object is sent as the single
		// form field "data", so the server receives the common parameters inside the JSON and not
		// as separate fields.
		JSONObject jsonObject = new JSONObject();
		for (Map.Entry<String, String> tp : publicgetParameters.entrySet()) {
			try {
				jsonObject.put(tp.getKey(), tp.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The map is cleared before "data" is added, so the individual keys are not also posted as
		// form fields.
		publicgetParameters.clear();
		publicgetParameters.put("data", jsonObject.toString());
		task.onRequestPost(WXConfig.HOST + "/sdk_callback/getchannelother?",
				publicgetParameters, new WXHttpListener() {
					@Override
					public void onResponseSucceed(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject o = new JSONObject(result);
								// "data" is read before "result" is checked. A reply without a
								// "data" object therefore throws JSONException and reports "请求异常",
								// whatever its result code.
								JSONObject data = o.getJSONObject("data");
								int code = o.getInt("result");
								if (code == 0) {// 请求成功
									Map<String, String> map = new HashMap<String, String>();
									
									// Every key of the data object is copied into a flat string
									// map, read with getString, and handed to orderSuccess as is.
									for (Iterator<String> iterator = data
											.keys(); iterator.hasNext();) {
										String key = iterator.next();
										String string = data.getString(key);
										map.put(key, string);
									}
									listener.orderSuccess(map);
									return;
								} else {// 请求失败
									listener.orderFailure(data
											.getString("msg"));
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.orderFailure("请求异常");
							}
						}else {
							listener.orderFailure("请求异常");
						}
					}

					@Override
					public void onResponseFailure() {
						listener.orderFailure("请求失败");
					}
				});
	}
	
	/**
	 * 用户创建接口
	 */
	public static void onUserRequest(Activity mActivity, String uid,
			String username, final WXUserCallBackListener listener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = WXRequest
				.getPublicgetParameters(mActivity);
		// The channel's user id and name are sent under channelUid and channelUserName. On
		// success, the listener receives the uid and channelUserName returned by the server.
		keyValueMap.put("channelUid", uid);
		keyValueMap.put("channelUserName", username);
		task.onRequestPost(WXConfig.HOST + "/sdk/createChannelUser?", keyValueMap,
				new WXHttpListener() {
					@Override
					public void onResponseSucceed(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject o = new JSONObject(result);
								JSONObject data = o.getJSONObject("data");
								int code = o.getInt("result");
								if (code == 0) {
									String string = data.getString("uid");
									String channelUserName = data
											.getString("channelUserName");
									listener.loginSuccess(string,
											channelUserName);
									return;
								} else {
									// On a nonzero result, errorcode and msg are logged before
									// failing. If either field is missing, getString throws and
									// the caller receives "请求异常" instead of the server message.
									Log.e(TAG,
											"onUserRequest errorcode :"
													+ data.getString("errorcode"));
									Log.e(TAG, "onUserRequest msg :"
											+ data.getString("msg"));
									listener.loginFailure(data
											.getString("msg"));
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.loginFailure("请求异常");
							}
						}else {
							listener.loginFailure("请求异常");
						}
					}

					@Override
					public void onResponseFailure() {
						listener.loginFailure("请求异常");
					}
				});
	}

	/**
	 * 创建订单接口
	 */
	public static void onCreateOrderRequest(Activity mActivity, String uid,
			String username, WXPayInfo info, int price,
			final WXOrderCallBackListener mListener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = getPublicgetParameters(mActivity);
		// Order fields come from WXPayInfo, while the amount comes from the price argument, sent
		// as a decimal string (600 becomes "600").
		keyValueMap.put("orderId", info.getOrderId());
		keyValueMap.put("serverId", info.getServerId());
		keyValueMap.put("extraInfo", info.getExtraInfo());
		keyValueMap.put("roleId", info.getRoleId());
		keyValueMap.put("roleName", info.getRoleName());
		keyValueMap.put("grade", info.getGrade());
		keyValueMap.put("amount", price+"");
		keyValueMap.put("subject", info.getSubject());
		keyValueMap.put("desc", info.getDesc());
		keyValueMap.put("productDesc", info.getProductDesc());
		keyValueMap.put("productName", info.getProductName());
		// Putting the constant first keeps the comparison false, without an exception, when
		// gPlatformId is null. android_site is only sent for that platform id.
		if ("p8".equals(WXConfig.gPlatformId)) {
			keyValueMap.put("android_site", WXConfig.WX_GameName);
		}
		// This rewrites "channel" with the same value getPublicgetParameters already put. uid and
		// username are the caller's arguments.
		keyValueMap.put("channel", WXConfig.WX_ChannelId);
		keyValueMap.put("uid", uid);
		keyValueMap.put("username", username);
		
		// The dialog is shown before posting. The success callback dismisses it in a finally block
		// and the failure callback dismisses it directly, so both callback paths close it.
		final ProgressDialog dialogOrder = WXProgressUtil.show(mActivity, "", "正在创建订单！");

		task.onRequestPost(WXConfig.HOST + "/sdk/createorder",
				keyValueMap, new WXHttpListener() {

					@Override
					public void onResponseSucceed(String result) {
						WXLog.e(TAG, result);
						try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject o = new JSONObject(result);
								int code = o.getInt("result");
								if (code == 0) {// 请求成功
									List<PMDetail> list = new ArrayList<PMDetail>();
									JSONObject data = o.getJSONObject("data");
									// Each element of data.paytype becomes one PMDetail with its
									// paytype and desc, kept in server order. An empty array gives
									// an empty list to orderSuccess.
									JSONArray jsonArray = data.getJSONArray("paytype");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										String paytype = jsonObject.getString("paytype");
										String desc = jsonObject.getString("desc");
										PMDetail pmDetail = new PMDetail();
										pmDetail.setDesc(desc);
										pmDetail.setPaytype(paytype);
										list.add(pmDetail);
									}
									
									mListener.orderSuccess(list);
									return;
								} else {// 请求失败
									JSONObject data = o.getJSONObject("data");
									// A nonzero result passes the server's data.msg to
									// orderFailure. A JSON error on either branch falls to the
									// catch block and reports "请求失败".
									mListener.orderFailure(data.getString("msg"));
									return;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mListener.orderFailure("请求失败");
						}finally {
							WXProgressUtil.dismiss(dialogOrder);
						}
					}

					@Override
					public void onResponseFailure() {
						WXProgressUtil.dismiss(dialogOrder);
						mListener.orderFailure("请求失败");
					}
				});
	}
	
	/**
	 * 提交订单接口
	 */
	public static void onPMOrderRequest(Activity mActivity, String orderId,
			String paytype, final WXCommonListener<String> listener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = getPublicgetParameters(mActivity);
		// Asks the server for a payment order for the chosen pay type. On result 0, the server's
		// order_id is returned through onSuccess.
		keyValueMap.put("orderId", orderId);
		keyValueMap.put("paytype", paytype);
		
		final ProgressDialog dialogOrder = WXProgressUtil.show(mActivity, "", "请求中！");

		task.onRequestPost(WXConfig.HOST + "/sdk/getpayorder", keyValueMap,
				new WXHttpListener() {
					@Override
					public void onResponseSucceed(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject o = new JSONObject(result);
								JSONObject data = o.getJSONObject("data");
								int code = o.getInt("result");
								// Any nonzero result is logged with errorcode and msg and reported
								// through onFailure with msg. Parse errors report "网络连接失败".
								if (code == 0) {
									String order_id = data
											.getString("order_id");
									listener.onSuccess(order_id);
									return;
								} else {
									Log.e(TAG,
											"onPMOrderRequest errorcode :"
													+ data.getString("errorcode"));
									Log.e(TAG, "onPMOrderRequest msg :"
											+ data.getString("msg"));
									listener.onFailure(data.getString("msg"));
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.onFailure("网络连接失败");
							}finally {
								WXProgressUtil.dismiss(dialogOrder);
							}
						}
					}

					@Override
					public void onResponseFailure() {
						listener.onFailure("网络连接失败");
						WXProgressUtil.dismiss(dialogOrder);
					}
				});
	}

	/**
	 * 查询订单接口,查询该订单是否已经充值
	 */
	public static void onCheckOrderRequest(Activity mActivity,
			String order_id, final WXCommonListener<String> listener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = getPublicgetParameters(mActivity);
		// Asks whether the order has been paid, sending only the order id on top of the common
		// parameters.
		keyValueMap.put("orderId", order_id);
		
		final ProgressDialog dialogOrder = WXProgressUtil.show(mActivity, "", "请求中！");

		task.onRequestPost(WXConfig.HOST + "/sdk/checkorder",
				keyValueMap, new WXHttpListener() {
					@Override
					public void onResponseSucceed(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject o = new JSONObject(result);
								JSONObject data = o.getJSONObject("data");
								int code = o.getInt("result");

								// With result 0, the boolean data.status decides the outcome: true
								// gives onSuccess("success"), false gives onFailure with the
								// server's msg.
								if (code == 0) {
									boolean isOK = data.getBoolean("status");
									if (isOK) {
										listener.onSuccess("success");
									} else {
										listener.onFailure(data
												.getString("msg"));
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.onFailure("网络连接失败");
							}finally {
								WXProgressUtil.dismiss(dialogOrder);
							}
						}
					}

					@Override
					public void onResponseFailure() {
						listener.onFailure("网络连接失败");
						WXProgressUtil.dismiss(dialogOrder);
					}
				});
	}

	/**
	 * YYB 回调校验接口
	 */
	public static void onCheckYYBRequest(Activity mActivity, String data,
			final WXCommonListener<String> listener) {
		WXHttpTask task = new WXHttpTask();
		Map<String, String> keyValueMap = getPublicgetParameters(mActivity);
		keyValueMap.put("data", data);
		// Posts the caller's data together with the common parameters to a fixed callback path.
		// Only a successful parse reaches the listener.
		task.onRequestPost(WXConfig.HOST + "/sdk_callback/payback/111/1_2_2",
				keyValueMap, new WXHttpListener() {
					@Override
					public void onResponseSucceed(String result) {
						WXLog.e(TAG, result);
						try {
							if (!TextUtils.isEmpty(result)) {
								// A reply that starts with the byte-order mark U+FEFF would not
								// parse as JSON, so that first character is removed before
								// parsing.
								if(result != null && result.startsWith("\ufeff")){//去掉返回数据开头的BOM标示
									result = result.substring(1);
								}
								JSONObject o = new JSONObject(result);
								int code = o.getInt("result");
								JSONObject data = o.getJSONObject("data");
								// Only result 1 is treated as an error, and it is only logged.
								// Every other code, including 0, passes data.msg to onSuccess.
								if (code == 1) {
									Log.e(TAG,
											"onCheckYYBRequest errorcode :"
													+ data.getString("errorcode"));
									Log.e(TAG, "onCheckYYBRequest msg :"
											+ data.getString("msg"));
								} else {
									String msg = data.getString("msg");
									listener.onSuccess(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onResponseFailure() {

					}
				});
	}

	/**
	 * 获取所有接口必需的参数
	 */
	public static Map<String, String> getPublicgetParameters(Activity mActivity) {
		// Every request built here starts from a new map. The same device id fills both udid and
		// adid, the channel id fills both channelid and channel, and the version is fixed at
		// "3.0.2".
		Map<String, String> keyValueMap = new HashMap<String, String>();
		
		keyValueMap.put("udid",WXConfig.getDeviceID(mActivity));
		keyValueMap.put("adid",WXConfig.getDeviceID(mActivity));
		keyValueMap.put("aid", WXConfig.play800_aid);
		keyValueMap.put("channelid", WXConfig.WX_ChannelId);
		keyValueMap.put("channel", WXConfig.WX_ChannelId);
		keyValueMap.put("version", "3.0.2");

		// The timestamp is in whole seconds and is taken again on each call. The sign is the
		// lowercase MD5 of site, then time, then key, joined with no separator: site "s", time 100
		// and key "k" give MD5("s100k").
		long time = System.currentTimeMillis() / 1000;
		keyValueMap.put("site", WXConfig.play800_site);
		keyValueMap.put("sign", WXMD5Utils.MD5(WXConfig.play800_site + time + WXConfig.play800_key)
				.toLowerCase());
		// The same time value used in the signature is sent as "time", so the signed string can be
		// rebuilt from the sent site and time plus the key.
		keyValueMap.put("time", time + "");

		return keyValueMap;
	}
}
