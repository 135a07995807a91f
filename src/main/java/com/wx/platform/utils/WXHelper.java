/*
 * Wraps the application context in a lazily built singleton and reads manifest meta-data through
 * it. getInitParam pulls five entries through getMetaDataValue and turns each into a String. It
 * stores them in a WXSetting, then copies them into static WXConfig fields, so WXConfig holds
 * these values once getInitParam has run.
 */
package com.wx.platform.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wx.platform.common.WXConfig;
import com.wx.platform.model.WXSetting;

/**
 * Reads the app's settings from the manifest's meta-data and fills the WXConfig fields the
 * aggregator reads.
 */
public class WXHelper {

	/**
	 * Built on the first getInstance call; later calls return the same object and ignore their
	 * context argument.
	 */
	private static WXHelper instance = null;
	private Context context;

	private WXHelper(Context context) {
		// Keeps only the application context, so the singleton does not hold on to whatever
		// activity first called getInstance.
		this.context = context.getApplicationContext();
	}

	public static WXHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (WXHelper.class) {
				if (instance == null)
					instance = new WXHelper(context);
			}
		}
		return instance;
	}

	public void e(String tag, String msg) {
		WXLog.e(tag, msg);
	}

	/**
	 * The value of one application meta-data entry, or null when it is absent.
	 */
	public static Object getMetaDataValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData == null ? null : metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public WXSetting getInitParam() {
		WXSetting setting = new WXSetting();
		// String.valueOf turns a missing entry into the text null, so no setting is left as a null
		// reference; WX_SITE feeds both the game name and play800_site below.
		setting.setCid(String.valueOf(getMetaDataValue(context, "WX_CID")));
		setting.setGameName(String.valueOf(getMetaDataValue(context, "WX_SITE")));
		setting.setAppKey(String.valueOf(getMetaDataValue(context, "WX_KEY")));
		setting.setCpName(String.valueOf(getMetaDataValue(context, "WX_AID")));
		setting.setServerId(String.valueOf(getMetaDataValue(context, "WX_SERVERID")));
		WXConfig.gPlatformId = "p8";
		WXConfig.WX_ChannelId = setting.getCid();
		WXConfig.WX_GameName = setting.getGameName();
		WXConfig.play800_site = setting.getGameName();
		WXConfig.play800_key = setting.getAppKey();
		WXConfig.play800_aid = setting.getCpName();
		WXConfig.Info = setting;
		return setting;
	}
}
