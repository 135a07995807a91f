/*
 * Plain holder for the game's order. Not every field has both accessors: exchangeRatio, serverName
 * and goodsCount have setters only, and amount has a getter only. toString prints the order,
 * product, server and role fields along with the count and ratio.
 */
package com.wx.platform.model;

/**
 * The game's order, filled by H5Game.pay.
 */
public class WXPayInfo {

	private String desc;
	/**
	 * exchangeRatio is written here but read back only by toString.
	 */
	private int exchangeRatio;
	private String extraInfo;
	private String orderId;
	private String roleId;
	private String roleName;
	private String grade;
	private String subject;
	private String serverId;
	private String serverName;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * goodsCount and amount are ints, unlike the other order fields, which are strings.
	 */
	private int goodsCount;
	private int amount;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExchangeRatio(int exchangeRatio) {
		this.exchangeRatio = exchangeRatio;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Leaves out amount, desc, productDesc, extraInfo, subject and grade.
	 */
	@Override
	public String toString() {
		return "WXPayInfo{orderId=" + orderId + ", productId=" + productId + ", productName="
				+ productName + ", serverId=" + serverId + ", serverName=" + serverName
				+ ", roleId=" + roleId + ", roleName=" + roleName + ", goodsCount=" + goodsCount
				+ ", exchangeRatio=" + exchangeRatio + "}";
	}
}
