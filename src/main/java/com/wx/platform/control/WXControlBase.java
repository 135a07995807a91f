/*
 * Holds the flow every channel subclass plugs into: initSDK stores the activity, settings and game
 * listener, shows an optional splash and then calls the subclass's initStart. Payment goes from
 * showChargePage to createOrder, check_login and a server order request, then either to a payment
 * method chooser (WXPM) or straight to the subclass's payStart. currentActivity, listener and
 * mTokenInfo are static, so all instances share one activity, one callback target and one
 * logged-in user. listener is null until initSDK runs, so the default hooks that call it throw
 * before then; the lifecycle and UI hooks are empty defaults for subclasses to override.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wx.appserver.WXPM;
import com.wx.appserver.WXTokenInfo;
import com.wx.platform.PMCallBackListener;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXOrderCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.model.PMDetail;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;
import com.wx.platform.utils.WXLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

public abstract class WXControlBase {

	protected static Activity currentActivity;
	protected static WXCallBackListener listener;
	/**
	 * Logged-in user, set by a subclass after login and cleared by the default onLogout; while it
	 * is null, check_login blocks payments.
	 */
	public static WXTokenInfo mTokenInfo;
	protected static final String TAG = "WXGeneral";
	protected boolean isSwitch = false;
	protected WXPayInfo payInfo;
	/**
	 * Settings from initSDK, read by initStart implementations.
	 */
	protected WXSetting wxInfo;

	// ===========================>渠道的开关资质初始化
	public void initSDK(Activity activity, WXSetting appInfo,
			WXCallBackListener listener) {
		// These fields must be set before ChannelSplash, because initStart, called at once or
		// after the splash, reads currentActivity and wxInfo.
		WXControlBase.currentActivity = activity;
		this.wxInfo = appInfo;
		WXControlBase.listener = listener;
		ChannelSplash(activity);
	}

	/**
	 * 子类必须实现的方法
	 */

	public abstract void initStart(Activity activity, com.wx.platform.model.WXSetting appInfo);

	// ===================> 显示用户登录界面
	public abstract void loginStart(Activity ctx, String extendedParam);

	public void showLoginView(Activity ctx, String extendedParam) {
		
		// Login is delegated unchanged; no state is checked or changed here.
		loginStart(ctx, extendedParam);
	}

	// ===================> 显示支付界面
	public abstract void payStart(Activity activity, WXPayInfo payInfo, int price);

	public void showChargePage(Activity ctx, WXPayInfo payInfo, int price) {
		// Stored on the base field; a subclass that declares its own payInfo must set it itself in
		// payStart.
		this.payInfo = payInfo;
		// The static token is passed so createOrder can read the user's id and name.
		createOrder(ctx, payInfo, price, mTokenInfo);
	}

	// ===================> 显示平台内置界面
	public void showDashboard(Activity ctx, int nPlace) {
		listener.OnShowDashboardListener(WXCallBackListener.WX_ShowDashboard_ERROR, "默认回调:本渠道暂无此接口使用");
	}

	public void onPausePage(Activity ctx) {
	}

	// ==================> 绑定后显示平台中心
	public void onCreateToolBar(Activity ctx, int nPlace) {

	}

	// ==================> 显示浮动按钮
	public void onToolShow(Activity ctx, double x, double y) {

	}

	// ==================> 隐藏浮动按钮
	public void onToolHide(Activity ctx) {

	}

	// ==================> 回收浮动按钮
	public void onToolRecycle(Activity ctx) {

	}

	// ==================> 切换账户
	public void onSwitchingaccount(Activity ctx) {
		listener.OnSwitchingaccountListener(WXCallBackListener.WX_Switchingaccount_OK, "");
	}

	// ==================> 注销账户
	public void onLogout(Activity ctx) {
		
		// With the token cleared, a later showChargePage stops in check_login with a not-logged-in
		// result.
		WXControlBase.mTokenInfo = null;
		listener.OnLogoutListener(WXCallBackListener.WX_LogoutCallBack_OK, "默认回调：注销账户成功");
	}

	// ==================> 拦截返回键
	public void onKeyBack(Activity ctx) {
		listener.OnOnKeyBackListener(WXCallBackListener.WX_KeyBack_OK, "默认回调：返回键调用成功");
	}

	// ==================> 退出平台
	public void onExit(Activity ctx) {
		listener.OnNoExitViewListener();
	}

	// ==================> 提交用户信息
	public void onSubmitUserInfo(Activity ctx, SubmitData data) {
		listener.OnSubmitUserInfoListener(WXCallBackListener.WX_SubmitUserInfo_SUCCESS, "默认回调:本渠道暂无此接口使用");
	}

	/**
	 * ==============================================
	 * 
	 * 子类可以不实现的接口
	 */

	public void onCreate(Activity activity) {
		
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent data) {
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
	}

	// ============================ 开屏界面显示【勿改】

	LinearLayout linearLayout;

	/**
	 * Shows the splash if one exists, otherwise starts init at once; in both cases it keeps the
	 * screen on, and con must be an Activity or the final cast throws.
	 */
	public void ChannelSplash(Context con) {
		// The id is greater than 0 only when a drawable named channelsplash exists.
		int Id = WXConfig.getDrawableResourceId(con, "channelsplash");
		if (Id > 0) {
			setFirstSplash(con, Id);
		} else {
			WXHelper.getInstance(con).e("WXGeneral",
					"not channelsplash,ignore this log");
			// Without a splash, initialisation starts now; with one, it starts when the splash is
			// removed.
			initStart(currentActivity, wxInfo);
		}
		((Activity) con).getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void setFirstSplash(Context context, int id) {
		// Held in a field so the delayed runnable can remove the same view.
		linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(android.view.Gravity.CENTER);
		String color = "";
		int SplashTime = 2000;
		// String concatenation turns a missing value into the text "null", which is why the checks
		// below compare with "null" rather than null.
		color += WXHelper.getMetaDataValue(context,
				"ChannelSplashBackgroundColor");
		String MetaDataSplashTime = "";
		MetaDataSplashTime += WXHelper.getMetaDataValue(context,
				"ChannelSplashTime");
		// Only plain digits pass, so "null" or "2.5" keep the default 2000 ms while "3000" gives
		// three seconds.
		Pattern pattern = Pattern.compile("^[0-9]+$");
		if (MetaDataSplashTime != null
				&& pattern.matcher(MetaDataSplashTime + "").find()) {
			SplashTime = Integer.valueOf(MetaDataSplashTime);
		}
		BitmapDrawable bmpDraw;
		int Width;
		int Height;
		int w;
		int h;
		if (!"null".equals(color)) {
			// The value is hex without the leading #, so FFFFFF becomes #FFFFFF; a value
			// parseColor cannot read makes it throw.
			linearLayout.setBackgroundColor(Color.parseColor("#" + color));
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		Resources r = context.getResources();
		// The bitmap is decoded only to read the image's width and height; the ImageView loads the
		// resource again by id.
		InputStream is = r.openRawResource(id);
		bmpDraw = new BitmapDrawable(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		final Bitmap bmp = bmpDraw.getBitmap();
		Width = bmp.getWidth();
		Height = bmp.getHeight();
		ImageView imageView = new ImageView(context);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(id);
		w = 0;
		h = 0;
		// The bounds follow the image's orientation. On a 1920x1080 display a portrait or square
		// image gets w=1080 and h=1920.
		if (Width <= Height) {
			w = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
			h = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		} else if (Height < Width) {
			w = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
			h = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		}
		// An image smaller than the bounds in both directions keeps its own size: an 800x600 image
		// on 1920x1080 gets bounds 1920x1080 and stays 800x600; otherwise the view takes the full
		// bounds and CENTER_INSIDE scales the image to fit.
		if (Width < w && Height < h) {
			imageView
					.setLayoutParams(new ViewGroup.LayoutParams(Width, Height));
		} else {
			imageView.setLayoutParams(new ViewGroup.LayoutParams(w,
					h));
		}
		final WindowManager mWm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		linearLayout.addView(imageView);
		// Added directly to the WindowManager, so the splash covers the activity without being
		// part of its layout.
		mWm.addView(linearLayout, mParams);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// After SplashTime milliseconds, the splash is removed before the channel SDK is
				// started.
				mWm.removeView(linearLayout);
				initStart(currentActivity, wxInfo);
			}
		}, SplashTime);
	}

	/**
	 * 创建订单
	 * 
	 * @param context
	 */
	private void createOrder(final Activity context,
			final WXPayInfo payInfo, final int price, WXTokenInfo mTokenInfo) {
		// When check_login returns true it has already sent the not-logged-in callback, so nothing
		// more is reported; otherwise the server creates the order for the token's id and name and
		// answers in orderSuccess or orderFailure.
		if (check_login(payInfo)) {
			return;
		}
		// 订单回调
		WXRequest.onCreateOrderRequest(context, mTokenInfo.getId(),
				mTokenInfo.getName(), payInfo, price,
				new WXOrderCallBackListener() {
					// The failure is reported when the dialog's confirm button is pressed, or when
					// the dialog is cancelled.
					public void orderFailure(String msg) {
						AlertDialog.Builder ab = new AlertDialog.Builder(
								context);
						WXLog.e(TAG, "创建订单失败:" + msg);
						ab.setMessage(msg);
						ab.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_FAILED,"创建订单失败", payInfo.getOrderId(), payInfo.getServerId(), "","");
									}
								});
						ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_FAILED,"创建订单失败", payInfo.getOrderId(), payInfo.getServerId(), "","");
							}
						});
						ab.show();
					}

					@Override
					public void orderSuccess(final List<PMDetail> list) {
						if (list != null && list.size() > 0) {
							// A single method with paytype "6" goes straight to the channel
							// payment without showing the chooser.
							if(list.size()==1 && "6".equals(list.get(0).getPaytype())){
								payStart(context, payInfo, price);
								return;
							}
							// With several methods, WXPM lets the user choose, and each of its
							// callbacks ends the flow in its own way.
							WXPM pay = new WXPM(context, list,
									payInfo.getOrderId(),
									payInfo.getProductName(), price + "",
									new PMCallBackListener<String>() {
										public void onSuccess(String msg) {
											// The chooser selected the channel's own payment.
											payStart(context, payInfo, price);
										}

										public void onFailure(String msg) {
											listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_FAILED, msg, payInfo.getOrderId(), payInfo.getServerId(), "","");
										}

										public void onPMSuccess() {
											// Payment completed inside the chooser: the server is
											// told first, then the game gets success.
											PayHandler(context, payInfo);
											listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_SUCCESS, "支付成功", payInfo.getOrderId(), payInfo.getServerId(), "","");
										};
									});
						} else {
							// A null or empty method list falls back to the channel payment.
							payStart(context, payInfo, price);
						}
					}
				});

	}

	protected void PayHandler(Activity context,
			WXPayInfo payInfo) {
		// Tells the server the order is paid; the Play800 subclass also calls this from its own
		// payment success handler.
		WXRequest.onPaySucceed(context, payInfo.getOrderId());
	};

	/**
	 * 检查是否登陆
	 * 
	 * @param payInfo
	 * @return true: 需要拦截，flase:不需要拦截
	 */
	public boolean check_login(WXPayInfo payInfo) {
		try {
			// A null token intercepts the payment; any exception, such as listener still being
			// null, also intercepts it but sends no callback.
			if (null == mTokenInfo) {
				listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_NOT_LOGIN,"未登录", payInfo.getOrderId(), "",
						"","");
				return true;
			}
		} catch (Exception e) {
			return true;
		}
		return false;
	}

}
