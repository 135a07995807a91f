/*
 * An account as the server's data returns it and as PDBHelper stores it, one column per field,
 * with uid as the unique key. istemp stays a string as given.
 */
package com.jalralio.sdk.model;

/**
 * A channel account as the server and the local user store keep it.
 */
public class UserEntity {
    private String uid;
    private String account;
    private String password;
    /**
     * Read from the server's data and stored by PDBHelper along with the other fields.
     */
    private String sessionid;
    private String istemp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getIstemp() {
        return istemp;
    }

    public void setIstemp(String istemp) {
        this.istemp = istemp;
    }
}
