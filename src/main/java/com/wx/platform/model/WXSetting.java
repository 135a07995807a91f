/*
 * Carries five string settings through plain getters and setters with no checks of its own;
 * because WXHelper.getInitParam sets each one via String.valueOf, an absent meta-data entry
 * arrives here as the text null rather than as a null reference.
 */
package com.wx.platform.model;

/**
 * The app's settings, read from the manifest's meta-data by WXHelper.getInitParam.
 */
public class WXSetting {

	private String cid;
	private String gameName;
	private String appKey;
	private String cpName;
	private String serverId;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getCpName() {
		return cpName;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
