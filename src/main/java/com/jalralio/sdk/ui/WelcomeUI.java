package com.jalralio.sdk.ui;

import android.os.Handler;
import android.view.View;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;

/**
 * Welcome back. For a known user (isFirst) it logs the stored user in after two seconds unless
 * the player switches account; otherwise it only greets for two seconds.
 */
public class WelcomeUI extends PBaseUI {
    private final Handler handler = new Handler();

    public WelcomeUI(final UserEntity user, boolean isFirst) {
        super("欢迎回来, " + user.getAccount());
        if (!isFirst) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
            return;
        }
        final Runnable login = new Runnable() {
            @Override
            public void run() {
                PRequest.login(user.getAccount(), user.getPassword(), new LoginCallBack());
            }
        };
        button("切换账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(login);
                dismiss();
                PSDKHelper.getInstance().switchAccountUI();
            }
        });
        handler.postDelayed(login, 2000);
    }
}
