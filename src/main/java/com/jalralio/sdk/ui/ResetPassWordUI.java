/*
 * First step of a password reset: the player enters a phone number and asks for a find-type code.
 * Once both fields are filled, the next button closes this dialog and passes the trimmed phone and
 * code to the check screen. The code is not checked here; it travels on to the next step together
 * with the new password.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;

/**
 * Reset a password, step one: the phone and a code of type find.
 */
public class ResetPassWordUI extends PBaseUI {
    private final EditText mobile = field("手机号", false);
    private final EditText code = field("验证码", false);

    public ResetPassWordUI() {
        super("找回密码");
        button("获取验证码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(mobile, PConstant.TYPE_CODE_FIND);
            }
        });
        button("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anyEmpty(mobile, code)) {
                    dismiss();
                    PSDKHelper.getInstance().resetPassWordCheckUI(value(mobile), value(code));
                }
            }
        });
        button("返回登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().loginUI();
            }
        });
    }
}
