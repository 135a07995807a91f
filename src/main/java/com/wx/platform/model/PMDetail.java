/*
 * Plain holder for one pay method: its paytype code and the text that describes it.
 */
package com.wx.platform.model;

/**
 * One pay method offered by /sdk/createorder.
 */
public class PMDetail {

	private String paytype;
	private String desc;

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
