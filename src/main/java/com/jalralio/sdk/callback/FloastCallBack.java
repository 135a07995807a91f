/*
 * Called when the player taps the float button; Buoy.init stores it.
 */
package com.jalralio.sdk.callback;

public interface FloastCallBack {
    void onClick();
}
