/*
 * Callback that tells a caller whether a mobile binding attempt succeeded or failed.
 */
package com.jalralio.sdk.callback;

public interface BindCallListener {
    void onBindSucceed();

    void onBindFailure();
}
