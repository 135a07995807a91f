/*
 * Connects the shared channel base to the P8SDK login and payment SDK and, when configured, to
 * TeaAgent analytics. The base class starts things: after its splash it calls initStart, which
 * hands P8SDK a PListener. Init, login, logout and payment results come back through that listener
 * and are mapped to WXCallBackListener codes. A successful SDK login is confirmed with the game's
 * server before the shared static token is set and the floating tool is shown. Every TeaAgent call
 * depends on tt_appid, which is read only in onCreate, so onCreate must run first for the resume,
 * pause, register and purchase events to be sent.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jalralio.sdk.P8SDK;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.UserEntity;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.wx.appserver.WXTokenInfo;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXUserCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXChannelLoginAuthentication;
import com.wx.platform.utils.WXGetUserInfoJsonUtils;
import com.wx.platform.utils.WXHelper;
import com.wx.platform.utils.WXLog;

public class  Play800ControlCenter extends WXControlBase {
	/**
	 * Lazily created single instance; the constructor is private, so getInstance is the only way
	 * to obtain it.
	 */
	private static Play800ControlCenter controlCenter = null;
	private static String TAG = "play800";
	/**
	 * Order being paid, set by payStart and read by PayListener to fill every pay callback; this
	 * private field hides the base class's payInfo, so the base's showChargePage assignment does
	 * not reach it.
	 */
	private WXPayInfo payInfo;
	/**
	 * Amount given to payStart in the game's integer units, used both for the P8SDK money string
	 * and for the purchase event.
	 */
	private int price;
	/**
	 * TeaAgent app id from manifest metadata; while it is null or "0", every TeaAgent call in this
	 * class is skipped.
	 */
	private String tt_appid = null;
	private String tt_appname = null;

	private Play800ControlCenter() {
	}

	public static Play800ControlCenter getInstance() {
		if (controlCenter == null) {
			// The second null check inside the lock keeps two threads that both passed the first
			// check from creating two instances.
			synchronized (Play800ControlCenter.class) {
				if (controlCenter == null)
					controlCenter = new Play800ControlCenter();
			}
		}
		return controlCenter;
	}
	@Override
	public void onCreate(final Activity activity) {
		try{
			// Tildes are stripped from both metadata values; if a lookup gives null, toString
			// throws, the catch below absorbs it and tt_appid stays null.
			tt_appid = WXHelper.getMetaDataValue(activity, "TT_AppId").toString().replace("~","");
			tt_appname = WXHelper.getMetaDataValue(activity, "TT_AppName").toString().replace("~","");
			if (tt_appid != null && !"0".equals(tt_appid) && !"0".equals(tt_appname)) {
				WXLog.e(TAG, "toutiao init");
				// Name and channel are both set from tt_appname; parseInt throws on a non-numeric
				// id, and that is caught as well.
				TeaAgent.init(TeaConfigBuilder.create(activity)
						.setAppName(tt_appname)
						.setChannel(tt_appname)
						.setAid(Integer.parseInt(tt_appid))
						.createTeaConfig());
			}
		}catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	// 子类必须实现的接口
	@Override
	public void initStart(Activity activity, WXSetting appInfo) {
		// Reads the settings stored by the base initSDK rather than the appInfo parameter: game
		// name becomes site, app key becomes key and CP name becomes aid.
		InitInfo info = new InitInfo();
		info.setSite(wxInfo.getGameName());
		info.setKey(wxInfo.getAppKey());
		info.setAid(wxInfo.getCpName());
		// The outcome arrives asynchronously in play800callbacklistener.InitListener.
		P8SDK.getInstance().initSDK(activity, info, play800callbacklistener);
	}

	@Override
	public void loginStart(Activity ctx, String extendedParam) {
		P8SDK.getInstance().login();
	}

	@Override
	public void payStart(Activity activity, WXPayInfo payInfo,int price) {
		this.payInfo = payInfo;
		this.price = price;
		PayInfo play800payInfo = new PayInfo();
		play800payInfo.setOrder(payInfo.getOrderId());// 订单 唯一标记
		// Division is by 100.00 in floating point, so a price of 648 is sent as "6.48" and 600 as
		// "6.0".
		play800payInfo.setMoney(String.valueOf(price / 100.00));// 金额
		play800payInfo.setRoleid(
		payInfo.getRoleId());// 角色id
		play800payInfo.setRolename(
		payInfo.getRoleName());// 角色名称
		play800payInfo.setServerid(
		payInfo.getServerId());// 服务器id
		play800payInfo.setProductName(
		payInfo.getProductName());// 游戏商品名称
		play800payInfo.setWaresid(
		payInfo.getProductId());// 商品id
		play800payInfo.setExtraInfo(
		payInfo.getExtraInfo());// 透传参数
		// The result comes back through PayListener, which relies on the two fields set at the top
		// of this method.
		P8SDK.getInstance().pay(play800payInfo);
	}

	// 注册事件
	private PListener play800callbacklistener = new PListener() {

		@Override
		public void InitListener(PEnum pEnum, String msg) {
			if (pEnum == PEnum.WX_INITIALIZE_SUCCESS) {
				listener.OnInitializeListener(WXCallBackListener.WX_Initialize_FLAG_NORMAL, msg);

			} else {
				listener.OnInitializeListener(WXCallBackListener.WX_Initialize_FLAG_ERROR, msg);
			}
		}

		@Override
		public void LogoutListener(PEnum pEnum, String msg) {
			if (pEnum == PEnum.WX_LOGOUT_SUCCESS) {
				listener.OnLogoutListener(WXCallBackListener.WX_LogoutCallBack_OK, msg);

			} else {
				listener.OnLogoutListener(WXCallBackListener.WX_LogoutCallBack_ERROR, msg);
			}
		}

		@Override
		public void PayListener(PEnum pEnum, String msg,
				String order) {
			if (pEnum == PEnum.WX_PAY_SUCCESS) {
				// Success is reported with 12, failure with 13 and close with 0,
				// the same codes the base class uses.
				listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_SUCCESS, "支付成功", payInfo.getOrderId(),
						payInfo.getServerId(), "","");

				try
	 					{PayHandler(currentActivity, payInfo);

					// Purchase analytics need TeaAgent configured and a logged-in user, because
					// the user id is the SharedPreferences key.
					if (tt_appid != null&& !"0".equals(tt_appid)&& WXControlBase.mTokenInfo != null) {
						SharedPreferences sp = currentActivity
								.getSharedPreferences("wxsdk",
										Context.MODE_PRIVATE);
						// At most one purchase event is sent per user id on this device, and only
						// for a price of 1000 or less; the flag is committed before the event, so
						// later payments by the same user are skipped.
						if (!sp.getBoolean(WXControlBase.mTokenInfo.getId(),false) && price <= 1000) {
							WXLog.e(TAG, "toutiao purchase");
							sp.edit().putBoolean(
									WXControlBase.mTokenInfo.getId(), true)
									.commit();
							// price / 100 is integer division here, so 648 is reported as 6.
							EventUtils.setPurchase(null, null, null, 1, null,
									null, true, price / 100);
						}
					}} catch (Exception e) {
				 	 	}

			} else if (pEnum == PEnum.WX_PAY_FAILURE) {
				listener.OnPayProcessListener(WXCallBackListener.WX_PayProcess_FAILED, "支付失败",
						payInfo.getOrderId(), payInfo.getServerId(), "","");
			} else if (pEnum == PEnum.WX_PAY_CLOSE) {
				listener.OnPayProcessListener(0, "支付关闭", payInfo.getOrderId(),
						payInfo.getServerId(), "","");
			}
		}

		@Override
		public void LoginListener(PEnum pEnum, String msg,
				final UserEntity entry) {
			if (pEnum == PEnum.WX_LOGIN_SUCCESS) {
				// The SDK login is checked with the game's server using uid and account; only that
				// server's answer decides success or failure.
				WXRequest.onUserRequest(currentActivity, entry.getUid(),
						entry.getAccount(), new WXUserCallBackListener() {

							@Override
							public void loginSuccess(String id, String username) {
								// Setting the shared static token is what lets the base
								// check_login allow later payments and the purchase event find a
								// user id.
								mTokenInfo = new WXTokenInfo();
								mTokenInfo.setName(username);
								mTokenInfo.setId(id);
								String data = WXChannelLoginAuthentication
										.getInstance()
										.getRAW_P8(entry.getUid(),
												entry.getAccount(),
												entry.getSessionid());
								// The login data sent to the game is built from the server id and
								// name, then combined by Mosaic_return with the string getRAW_P8
								// makes from uid, account and session id.
								String extra = WXGetUserInfoJsonUtils
										.getInstance()
										.Play800_UserInfo_ThirdParty_Processor(
												id, username);
								extra = WXGetUserInfoJsonUtils.getInstance()
										.Mosaic_return(extra, data);
								WXLog.e(TAG, "登录成功");
								listener.OnLoginListener(WXCallBackListener.WX_Login_USER_SUCCESS, "登录成功", extra, "",
										WXConfig.gPlatformId,
										wxInfo.getServerId());

								// The floating tool is shown only after a confirmed login.
								onCreateToolBar(currentActivity, 1);

							}

							@Override
							public void loginFailure(String message) {
								listener.OnLoginListener(WXCallBackListener.WX_Login_USER_FAIL, "登录失败", "", "",
										WXConfig.gPlatformId,
										wxInfo.getServerId());
								WXLog.e(TAG, "登录失败:" + message);
							}

						});
			} else {
				listener.OnLoginListener(WXCallBackListener.WX_Login_USER_FAIL, "登录失败", "", "",
						WXConfig.gPlatformId, wxInfo.getServerId());
			}
		}
	};

	@Override
	public void onCreateToolBar(Activity ctx, int place) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; ctx and place are ignored and the tool appears 2000 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				P8SDK.getInstance().showFloatTool();
			}
		}, 2000);
	}

	@Override
	public void onToolRecycle(Activity ctx) {
		// Posted to the UI thread so the tool can be closed from any thread.
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				P8SDK.getInstance().closeFloatTool();
			}
		});
	}

	@Override
	public void onLogout(Activity ctx) {

		// No callback is sent here; the result reaches the game through LogoutListener.
		P8SDK.getInstance().logout();

	}

	@Override
	public void onSubmitUserInfo(Activity ctx, SubmitData wxSubUserInfo) {
		// Only type 1 sends the register event; unlike the base version, no
		// OnSubmitUserInfoListener callback is sent for any type.
		if (wxSubUserInfo.getTypeId() == 1) {
			if (tt_appid != null && !"0".equals(tt_appid)) {
				WXLog.e(TAG, "toutiao register");
				EventUtils.setRegister("p8", true);
			}
		}
	}

	@Override
	public void onResume(Activity activity) {
		// P8SDK gets the lifecycle call whether or not TeaAgent is configured; the same order is
		// kept in onPause.
		P8SDK.getInstance().onResume();
		try{
			if (tt_appid != null && !"0".equals(tt_appid) ) {
				WXLog.e(TAG, "toutiao onResume");
				TeaAgent.onResume(activity);		    
			}
		}catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause(Activity activity) {
		P8SDK.getInstance().onPause();
		try{
			if (tt_appid != null && !"0".equals(tt_appid) ) {
				WXLog.e(TAG, "toutiao onPause");
				TeaAgent.onPause(activity);		    
			}
		}catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		P8SDK.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		P8SDK.getInstance()
				.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		P8SDK.getInstance().onRequestPermissionsResult(activity, requestCode,
				permissions, grantResults);
	}
}
