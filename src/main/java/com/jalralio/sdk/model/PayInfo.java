/*
 * The order the game builds for pay. PRequest.createOrder sends each field as a form parameter,
 * productName as productname and extraInfo as extrainfo, and adds the logged-in user's uid there.
 * A field left null is sent as an empty string.
 */
package com.jalralio.sdk.model;

/**
 * A channel order.
 */
public class PayInfo {
    private String order;
    /**
     * Kept as a string and sent exactly as given; no amount conversion happens here.
     */
    private String money;
    private String roleid;
    private String rolename;
    private String serverid;
    private String productName;
    private String waresid;
    private String extraInfo;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWaresid() {
        return waresid;
    }

    public void setWaresid(String waresid) {
        this.waresid = waresid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
