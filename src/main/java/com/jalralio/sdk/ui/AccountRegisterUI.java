/*
 * The registration screen. The register button sends the account and password only when both
 * fields are filled, and LoginCallBack handles the answer. The other buttons open the user
 * protocol page in a web view or go back to the login screen.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.net.PRequest;

/**
 * Register: account and password, and the user protocol; the new account is logged in.
 */
public class AccountRegisterUI extends PBaseUI {
    /**
     * Field initialisers run after the PBaseUI constructor and before the constructor body adds
     * the buttons, so the fields come first on the screen.
     */
    private final EditText account = field("账号", false);
    private final EditText password = field("密码", true);

    public AccountRegisterUI() {
        super("注册账号");
        button("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anyEmpty(account, password)) {
                    PRequest.register(value(account), value(password), new LoginCallBack());
                }
            }
        });
        button("用户协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PSDKHelper.getInstance().webViewUI(PSDKHelper.getLOGINUrl() + PConstant.UserProtocol);
            }
        });
        button("返回登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen before opening the login screen.
                dismiss();
                PSDKHelper.getInstance().loginUI();
            }
        });
    }
}
