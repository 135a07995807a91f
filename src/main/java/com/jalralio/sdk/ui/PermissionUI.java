package com.jalralio.sdk.ui;

import android.view.View;

import com.jalralio.sdk.callback.ViewListener;

/**
 * Explains why the game asks for a permission and hands the player's answer to the listener.
 */
public class PermissionUI extends PBaseUI {

    public PermissionUI(final ViewListener listener) {
        super("为了正常游戏,需要您授予必要的权限");
        button("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        button("拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }
}
