package com.jalralio.sdk.callback;

/**
 * The player's answer on the permission explanation.
 */
public interface ViewListener {
    void onConfirm();

    void onCancel();
}
