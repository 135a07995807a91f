/*
 * Second step of a password reset: the player types the new password twice, and the reset button
 * sends it along with the phone and code carried over from step one. On success it shows a toast,
 * closes and opens the login screen. The back button returns to step one as a new screen, so the
 * phone and code must be entered again.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.PTools;

/**
 * Reset a password, step two: the new password twice, for the phone (Key) and code (KeyOnLine).
 */
public class RestPassWordCheckUI extends PBaseUI {
    private final EditText password = field("新密码", true);
    private final EditText again = field("确认密码", true);

    public RestPassWordCheckUI(final String Key, final String KeyOnLine) {
        super("设置新密码");
        button("重置密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anyEmpty(password, again)) {
                    return;
                }
                // Both values are trimmed before they are compared, so a trailing space on one
                // entry does not count as a mismatch.
                if (!value(password).equals(value(again))) {
                    PTools.showToast(activity, "两次输入的密码不一致");
                    return;
                }
                PRequest.resetPassword(Key, KeyOnLine, value(password), new PCallBack<Object>() {
                    @Override
                    public void onSuccess(Object pResponse) {
                        PTools.showToast(activity, "密码重置成功");
                        dismiss();
                        PSDKHelper.getInstance().loginUI();
                    }
                });
            }
        });
        button("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().resetPassWordUI();
            }
        });
    }
}
