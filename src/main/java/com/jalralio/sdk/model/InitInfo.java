package com.jalralio.sdk.model;

/**
 * The channel's site, key and aid, given at initSDK.
 */
public class InitInfo {
    private String site;
    private String key;
    private String aid;

    public void setSite(String site) {
        this.site = site;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
