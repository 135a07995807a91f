/*
 * Shows the account login dialog. The login button stops with a toast when either field is empty;
 * otherwise it sends the trimmed account and password through PRequest.login with LoginCallBack,
 * which on success closes the dialog, records the user and shows the welcome screen. Each other
 * button closes this dialog and then asks PSDKHelper for the register, reset-password or phone
 * screen.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.net.PRequest;

/**
 * Account login: account and password; links to register, reset password and the phone screen.
 */
public class LoginUI extends PBaseUI {
    /**
     * Field initializers run right after the base constructor, so both fields sit under the title
     * and above the buttons.
     */
    private final EditText account = field("账号", false);
    private final EditText password = field("密码", true);

    public LoginUI() {
        super("账号登录");
        button("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anyEmpty(account, password)) {
                    PRequest.login(value(account), value(password), new LoginCallBack());
                }
            }
        });
        button("注册账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().accountRegisterUI();
            }
        });
        button("忘记密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().resetPassWordUI();
            }
        });
        button("手机登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().mobileRegisterUI();
            }
        });
    }
}
