package com.jalralio.sdk.utils;

import com.wx.platform.utils.WXPermission;

/**
 * The channel SDK's own permission requester: WXPermission's logic, with an instance and a
 * request code of its own, so that a result is handled by the requester that asked for it.
 */
public class PPermission extends WXPermission {
    private static PPermission instance = null;

    private PPermission() {
        super(PERMISSION_CODE + 1);
    }

    public static PPermission getInstance() {
        if (instance == null) {
            synchronized (PPermission.class) {
                if (instance == null) {
                    instance = new PPermission();
                }
            }
        }
        return instance;
    }
}
