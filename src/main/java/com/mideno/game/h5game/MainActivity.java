/*
 * Hosts an HTML5 game in a WebView and links it to a platform SDK reached through the
 * WXCommPlatform singleton. onCreate sets the shared context field, loads the page with a
 * JavaScript bridge named H5Game, then initializes the SDK with a callback listener. Page calls to
 * the bridge start SDK actions such as login, logout, exit, role reporting and payment. SDK
 * results come back through the listener, which shows a toast and calls a same-named global
 * JavaScript function in the page, so the page must define those functions. Every lifecycle
 * callback is also passed on to the SDK.
 */
package com.mideno.game.h5game;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.Toast;

import com.fkyyq.ytt.hs.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;

import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
	protected static final String TAG = "Play800";
	Button login;

	/**
	 * Each lifecycle forwarder calls the superclass first and then passes the same arguments to
	 * the SDK, using the context field that onCreate sets before any of these callbacks can run.
	 */
	protected void onStart() {
		super.onStart();
		WXCommPlatform.getInstance().onStart(context);
	}

	public void onStop() {
		super.onStop();
		WXCommPlatform.getInstance().onStop(context);
	}

	public void onDestroy() {
		super.onDestroy();
		WXCommPlatform.getInstance().onDestroy(context);
	}

	public void onResume() {
		super.onResume();
		WXCommPlatform.getInstance().onResume(context);
	}

	public void onPause() {
		super.onPause();
		WXCommPlatform.getInstance().onPause(context);
	}

	public void onRestart() {
		super.onRestart();
		WXCommPlatform.getInstance().onRestart(context);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WXCommPlatform.getInstance().onActivityResult(context, requestCode, resultCode, data);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		WXCommPlatform.getInstance().onRestoreInstanceState(context, savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		WXCommPlatform.getInstance().onSaveInstanceState(context, outState);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WXCommPlatform.getInstance().onNewIntent(context, intent);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WXCommPlatform.getInstance().onConfigurationChanged(context, newConfig);
	}

	/**
	 * Unlike the other forwarders, this one does not call the superclass; it hands the permission
	 * result only to the SDK.
	 */
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		WXCommPlatform.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
	}
	/**
	 * 程序在内存中的状态
	 */
	public boolean isForeground = false;

	/**
	 * 判断app程序是否在前台运行
	 * 
	 * @return
	 */
	public boolean isAppOnForeground() {
		// Returns true only when some running process has the app's package name and foreground
		// importance. A null process list gives false.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}

		return false;
	}

	/**
	 * Holds this activity once onCreate runs. The forwarders, the listener and the bridge all pass
	 * it to the SDK or to toasts.
	 */
	private MainActivity context;

	/**
	 * 加载H5的URL
	 */
	private String URL = "https://source.sample-game.example/xxzzr/index.html";

	/**
	 * 加载H5页面的WebView
	 */
	WebView mWebView;

	/**
	 * Replaced on each page pay call and handed straight to the SDK's charge page.
	 */
	private WXPayInfo pInfo;

	// 登陆验证接口
	public static final String DEMO_APP_SERVER_URL_LOGIN_VERIFICATION = "http://server.sdk.play800.cn/sdk_callback/verifysession?";

	private long timeStamp = 0;

	/**
	 * The order here matters: the layout must be set before the WebView can be found, the bridge
	 * must be added before the page loads so the page can see H5Game, and the SDK is initialized
	 * last so its callbacks find mWebView already set.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);

		// Set before the SDK's onCreate call, which receives it.
		context = this;
		WXCommPlatform.getInstance().onCreate(context);
		// ----------WebView加载H5页面相关
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.addJavascriptInterface(new JSInterface(), "H5Game");

		// Right after the page starts loading, the SDK is initialized with the shared settings and
		// the listener below.
		mWebView.loadUrl(this.URL);
		// -------------聚合SDK初始化-------------------
		WXCommPlatform.getInstance().initialize(context, getInitParam(), listener);// 初始化数据
	}

	/**
	 * 统一的注册设定
	 * 
	 * @return
	 */
	public WXSetting getInitParam() {
		// Takes the SDK settings from the helper singleton built on this activity, so the bridge
		// supplies no configuration.
		return WXHelper.getInstance(this).getInitParam();
	}

	/**
	 * Each result callback shows a toast and, for most actions, calls the page function of the
	 * same name with the integer code. The back-key, exit and no-exit-view callbacks only act on
	 * the native side.
	 */
	WXCallBackListener listener = new WXCallBackListener() {
		// -----------------初始化回调-----------------
		@Override
		public void OnInitializeListener(int state, String msg) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}

		// -----------------登陆回调-----------------
		@Override
		public void OnLoginListener(int code, String msg, String extra, String gameId, String platformId, String sessionId) {
			Log.e(TAG, "登陆:extra" + ":" +extra + "@gameId:" + gameId + "@plat:" + platformId);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			String data = null;
			try {
				// extra must be a JSON object whose "data" field is a string. If parsing fails or
				// the field is missing or not a string, data stays null and the page receives the
				// literal null.
				JSONObject Jo = new JSONObject(extra);
				data = (String) Jo.get("data");
				Log.e(TAG, data);
			} catch (Exception e) {
				Log.e("", "值未收到");
			}
			// data is put in unquoted, so the page evaluates it as a JavaScript expression. For
			// example, code 1 and data {"uid":5} give OnLoginListener(1,{"uid":5}).
			mWebView.loadUrl("javascript:OnLoginListener(" + code + "," + data + ")");
		}
		// -----------------注销回调-----------------
		public void OnLogoutListener(int code, String msg) {
			// Only the listener's OK constant counts as success for the toast. The raw code goes
			// to the page either way, so the page must read the code itself.
			Toast.makeText(context, code == WX_LogoutCallBack_OK ? "OK注销退出" : "注销失败", Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("javascript:OnLogoutListener(" + code + ")");
		}
		// -----------------充值回调-----------------
		public void OnPayProcessListener(int code, String pinfo, String orderId, String serverId, String extra,
				String errorDetail) {
			Log.e(TAG, "充值返回：" + "status:" + code + "@orderId:" + orderId + "@serverId:" + serverId + "@extra:" + extra
					+ "@errorDetail:" + errorDetail);
			// The page receives only the status code. The order id, server id and error detail go
			// to the log.
			Toast.makeText(context, code == WX_PayProcess_SUCCESS ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("javascript:OnPayProcessListener(" + code + ")");
		}
		// -----------------打开平台中心回调-----------------
		public void OnShowDashboardListener(int code, String msg) {
			Toast.makeText(context,code == WX_ShowDashboard_OK ? "打开平台中心成功" : "打开平台中心失败",Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("javascript:OnShowDashboardListener(" + code + ")");
		}

		@Override
		// -----------------切换回调-----------------
		public void OnSwitchingaccountListener(int code, String msg) {
			Toast.makeText(context, code == WX_Switchingaccount_OK ? "OK切换账号完成" : "注销而已或切换失败", Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("javascript:OnSwitchingaccountListener(" + code + ")");
		}

		@Override
		// -----------------提交用户信息回调-----------------
		public void OnSubmitUserInfoListener(int code, String msg) {
			Toast.makeText(context, code == WX_SubmitUserInfo_SUCCESS ? "提交用户信息成功" : "提交用户信息失败", Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("javascript:OnSubmitUserInfoListener(" + code + ")");
		}

		@Override
		// -----------------返回键回调-----------------
		public void OnOnKeyBackListener(int code, String extra) {
			Toast.makeText(context, code == WX_KeyBack_OK ? "返回键成功" : "返回键失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnExitListener(int code, String msg) {
			Toast.makeText(context, code == WX_Exit_OK ? "退出接口成功:" + msg : "退出接口失败:" + msg, Toast.LENGTH_SHORT).show();
			// Closes the activity whatever the code is. The message only changes the toast text.
			finish();
		}

		@Override
		// -----------------退出回调-----------------
		public void OnNoExitViewListener() {
			Toast.makeText(context, "退出默认回调无界面", Toast.LENGTH_SHORT).show();
			// Runs when the SDK has no exit screen of its own, so the app shows its own
			// confirmation dialog instead.
			showCPExitView();
		}
		private void showCPExitView() {
			AlertDialog.Builder mdialog = new AlertDialog.Builder(context);
			mdialog.setTitle("系统提示");
			mdialog.setMessage("是否退出游戏？");
			// Confirming closes the activity. No SDK call is made here, since the SDK has already
			// reported the exit request.
			mdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});
			// The empty handler still shows a cancel button. AlertDialog buttons dismiss the
			// dialog by default, so the game simply carries on.
			mdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			mdialog.create().show();
		}

	};

	/**
	 * H5调用Andorid方法的类，H5中的引用对象为H5Game
	 */
	public class JSInterface {
		// JS测试注入的代码，Toast出传入的内容
		@JavascriptInterface
		public void test(String msg) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}

		@JavascriptInterface
		public void login(String userid) {
			System.out.println(userid);

			// Bridge methods are called on a WebView background thread, so the login view is
			// posted to the UI thread. The userid argument only goes to standard output.
			MainActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
                    WXCommPlatform.getInstance().showLoginView(context, "");
				}
			});

		}

		@JavascriptInterface
		public void quit(String userid) {
			System.out.println(userid);
            // Asks the SDK to log out. The result comes back through OnLogoutListener, which tells
            // the page.
            WXCommPlatform.getInstance().onLogout(context);
		}

		@JavascriptInterface
		public void onexit(String userid) {
			System.out.println("JS调用了Android的onexit方法");
            // The SDK answers with either OnExitListener or OnNoExitViewListener, and both can end
            // the activity.
            WXCommPlatform.getInstance().onExit(context);
		}

		@JavascriptInterface
		public void submitUserInfo(
				int typeid,
				String userid,
				String username,
				String level,
				String zoneid,
				String zonename,
				String vip,
				String partyname,
				String balance,
				String createtime
		) {
			System.out.println("JS调用了Android的SubmitUserInfo方法");
			// Copies the page's role fields one-to-one into the SDK's report object. The result
			// comes back through OnSubmitUserInfoListener.
			SubmitData data = new SubmitData();
			data.setTypeId(typeid);
			data.setRoleId(userid);
			data.setRoleName(username);
			data.setRoleLevel(level);
			data.setZoneId(zoneid);
			data.setZoneName(zonename);
			data.setVip(vip);
			data.setPartyName(partyname);
			data.setBalance(balance);
			data.setCreateRoleTime(createtime);

            WXCommPlatform.getInstance().onSubmitUserInfo(context,data);
		}

		/**
		 * JS调用Android
		 * @param desc 描述
		 * @param rate 比例
		 * @param extrainfo 额外信息
		 * @param orderid 订单id
		 * @param roleid 用户id
		 * @param rolename 用户name
		 * @param grade 用户等级
		 * @param gamename 游戏名字
		 * @param serverid 服务器id
		 * @param productid 商品id
		 * @param productname 商品名字
		 * @param productdesc 商品描述
		 * @param payCount 商品数量
		 * @param money 消费金额
		 */
		@JavascriptInterface
		public void pay(
				String desc,
				int rate,
				String extrainfo,
				String orderid,
				String roleid,
				String rolename,
				String grade,
				String gamename,
				String serverid,
				String servername,
				String productid,
				String productname,
				String productdesc,
				int payCount,
				int money

		) {
			System.out.println("JS调用了Android的pay方法");
			// The page's gamename becomes the order subject, and rate becomes the exchange ratio.
			pInfo = new  WXPayInfo();
			pInfo.setDesc(desc);
			pInfo.setExchangeRatio(rate);
			pInfo.setExtraInfo(extrainfo);
			pInfo.setOrderId(orderid);
			pInfo.setRoleId(roleid);
			pInfo.setRoleName(rolename);
			pInfo.setGrade(grade);
			pInfo.setSubject(gamename);
			pInfo.setServerId(serverid);
			pInfo.setProductName(productname);
			pInfo.setProductDesc(productdesc);
			pInfo.setServerName(servername);
			pInfo.setGoodsCount(payCount);
			pInfo.setProductId(productid);
			// money goes to the charge page as a separate argument next to the pay info, and the
			// outcome comes back through OnPayProcessListener.
			WXCommPlatform.getInstance().showChargePage(context, pInfo, money);
		}
	}

}
