/*
 * Lets the player log in as one of the accounts stored in PDBHelper. The shown name starts as the
 * first stored user, and the select button opens a pop-up over the same list, which receives the
 * name's TextView. The login button sends whatever that TextView holds, with the typed password,
 * through LoginCallBack. Two more buttons close this dialog and open the phone or register screen.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.AccountPoPuHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;

import java.util.List;

/**
 * Switch account: a stored account chosen from the drop-down, and its password.
 */
public class SwitchAccountUI extends PBaseUI {
    /**
     * Field initializers run after the base constructor, so the title comes first, then the
     * account name, then the password field.
     */
    private final List<UserEntity> users = PDBHelper.getInstance().SearchUser();
    /**
     * An empty store leaves the name blank.
     */
    private final TextView account = text(users.isEmpty() ? "" : users.get(0).getAccount());
    private final EditText password = field("密码", true);

    public SwitchAccountUI() {
        super("切换账号");
        button("选择账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountPoPuHelper.getInstance(activity).show(users, account);
            }
        });
        button("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anyEmpty(password)) {
                    PRequest.login(account.getText().toString(), value(password), new LoginCallBack());
                }
            }
        });
        button("手机登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().mobileRegisterUI();
            }
        });
        button("注册账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PSDKHelper.getInstance().accountRegisterUI();
            }
        });
    }
}
