package com.jalralio.sdk.model;

/**
 * The guest switch, and the guest account when one is handed out.
 */
public class GuestStatus {
    private boolean status;
    private String account;
    private String password;

    public boolean isStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
