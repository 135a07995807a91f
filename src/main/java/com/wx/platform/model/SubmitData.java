/*
 * Plain holder for the role details a game submits. Only typeId, roleId, roleName, roleLevel,
 * zoneId and onLineTime have getters. zoneName, vip, partyName, balance and createRoleTime can be
 * set but are read back only through toString, which lists every field except onLineTime.
 */
package com.wx.platform.model;

/**
 * Role info the game submits through H5Game.submitUserInfo.
 */
public class SubmitData {

	/**
	 * typeId is a number; the other fields, level and times included, are kept as strings.
	 */
	private int typeId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String vip;
	private String partyName;
	private String balance;
	private String createRoleTime;
	private String onLineTime;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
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

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCreateRoleTime(String createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public String getOnLineTime() {
		return onLineTime;
	}

	/**
	 * An unset string field prints as null, and an unset typeId prints as 0.
	 */
	@Override
	public String toString() {
		return "SubmitData{typeId=" + typeId + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId + ", zoneName=" + zoneName
				+ ", vip=" + vip + ", partyName=" + partyName + ", balance=" + balance
				+ ", createRoleTime=" + createRoleTime + "}";
	}
}
