package com.wx.appserver;

/**
 * The aggregator user of the current login.
 */
public class WXTokenInfo {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
