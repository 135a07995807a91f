/*
 * The game implements these to receive the channel SDK's results. Each method takes a PEnum code
 * and a message, login also passes the user, and pay passes the order.
 */
package com.jalralio.sdk.callback;

import com.jalralio.sdk.model.UserEntity;

/**
 * The channel SDK's results, as the game adapter receives them.
 */
public interface PListener {

    /**
     * Result codes; logout has only a success value.
     */
    enum PEnum {
        WX_INITIALIZE_SUCCESS, WX_INITIALIZE_FAILURE,
        WX_LOGIN_SUCCESS,
        WX_LOGOUT_SUCCESS,
        WX_PAY_SUCCESS, WX_PAY_FAILURE, WX_PAY_CLOSE
    }

    void InitListener(PEnum pEnum, String msg);

    void LoginListener(PEnum pEnum, String msg, UserEntity user);

    void LogoutListener(PEnum pEnum, String msg);

    void PayListener(PEnum pEnum, String msg, String order);
}
