/*
 * Data-reporting adapter that WXControlCenter calls for each SDK action and lifecycle event. Two
 * paths do real work: initSDK activates Play800Data with the aid, key and site held in WXConfig,
 * and onSubmitUserInfo turns submitted role data plus WXControlBase.mTokenInfo into a LoginInfo
 * report. Every other method only writes a log line under TAG. initSDK runs from WXControlCenter's
 * init path, ahead of any login report.
 */
package com.wx.platform.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jalralio.CommonData.InitDataInfo;
import com.jalralio.CommonData.LoginInfo;
import com.jalralio.CommonData.Play800Data;
import com.wx.platform.common.WXConfig;
import com.wx.platform.control.WXControlBase;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;

public class WXPlay800DataProxy {

	private static final String TAG = "WXPlay800DataProxy";

	private static WXPlay800DataProxy instance = null;

	private WXPlay800DataProxy() {
	}

	public static WXPlay800DataProxy getInstance() {
		if (instance == null) {
			synchronized (WXPlay800DataProxy.class) {
				if (instance == null)
					instance = new WXPlay800DataProxy();
			}
		}
		return instance;
	}

	/**
	 * 初始化SDK
	 * @param act
	 */
	public void initSDK(final Activity act)  {
		// InitDataInfo carries whatever the static WXConfig fields hold at call time.
		InitDataInfo initinfo = new InitDataInfo();
		initinfo.setAid(WXConfig.play800_aid);
		initinfo.setDataKey(WXConfig.play800_key);
		initinfo.setDataSite(WXConfig.play800_site);
		Play800Data.getInstance().ActivateSDK(act, initinfo);
	}

	/**
	 * 登录成功时手动回调
	 * @param loginInfo 登录时传入的角色信息
	 */
	public void onLoginSuccess(LoginInfo loginInfo){
		// Called only from onSubmitUserInfo, for submissions whose type id is 0.
		Play800Data.getInstance().LoginSDK(loginInfo);
	}

	//程序初始化时调用
	public void initialize(final Activity activity) {
		WXLog.e(TAG, "initialize");
	}

	public void showLoginView(Activity activity) {
		WXLog.e(TAG, "showLoginView");
	}

	public void showChargePage(Activity activity, WXPayInfo payInfo) {
		// payInfo must be non-null, since toString and getAmount are called on it for the log
		// line.
		WXLog.e(TAG, "showChargePage :" + payInfo.toString() + ";price =" + payInfo.getAmount());
	}

	public void onSubmitUserInfo(Activity ctx, SubmitData info) {
		if(WXControlBase.mTokenInfo!=null){
			LoginInfo info1 = new LoginInfo();
			info1.setExt("");
			info1.setExt_1("");
			info1.setLevel(info.getRoleLevel());
			info1.setRoleid(info.getRoleId());
			info1.setRolename(info.getRoleName());
			info1.setSid(info.getZoneId());
			info1.setOnlinetime(info.getOnLineTime());
			info1.setUid(WXControlBase.mTokenInfo.getId());
			// Username falls back to the token id when the token name is empty, the same rule as
			// Play800_UserInfo_ThirdParty_Processor.
			info1.setUsername(TextUtils.isEmpty(WXControlBase.mTokenInfo.getName())?WXControlBase.mTokenInfo.getId():WXControlBase.mTokenInfo.getName());
			// Only type id 0 sends a login report; for other types info1 is built and then
			// discarded.
			if(info.getTypeId()==0) {
				onLoginSuccess(info1);
			}
		}
		// These log lines run for every submission, token or not, and info must be non-null
		// because toString is called on it.
		WXHelper.getInstance(ctx).e(TAG, "onSubmitUserInfo :" + info.toString());
		WXHelper.getInstance(ctx).e(TAG, "onSubmitUserInfo 数据报送接口,请根据typeid调用. 此接口分为三种报送类型 :" +
				"1.SubmitData.TYPEID_ENTER_SERVER 进入服务器调用." +
				"2.TYPEID_CREATE_ROLE 创建角色时调用. 3.TYPEID_LEVELUP 角色升级时调用");
		WXHelper.getInstance(ctx).e(TAG, "onSubmitUserInfo 注意," +
				"1.三种报送方式必须调用. " +
				"2.createRoleTime 字段为10位时间戳," +
				"3. 数据报送必须在登录成功后调用");
	}

	public void showDashboard(Activity activity) {
		WXLog.e(TAG, "showDashboard");
	}

	public void onPausePage(Activity activity) {
		WXLog.e(TAG, "onPausePage");
	}

	public void onCreateToolBar(Activity activity) {
		WXLog.e(TAG, "onCreateToolBar");
	}

	public void onToolShow(Activity activity) {
		WXLog.e(TAG, "showChargePage");
	}

	public void onToolHide(Activity activity) {
		WXLog.e(TAG, "onToolHide");
	}

	public void onToolRecycle(Activity activity) {
		WXLog.e(TAG, "onToolRecycle");
	}

	/**
	 * 切换帐号
	 */
	public void onSwitchingaccount(Activity activity) {
		WXLog.e(TAG, "onSwitchingaccount");
	}

	/**
	 * 登出游戏
	 */
	public void onLogout(Activity activity) {
		WXLog.e(TAG, "onLogout");
	}

	/**
	 * 按返回键时调用
	 */
	public void onKeyBack(Activity activity) {
		WXLog.e(TAG, "onKeyBack");
	}

	/**
	 * 退出游戏
	 */
	public void onExit(Activity activity) {
		WXLog.e(TAG, "onExit");
	}

	//activity生命周期：
	public void onCreate(Activity activity) {
		WXLog.e(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		WXLog.e(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		WXLog.e(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		WXLog.e(TAG, "onDestroy");
	}

	public void onResume(Activity activity) {
		WXLog.e(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		WXLog.e(TAG, "onPause");
	}

	public void onRestart(Activity activity) {
		WXLog.e(TAG, "onRestart");
	}

	public void onNewIntent(Activity activity) {
		WXLog.e(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity) {
		WXLog.e(TAG, "onActivityResult");
	}

	public void onConfigurationChanged(Activity activity) {
		WXLog.e(TAG, "onConfigurationChanged");
	}

	public void onSaveInstanceState(Activity activity) {
		WXLog.e(TAG, "onSaveInstanceState");
	}

	public void onRestoreInstanceState(Activity activity) {
		WXLog.e(TAG, "onRestoreInstanceState");
	}

	public void onRequestPermissionsResult(Activity activity) {
		WXLog.e(TAG, "onRequestPermissionsResult");
	}
}
