/*
 * Single entry point the game calls for SDK actions and Activity lifecycle events, fanning each
 * one out to two singletons: WXPlay800DataProxy first, then Play800ControlCenter. SDK actions
 * (init, login view, payment, dashboard, toolbar, account switch, logout, back key, exit,
 * user-info submission) run only when WXConfig.gPlatformId equals "p8", and do nothing for any
 * other id. Lifecycle calls are forwarded with no platform check. The class keeps no state of its
 * own, so ordering rests on the callee singletons, with inital setting up both sides in one call.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.wx.platform.WXCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXPlay800DataProxy;

public class WXControlCenter {

	private static WXControlCenter instance = null;

	private WXControlCenter() {
	}

	/**
	 * Lazily creates the singleton with double-checked locking on the class object: the outer null
	 * test skips the lock once an instance exists, and the inner test stops two threads that both
	 * saw null from building two instances.
	 */
	public static WXControlCenter getInstance() {
		if (instance == null) {
			synchronized (WXControlCenter.class) {
				if (instance == null)
					instance = new WXControlCenter();
			}
		}
		return instance;
	}


	/**
	 * 应用初始化
	 * @param ctx
	 * 上下文
	 * @param appinfo
	 * SDK初始化参数
	 * @param cb
	 * SDK初始化回调监听
	 */
	public void inital(Activity ctx, WXSetting appinfo,
			WXCallBackListener cb) {
		// The literal is the receiver of equals, so a null gPlatformId just fails the check
		// instead of throwing; for any id but "p8" nothing is initialized and cb is never handed
		// on from here.
		if ("p8".equals(WXConfig.gPlatformId)) {
			Play800ControlCenter.getInstance().initSDK(ctx, appinfo, cb);
			// Data-reporting setup happens only in this branch, after the control-center init, and
			// initdata has no other caller in this class.
			initdata(ctx);
		}
	}

	/**
	 * 初始化数据上报SDK
	 * @param act
	 * 上下文
	 */
	private void initdata(final Activity act){
		// Activation with the configured aid, key and site comes before initialize, which on the
		// proxy only writes a log line.
		WXPlay800DataProxy.getInstance().initSDK(act);
		WXPlay800DataProxy.getInstance().initialize(act);
	}


	/**
	 * SDK登录界面展示接口
	 * 
	 * @param ctx
	 * @param channelparams
	 * 
	 */
	public void showLoginView(Activity ctx, String channelparams) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			// Every SDK action below follows this pattern, proxy first and then
			// Play800ControlCenter with the full arguments; here the proxy receives only the
			// Activity, not channelparams.
			WXPlay800DataProxy.getInstance().showLoginView(ctx);
			Play800ControlCenter.getInstance().showLoginView(ctx, channelparams);
		}
	}

	/**
	 * SDK支付调用接口
	 * 
	 * @param ctx
	 * @param payinfo
	 * 支付参数
	 * @param price
	 * 支付金额
	 */
	public void showChargePage(Activity ctx, WXPayInfo payinfo,
			int price) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().showChargePage(ctx, payinfo);
			// price goes only to Play800ControlCenter; the proxy logs payinfo.getAmount() instead,
			// and payinfo must be non-null because the proxy calls toString on it.
			Play800ControlCenter.getInstance().showChargePage(ctx, payinfo, price);
		}
	}

	/**
	 * 打开用户中心界面
	 * 
	 * @param ctx
	 * @param nFlag
	 * 打开用户中心的标签页
	 */
	public void showDashboard(Activity ctx, int nFlag) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().showDashboard(ctx);
			// nFlag, the user-center tab, reaches only Play800ControlCenter, as do the position
			// and x, y offsets in the toolbar methods.
			Play800ControlCenter.getInstance().showDashboard(ctx, nFlag);
		}
	}

	/**
	 * 暂停页面
	 * @param ctx
	 */
	public void onPausePage(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onPausePage(ctx);
			Play800ControlCenter.getInstance().onPausePage(ctx);
		}
	}

	/**
	 * 创建工具条
	 * @param ctx
	 * @param position
	 * 位置
	 */
	public void onCreateToolBar(Activity ctx,int position) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onCreateToolBar(ctx);
			Play800ControlCenter.getInstance().onCreateToolBar(ctx, position);
		}
	}

	/**
	 * 显示工具条
	 * @param ctx
	 * @param x
	 * Offset 的x
	 * @param y
	 * Offset 的y
	 */
	public void onToolShow(Activity ctx,double x,double y) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onToolShow(ctx);
			Play800ControlCenter.getInstance().onToolShow(ctx,x,y);
		}
	}

	/**
	 * 隐藏工具条
	 * @param ctx
	 */
	public void onToolHide(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onToolHide(ctx);
			Play800ControlCenter.getInstance().onToolHide(ctx);
		}
	}

	/**
	 * 回收工具条
	 * @param ctx
	 */
	public void onToolRecycle(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onToolRecycle(ctx);
			Play800ControlCenter.getInstance().onToolRecycle(ctx);
		}
	}

	/**
	 * 切换帐号
	 */
	public void onSwitchingaccount(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onSwitchingaccount(ctx);
			Play800ControlCenter.getInstance().onSwitchingaccount(ctx);
		}
	}

	/**
	 * 登出游戏
	 */
	public void onLogout(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onLogout(ctx);
			Play800ControlCenter.getInstance().onLogout(ctx);
		}
	}

	/**
	 * 按返回键时调用
	 */
	public void onKeyBack(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onKeyBack(ctx);
			Play800ControlCenter.getInstance().onKeyBack(ctx);
		}
	}

	/**
	 * 退出游戏
	 */
	public void onExit(Activity ctx) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			WXPlay800DataProxy.getInstance().onExit(ctx);
			Play800ControlCenter.getInstance().onExit(ctx);
		}
	}

	/**
	 * 进入游戏时进行数据提交
	 */
	public void onSubmitUserInfo(Activity ctx, SubmitData info) {
		if ("p8".equals(WXConfig.gPlatformId)) {
			// The proxy sends a login report from info only when WXControlBase.mTokenInfo is
			// non-null and the type id is 0; otherwise it just logs.
			WXPlay800DataProxy.getInstance().onSubmitUserInfo(ctx,info);
			Play800ControlCenter.getInstance().onSubmitUserInfo(ctx,info);
		}
	}

	//activity生命周期：
	public void onCreate(Activity activity) {
		// Lifecycle forwarding has no "p8" check, so these run for any platform id; the proxy side
		// of each only logs.
		WXPlay800DataProxy.getInstance().onCreate(activity);
		Play800ControlCenter.getInstance().onCreate(activity);
	}

	public void onStart(Activity activity) {
		WXPlay800DataProxy.getInstance().onStart(activity);
		Play800ControlCenter.getInstance().onStart(activity);
	}

	public void onStop(Activity activity) {
		WXPlay800DataProxy.getInstance().onStop(activity);
		Play800ControlCenter.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity) {
		WXPlay800DataProxy.getInstance().onDestroy(activity);
		Play800ControlCenter.getInstance().onDestroy(activity);
	}

	public void onResume(Activity activity) {
		WXPlay800DataProxy.getInstance().onResume(activity);
		Play800ControlCenter.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
		WXPlay800DataProxy.getInstance().onPause(activity);
		Play800ControlCenter.getInstance().onPause(activity);
	}

	public void onRestart(Activity activity) {
		WXPlay800DataProxy.getInstance().onRestart(activity);
		Play800ControlCenter.getInstance().onRestart(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		// The intent, like the codes and data in onActivityResult and the bundles in the state
		// methods, goes to Play800ControlCenter alone.
		WXPlay800DataProxy.getInstance().onNewIntent(activity);
		Play800ControlCenter.getInstance().onNewIntent(activity, intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		WXPlay800DataProxy.getInstance().onActivityResult(activity);
		Play800ControlCenter.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		WXPlay800DataProxy.getInstance().onConfigurationChanged(activity);
		Play800ControlCenter.getInstance().onConfigurationChanged(activity,newConfig);
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
		WXPlay800DataProxy.getInstance().onSaveInstanceState(activity);
		Play800ControlCenter.getInstance().onSaveInstanceState(activity,outState);
	}

	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		WXPlay800DataProxy.getInstance().onRestoreInstanceState(activity);
		Play800ControlCenter.getInstance().onRestoreInstanceState(activity,savedInstanceState);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Permission results skip the proxy entirely and go straight to Play800ControlCenter.
		Play800ControlCenter.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
	}
}
