/*
 * Shown after a guest login, before the game is told of it. Bind now closes this dialog and opens
 * the binding screen; whether binding then succeeds or fails, the guest user is logged in and
 * reported. Bind later logs the user in at once and also shows the welcome screen, which the bind
 * path does not.
 */
package com.jalralio.sdk.ui;

import android.view.View;

import com.jalralio.sdk.callback.BindCallListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;

/**
 * After a guest login: bind a phone now, or later; either way the login goes on.
 */
public class TouristTipUI extends PBaseUI {

    /**
     * MobileRegisterUI passes PConstant.TYPE_VIEW_MOBILE as show.
     */
    public TouristTipUI(final UserEntity user, final String show) {
        super("您正在使用游客账号,绑定手机可保护账号安全");
        button("立即绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BindingMobileUI binding = new BindingMobileUI(user, show);
                binding.setBindCallListener(new BindCallListener() {
                    @Override
                    public void onBindSucceed() {
                        loginSuccess(user);
                    }

                    @Override
                    public void onBindFailure() {
                        loginSuccess(user);
                    }
                });
                binding.show();
            }
        });
        button("稍后绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                loginSuccess(user);
                PSDKHelper.getInstance().welcomeUI(user, false);
            }
        });
    }
}
