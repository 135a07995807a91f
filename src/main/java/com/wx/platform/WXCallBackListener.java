/*
 * Defines the callbacks the host receives for initialization, login, logout, payment, dashboard,
 * account switching, user info submission, the back key and exit. It also defines the status codes
 * passed as their status argument. The codes run from 1 to 28 without repeats, grouped by
 * operation, so one value names both the operation and its outcome.
 */
package com.wx.platform;

import android.os.Handler;

public abstract class WXCallBackListener {

	/**
	 * Status codes for OnInitializeListener. WXCommPlatform sends FLAG_ERROR when permission is
	 * refused or the config fails.
	 */
	public final static int WX_Initialize_FLAG_NORMAL = 1;
	public final static int WX_Initialize_FLAG_ERROR = 2;
	public final static int WX_Initialize_FLAG_FORCE_CLOSE = 3;
	public final static int WX_Initialize_NO_INIT = 4;

	/**
	 * Status codes for OnLoginListener.
	 */
	public final static int WX_Login_USER_CANCEL = 5;
	public final static int WX_Login_USER_LOGOUT = 6;
	public final static int WX_Login_USER_SUCCESS = 7;
	public final static int WX_Login_USER_FAIL = 8;
	public final static int WX_Login_NO_INIT = 9;

	public final static int WX_LogoutCallBack_OK = 10;
	public final static int WX_LogoutCallBack_ERROR = 11;

	/**
	 * Status codes for OnPayProcessListener. WAIT_RESULTS is distinct from success and failure.
	 */
	public final static int WX_PayProcess_SUCCESS = 12;
	public final static int WX_PayProcess_FAILED = 13;
	public final static int WX_PayProcess_NOT_LOGIN = 14;
	public final static int WX_PayProcess_WAIT_RESULTS = 15;

	public final static int WX_ShowDashboard_OK = 16;
	public final static int WX_ShowDashboard_ERROR = 17;

	public final static int WX_Switchingaccount_OK = 18;
	public final static int WX_Switchingaccount_LOGOUT = 19;
	public final static int WX_Switchingaccount_ERROR = 20;

	public final static int WX_SubmitUserInfo_SUCCESS = 21;
	public final static int WX_SubmitUserInfo_FAILURE = 22;

	public final static int WX_KeyBack_OK = 23;
	public final static int WX_KeyBack_ERROR = 24;

	public final static int WX_Exit_OK = 25;
	public final static int WX_Exit_ERROR = 26;

	public final static int WX_SHARE_OK = 27;
	public final static int WX_SHARE_ERROR = 28;

	/**
	 * A static field shared by every instance and not assigned in this class.
	 */
	public static Handler mHandler;
	
	public abstract void OnNoExitViewListener();

	public abstract void OnInitializeListener(int status, String describe);

	/**
	 * Carries the user id, name, token and extra data along with the login status.
	 */
	public abstract void OnLoginListener(int status, String describe,
			String userid, String userName, String token, String userData);

	public abstract void OnLogoutListener(int status, String describe);

	/**
	 * Reports the payment status together with the role, order number and product of that payment.
	 */
	public abstract void OnPayProcessListener(int status, String describe,
			String roleId, String orderNum, String productName,
			String productDesc);

	public abstract void OnShowDashboardListener(int status, String describe);

	public abstract void OnSwitchingaccountListener(int status, String describe);

	public abstract void OnSubmitUserInfoListener(int status, String describe);

	public abstract void OnOnKeyBackListener(int status, String describe);

	public abstract void OnExitListener(int status, String describe);

}
