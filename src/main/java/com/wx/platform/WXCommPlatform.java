/*
 * A singleton entry point for the host app. initialize stores the activity, settings and listener,
 * and requests READ_PHONE_STATE. Once the permission is granted, it downloads a config keyed by
 * the channel id, copies the server URLs into WXConfig and preferences, and hands off to
 * WXControlCenter.inital. Most other methods forward lifecycle and feature calls to
 * WXControlCenter, WXPermission or WXSharePlugin. On a config failure, a retry dialog runs
 * initialize again with the stored fields.
 */
package com.wx.platform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.wx.platform.common.WXConfig;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;
import com.wx.platform.utils.WXLog;
import com.wx.platform.utils.WXPermission;
import com.wx.platform.utils.WXSharePlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class WXCommPlatform {

	/**
	 * Created on the first getInstance call, and the same object is returned after that.
	 */
	private static WXCommPlatform instance = null;

	private WXCallBackListener listener = null;

	private Activity ctx = null;

	private WXSetting info = null;

	private WXCommPlatform() {
	}

	public static WXCommPlatform getInstance() {
		if (instance == null) {
			synchronized (WXCommPlatform.class) {
				if (instance == null) {
					instance = new WXCommPlatform();
				}
			}
		}
		return instance;
	}

	public void initialize(final Activity ctx, final WXSetting info,
			final WXCallBackListener listener) {
		// Kept so that showTip's retry can call initialize again with the same arguments.
		this.listener = listener;
		this.ctx = ctx;
		this.info = info;
		WXPermission perm = WXPermission.getInstance();
		// A refusal reports FLAG_ERROR and stops. A grant starts the config download. The result
		// comes back through the forwarded permission callbacks.
		perm.requestPermission(ctx, new WXPermission.PermissionGrant() {
			@Override
			public void onPermissionRefuse() {
				listener.OnInitializeListener(
						WXCallBackListener.WX_Initialize_FLAG_ERROR, "权限被拒绝");
			}

			@Override
			public void onPermissionGranted() {
				requestURL(ctx, info, listener);
			}
		}, Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * 显示登录视图或注册视图
	 * 
	 * @param ctx
	 *            上下文句柄
	 * @param extraParam
	 *            预留参数
	 */
	public void showLoginView(Activity ctx, String extraParam) {
		WXControlCenter.getInstance().showLoginView(ctx, extraParam);
	}

	public void showChargePage(Activity ctx, WXPayInfo payInfo, int price) {
		WXControlCenter.getInstance().showChargePage(ctx, payInfo, price);
	}

	public void showDashboard(Activity ctx, int nFlag) {
		WXControlCenter.getInstance().showDashboard(ctx, nFlag);
	}

	/**
	 * Forwards to the same WXControlCenter.onPause as onPause below.
	 */
	public void onPausePage(Activity ctx) {
		WXControlCenter.getInstance().onPause(ctx);
	}

	public void onCreateToolBar(Activity ctx, int place) {
		WXControlCenter.getInstance().onCreateToolBar(ctx, place);
	}

	public void onToolShow(final Activity ctx, double x, double y) {
		WXControlCenter.getInstance().onToolShow(ctx, x, y);
	}

	public void onToolHide(final Activity ctx) {
		WXControlCenter.getInstance().onToolHide(ctx);
	}

	public void onToolRecycle(Activity ctx) {
		WXControlCenter.getInstance().onToolRecycle(ctx);
	}

	public void onSwitchingaccount(Activity ctx) {
		WXControlCenter.getInstance().onSwitchingaccount(ctx);
	}

	public void onSubmitUserInfo(Activity ctx, SubmitData data) {
		WXControlCenter.getInstance().onSubmitUserInfo(ctx, data);
	}

	public void onLogout(Activity ctx) {
		WXControlCenter.getInstance().onLogout(ctx);
	}

	public void onKeyBack(Activity ctx) {
		WXControlCenter.getInstance().onKeyBack(ctx);
	}

	public void onExit(Activity ctx) {
		WXControlCenter.getInstance().onExit(ctx);
	}

	public void onShare(Activity ctx, String title, String content,
			String url, String imagePath, String imageUrl) {
		WXSharePlugin.getInstance().showShare(ctx, title, content, url, imagePath, imageUrl);
	}

	public void onCreate(Activity activity) {
		WXControlCenter.getInstance().onCreate(activity);
	}

	public void onStart(Activity activity) {
		WXControlCenter.getInstance().onStart(activity);
	}

	public void onRestart(Activity activity) {
		WXControlCenter.getInstance().onRestart(activity);
	}

	public void onResume(Activity activity) {
		WXControlCenter.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
		WXControlCenter.getInstance().onPause(activity);
	}

	public void onStop(Activity activity) {
		WXControlCenter.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity) {
		WXControlCenter.getInstance().onDestroy(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		WXControlCenter.getInstance().onNewIntent(activity, intent);
	}

	/**
	 * WXControlCenter receives the result before WXPermission.
	 */
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		WXControlCenter.getInstance().onActivityResult(activity, requestCode,
				resultCode, data);
		WXPermission.getInstance().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	public void onConfigurationChanged(Activity activity,
			Configuration newConfig) {
		WXControlCenter.getInstance().onConfigurationChanged(activity,
				newConfig);
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
		WXControlCenter.getInstance().onSaveInstanceState(activity, outState);
	}

	public void onRestoreInstanceState(Activity activity,
			Bundle savedInstanceState) {
		WXControlCenter.getInstance().onRestoreInstanceState(activity,
				savedInstanceState);
	}

	public void onRequestPermissionsResult(Activity activity,
			int requestCode, String[] permissions, int[] grantResults) {
		// WXPermission receives the result here before WXControlCenter, the reverse of
		// onActivityResult.
		WXPermission.getInstance().onRequestPermissionsResult(activity,
				requestCode, permissions, grantResults);
		WXControlCenter.getInstance().onRequestPermissionsResult(activity,
				requestCode, permissions, grantResults);
	}
	
	@SuppressLint("NewApi")
	private void showTip(Activity mContext) {
		@SuppressWarnings("deprecation")
		AlertDialog.Builder mdialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		mdialog.setTitle("帮助");
		mdialog.setMessage("网络连接失败,请检查网络!");
		mdialog.setCancelable(false);
		mdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (null != ctx && null != info && null != listener) {
					initialize(ctx, info, listener);
				}
			}
		});
		mdialog.create().show();
	}
	
	private void requestURL(final Activity ctx, final WXSetting info,
			final WXCallBackListener listener) {
		// The download runs in the background. Parsing, preference writes and callbacks run on the
		// main thread in onPostExecute.
		new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... params) {
				// The download returns nothing. onPostExecute reads its content back through
				// WXConfig.ReadTxtFile.
				WXConfig.download(ctx, params[0]);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				String json = WXConfig.ReadTxtFile(ctx);
				// Empty content shows the retry tip and also reports FLAG_ERROR.
				if (TextUtils.isEmpty(json)) {
					showTip(ctx);
					listener.OnInitializeListener(
							WXCallBackListener.WX_Initialize_FLAG_ERROR,
							"当前网络连接失败");
				} else {
					try {
						// The config needs a url_address object with all four keys. A missing key
						// throws JSONException, which is handled like an empty config.
						JSONObject url_address = new JSONObject(json)
								.getJSONObject("url_address");
						String general_url = url_address.getString("general_url");
						String platform_url = url_address.getString("platform_url");
						String pay_url = url_address.getString("pay_url");
						String data_url = url_address.getString("data_url");
						WXLog.e("Play800", platform_url);
						WXLog.e("Play800", general_url);
						WXLog.e("Play800", pay_url);
						WXLog.e("Play800", data_url);
						// PAY is the base URL that WXPmView uses to build the payment page
						// address.
						WXConfig.HOST = general_url;
						WXConfig.PAY = pay_url;
						// All four URLs and the cid are saved to the "wxsdk" preferences with a
						// synchronous commit.
						SharedPreferences sp = ctx.getSharedPreferences(
								"wxsdk", Context.MODE_PRIVATE);
						sp.edit().putString("platform_url", platform_url)
								.putString("pay_url", pay_url)
								.putString("data_url", data_url)
								.putString("general_url", general_url)
								.putString("cid", info.getCid()).commit();
						WXHelper.getInstance(ctx).e("WXCommPlatform",
								"url success");
						// Control passes to WXControlCenter only after the config has been parsed
						// and saved.
						WXControlCenter.getInstance()
								.inital(ctx, info, listener);
					} catch (JSONException e) {
						e.printStackTrace();
						showTip(ctx);
						listener.OnInitializeListener(
								WXCallBackListener.WX_Initialize_FLAG_ERROR,
								"当前网络连接失败");
					}
				}
			}
		}.execute(info.getCid().replace("C", ""));
	}
}
