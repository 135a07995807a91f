/*
 * Shows the phone login dialog. The code button asks the server to send a login-type code to the
 * entered number, and the enter button logs in with phone and code through LoginCallBack. Another
 * button returns to account login. When PSDKHelper's guest switch is on, a guest button logs in
 * with the stored guest account and password and, instead of finishing the login here, passes the
 * user to the tourist tip screen together with this screen's view type.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;

/**
 * The phone screen: phone and code; links to account login and, with the guest switch on, guest
 * login.
 */
public class MobileRegisterUI extends PBaseUI {
    private final EditText mobile = field("手机号", false);
    private final EditText code = field("验证码", false);

    public MobileRegisterUI() {
        super("手机登录");
        button("获取验证码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(mobile, PConstant.TYPE_CODE_LOGIN);
            }
        });
        button("进入游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anyEmpty(mobile, code)) {
                    PRequest.mobileLogin(value(mobile), value(code), new LoginCallBack());
                }
            }
        });
        button("账号登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().loginUI();
            }
        });
        // The switch is read once, while the dialog is built, so turning it on later does not add
        // the button to a dialog already shown.
        if (PSDKHelper.getGuestSwitch()) {
            button("游客登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PRequest.login(PSDKHelper.getGuestAccount(), PSDKHelper.getGuestPassword(), new PCallBack<UserEntity>() {
                        @Override
                        public void onSuccess(UserEntity user) {
                            dismiss();
                            PSDKHelper.getInstance().touristTipUI(user, PConstant.TYPE_VIEW_MOBILE);
                        }
                    });
                }
            });
        }
    }
}
