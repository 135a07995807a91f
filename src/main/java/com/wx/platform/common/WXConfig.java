/*
 * Holds the SDK's shared static configuration: mutable fields for host, channel and payment
 * settings, plus constant server path fragments for login, order and payment-callback endpoints of
 * many channels. A domain file is handled by two helpers that work as a pair. download fetches
 * domain_url.txt for a given code into the app's private files directory, and ReadTxtFile later
 * reads that same file back as one string, so a read only sees content once a download has
 * finished. The remaining helpers look up drawable ids, store and load strings in the "wxsdk"
 * SharedPreferences, and query the device id and the app's label.
 */
package com.wx.platform.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.wx.platform.model.WXSetting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class WXConfig {

	private static final String TAG = "WXConfig";
	public static final String VERSION = "3.0.2";
	/**
	 * Starts as an empty string rather than null, so callers can concatenate or compare it before
	 * it is assigned.
	 */
	public static String gPlatformId = "";
	public static String HOST;//域名
	public static String play800_site;
	/**
	 * Stays null until some caller assigns a WXSetting, so readers must handle the unset case.
	 */
	public static WXSetting Info = null;


	// 联运平台统一picode
	public static String WX_ChannelId;
	public static String WX_GameName;

	public static String play800_aid;
	public static String play800_key;
	public static String PAY;
	/**
	 * Unlike gPlatformId, this defaults to null rather than "".
	 */
	public static String CHANNELID = null; // 渠道id

	/**
	 * These path fragments all begin with '/', so they are meant to follow a host. Those ending in
	 * '?' put anything appended directly into the query part of the resulting URL.
	 */
	public static final String APP_SERVER_URL_CHECK_PM_ORDER = "/sdk/checkorder";
	public static final String APP_SERVER_URL_CREATE_PM_ORDER = "/sdk/getpayorder";
	public static final String APP_SERVER_URL_LOGIN_VERIFY = "/sdk_callback/verifysession";
	public static final String APP_SERVER_URL_PAY_SUCCESS = "/sdk/clientpaysuccess";
	/**
	 * 获取用户信息
	 */
	public static final String APP_SERVER_URL_GETUSER = "/sdk/createChannelUser?";

	/**
	 * 获取渠道订单号
	 */
	public static final String APP_SERVER_URL_GETCHANNELORDER = "/sdk_callback/getchannelpayorder?";

	public static final String APP_SERVER_URL_GETCHANNELUSER = "/sdk_callback/getChannelUserInfo?";

	public static final String APP_SERVER_CHANNELORDER = "/sdk_callback/getchannelother?";

	public static final String APP_SERVER_URL_CREATE_ORDER = "/sdk/createorder";

	public static final String APP_SERVER_URL_YYB_PAY_BACK = "/sdk_callback/payback/111/1_2_2";

	public static final String DEMO_APP_SERVER_URL_BAOFENG_GETUSER = "/sdk/getbaofenguser?";
	public static final String DEMO_APP_SERVER_URL_BAOFENG_PAY_CALLBACK = "/sdk_callback/paybaofeng";
	public static final String DEMO_APP_SERVER_URL_ITOOLS_PAY_IS_SUCCESS = "/sdk/checkpaysuccess?";
	public static final String DEMO_APP_SERVER_URL_CHECKORDERSUCCESS = "/sdk/checkpaysuccess?";

	public static final String DEMO_APP_SERVER_URL_SanXing_PAY_CALLBACK = "/sdk_callback/paysanxing"; // 三星
	public static final String DEMO_APP_SERVER_URL_HuGuan_PAY_CALLBACK = "/sdk_callback/payback/197/2_0_4?";

	/**
	 * Not final, unlike its neighbours, so this path can be replaced at runtime and every later
	 * reader sees the new value.
	 */
	public static String DEMO_APP_SERVER_URL_ANFENG_PAY_CALLBACK = "/sdk_callback/payback/117/5_0_1";
	public static final String DEMO_APP_SERVER_URL_ANFENG_GETUSER = "/sdk_callback/payback/117/2_3_0";

	public static final String DEMO_APP_SERVER_URL_YOUYOUCUN_PAY_CALLBACK = "/sdk_callback/payback/159/3_0_1/100";

	public static final String DEMO_APP_SERVER_URL_KUAIYONG_GETUSER = "/sdk/getuser/105/2_2_1?";

	public static final String DEMO_APP_SERVER_URL_XingYun_PAY_CALLBACK = "/sdk_callback/payxingyun";
	public static final String DEMO_APP_SERVER_URL_XingYun_GETUSER = "/sdk/getxingyunuser?";
	public static final String DEMO_APP_SERVER_URL_TTYuYin_PAY_CALLBACK = "/sdk_callback/payback/181/2_2_3"; // 天天语音

	public static final String DEMO_APP_SERVER_URL_YINGYONGHUI_PAY_CALLBACK = "/sdk_callback/payback/137/7_0_0"; // 应用汇

	public static final String DEMO_APP_SERVER_URL_AIYX_GETUSER = "/sdk/getdxlovegameuser?";// 爱游戏

	public static final String DEMO_APP_SERVER_URL_JIANYOU_GETUSER = "/sdk_callback/payback/172/1_0_1";

	/**
	 * Holds the same path as APP_SERVER_URL_YYB_PAY_BACK, just as DEMO_APP_SERVER_URL_GET_USER and
	 * the KuoYou callback share one path.
	 */
	public static final String DEMO_APP_SERVER_URL_YYB_PAY_BACK = "/sdk_callback/payback/111/1_2_2";
	public static final String DEMO_APP_SERVER_URL_GET_USER = "/sdk_callback/payback/215/3_1_1";

	public static final String DEMO_APP_SERVER_URL_JiuSou_PAY_CALLBACK = "/sdk_callback/payback/212/2_0_0"; // 九搜平台

	public static final String DEMO_APP_SERVER_URL_KuoYou_PAY_CALLBACK = "/sdk_callback/payback/215/3_1_1"; // 扩优

	public static final String DEMO_APP_SERVER_URL_Samsung_PAY_CALLBACK = "/sdk_callback/payback/147/1_0_1?"; // 三星

	public static final String DEMO_APP_SERVER_URL_DiJiang_GETUSER = "/sdk/getuser/156/1_1?";

	public static final String DEMO_APP_SERVER_URL_360_PAY_CALLBACK = "/sdk_callback/pay360";
	public static final String DEMO_APP_SERVER_URL_37WAN_GETUSER = "/sdk/getuser/152/2_0_2?";
	public static final String DEMO_APP_SERVER_URL_AiShangYouXi_GETUSER = "/sdk/getuser/166/1_3?";
	public static final String DEMO_APP_SERVER_URL_DouYue_GETUSER = "/sdk/getuser/164/3_0_0?";

	public static final String DEMO_APP_SERVER_URL_YouKu_GETUSER = "/sdk/getyoukuuser?";// 优酷
	public static final String DEMO_APP_SERVER_URL_YouKu_GETUSER_1_9_4 = "/sdk/getuser/110/1_9_4?";// 优酷
	// 回调地址
	public static final String DEMO_APP_SERVER_URL_YouKu_PAY_CALLBACK = "/sdk_callback/payback/110/1_9_4";// 优酷

	public static final String DEMO_APP_SERVER_URL_JINLI_CREATE_PAY = "/sdk/getjinliorder?";
	public static final String DEMO_APP_SERVER_URL_JINLI_GETORDER = "/sdk/getjinliorder?";
	public static final String DEMO_APP_SERVER_URL_KUPAI_GETUSER = "/sdk/getuser/133/1_2_2?";// 酷派
	public static final String DEMO_APP_SERVER_URL_KUPAI_PAY_GETORDER = "/sdk/getkupaiorder?";// 酷派
	public static final String DEMO_APP_SERVER_URL_KUPAI_PAY_GETORDER_1_2_5 = "/sdk_callback/payback/133/1_2_2?";// 酷派下订单
	// 回调地址
	public static final String DEMO_APP_SERVER_URL_KUPAI_PAY_CALLBACK = "/sdk_callback/paykupai";
	// 回调地址
	public static final String DEMO_APP_SERVER_URL_KUYOUXI_PAY_CALLBACK = "/sdk_callback/payback/187/2_3";
	public static final String DEMO_APP_SERVER_URL_YiYou_PAY_CALLBACK = "/sdk_callback/payback/221/5_3_1";
	public static final String DEMO_APP_SERVER_URL_YingHun_PAY_CALLBACK = "/sdk_callback/payback/213/1_0_5_2?";
	public static final String DEMO_APP_SERVER_URL_U8SDK_PAY_CALLBACK = "/sdk_callback/payback/198/1_5";// U8平台

	public static final String DEMO_APP_SERVER_URL_MZW_GETUSER = "/sdk/getmzwuser?";
	// 魅族
	public static final String DEMO_APP_SERVER_URL_MEIZU_CREATE_ORDER = "/sdk/getmeizuorder?";

	public static final String DEMO_APP_SERVER_URL_ShunWang_PAY_CALLBACK = "/sdk_callback/payback/142/2_2_2?"; // 顺网
	public static final String DEMO_APP_SERVER_URL_ShunWang_GET_TOKEN = "/sdk/gettoken/142/2_2_2?"; // 顺网
	public static final String DEMO_APP_SERVER_URL_GET_TOKEN = "/sdk/getuser/100/1_5_0?";
	public static final String DEMO_APP_SERVER_URL_UC_GETUSER = "/sdk/getucuser?";// UC
	public static final String DEMO_APP_SERVER_URL_OPPO_PAY_CALLBACK = "/sdk_callback/payback/132/2_0_0";// OPPO
	public static final String DEMO_APP_SERVER_URL_LeShi_PAY_CALLBACK = "/sdk_callback/payback/158/2_3_1";// 乐视

	public static final String DEMO_APP_SERVER_URL_Lenovo_PAY_CALLBACK = "/sdk_callback/payback/134/2_4_0";// 联想
	public static final String DEMO_APP_SERVER_URL_Lenovo_GETUSER = "/sdk/getlianxianguser?";// 联想

	// vivo
	public static final String DEMO_APP_SERVER_URL_VIVO_PAY_INFO = "/sdk/getorder/138/3_0_1?";

	public static final String DEMO_APP_SERVER_URL_YOUXIQUN_CREATE_ORDER = "/sdk/getorder/157/2_1_3?";
	public static final String DEMO_APP_SERVER_URL_YOUXIQUN_GETUSER = "/sdk/getuser/157/2_1_3?";

	// 应用汇
	public static final String DEMO_APP_SERVER_URL_YingYongHui_CREATE_ORDER = "/sdk_callback/payyingyonghui"; // 应用汇

	public static final String DEMO_APP_SERVER_URL_YOUYICHUNQIU_GETUSER = "/sdk/getuser/177/1_2";
	// 创建订单
	public static final String DEMO_APP_SERVER_URL_YOUYICHUNQIU_CREATORDER = "/sdk/getorder/177/1_2?";

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param resourcesName
	 *            文件名称，不要包含扩展名
	 * @return 资源id，找不到时为-1
	 */
	public static int getDrawableResourceId(Context context, String resourcesName) {
		// getIdentifier signals "not found" with 0, which this method translates into -1, so
		// callers test for -1 instead of 0.
		int reId = -1;
		Resources resources = context.getResources();
		int resId = resources.getIdentifier(resourcesName, "drawable", context.getPackageName());
		if (resId != 0) {
			reId = resId;
		}
		return reId;
	}

	// 下载域名配置文件到应用私有目录
	@SuppressLint("NewApi")
	public static boolean download(Context mContext,String code) {
		// getTextUrl returns getFilesDir, which is the directory openFileOutput writes into. That
		// makes the deleted file, the written file and the file ReadTxtFile opens one and the
		// same.
		String target = getTextUrl(mContext);
		File file = new File(target, "domain_url.txt");
		// The old copy is removed before the request, and a partial copy after a failure, so if the
		// download fails no file is left and ReadTxtFile returns "".
		if(file.exists()){
			file.delete();
		}
		try {
			// The code is inserted unchanged as a path segment, for example code "abc" gives
			// .../abc/domain_url.txt.
			URL url = new URL("https://files.example/" + code + "/domain_url.txt");
			URLConnection con = url.openConnection();
			byte[] bs = new byte[1024];
			int len;
			// Try-with-resources closes both streams even when the copy throws, before the catch
			// block deletes the partial file.
			try (InputStream is = con.getInputStream();
					OutputStream os = mContext.openFileOutput("domain_url.txt", Context.MODE_PRIVATE)) {
				// Each pass reads up to 1024 bytes and writes only len of them, because the last
				// read is usually short. For example, a 2500-byte file is copied as 1024, 1024 and
				// 452 bytes.
				while ((len = is.read(bs)) != -1) {
					os.write(bs, 0, len);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		}
		return true;
	}

	public static String ReadTxtFile(Context mContext) {
		String path = getTextUrl(mContext);
		String content = "";
		File file = new File(path, "domain_url.txt");
		// Only a directory is rejected here. A file that does not exist falls through to
		// FileInputStream, whose FileNotFoundException is caught below, so the result is "".
		if (file.isDirectory()) {
			Log.e("ReadTxtFile", "The File doesn't not exist.");
		} else {
			try {
				InputStream instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(instream);
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					// readLine strips line terminators and nothing is added back, so lines are
					// joined without separators: "a.com" and "b.com" on two lines become
					// "a.comb.com".
					while ((line = buffreader.readLine()) != null) {
						content += line;
					}
					instream.close();
				}
			} catch (FileNotFoundException e) {
				Log.d("ReadTxtFile", "The File doesn't not exist.");
			} catch (IOException e) {
				Log.d("ReadTxtFile", e.getMessage());
			}
		}
		return content;
	}

	public static String getTextUrl(Context mContext) {
		return mContext.getFilesDir().getPath();
	}

	public static void setSharedPreferences(Activity mContext, String key, String value) {
		SharedPreferences sp = mContext.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its boolean success result is
		// discarded.
		sp.edit().putString(key, value).commit();
	}

	public static String getSharedPreferences(Activity mContext, String key) {
		SharedPreferences sp = mContext.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
		// A missing key yields "", so callers cannot tell an absent key from a stored empty
		// string.
		return sp.getString(key, "");
	}

	/**
	 * 设备id
	 */
	public static String getDeviceID(Context mContext) {
		// This placeholder is returned only when the context is null. Otherwise the
		// TelephonyManager result replaces it.
		String DEVICE_ID = "000000000000";

		if (mContext != null) {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// The value is returned as the platform gives it, which can be null on devices without
			// a telephony id.
			DEVICE_ID = tm.getDeviceId();
			if (!TextUtils.isEmpty(DEVICE_ID)) {
			}
		}
		return DEVICE_ID;
	}

	public static String getAppliactionName(Activity act) {

		PackageManager pm = act.getPackageManager();
		String appName = "";

		try {

			// The package is looked up through the Application object with flags 0, which is
			// enough to reach applicationInfo.
			PackageInfo pkg = pm.getPackageInfo(act.getApplication().getPackageName(), 0);

			// loadLabel resolves the label from the manifest. If the package lookup fails, the
			// method returns "".
			appName = pkg.applicationInfo.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return appName;
	}

}
