/*
 * The phone binding screen for the given user. One button asks for a code of the bind type for the
 * typed number, and another sends the uid, phone and code to bindMobile. finish closes the screen
 * and tells the BindCallListener, when one is set, whether the bind succeeded. A server failure, a
 * network error and the close button all count as failed.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.jalralio.sdk.callback.BindCallListener;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.PTools;

import okhttp3.Request;

/**
 * Binds a phone to the account with a code of type bind; closing or a failure reports
 * onBindFailure.
 */
public class BindingMobileUI extends PBaseUI {
    private final EditText mobile = field("手机号", false);
    private final EditText code = field("验证码", false);
    /**
     * Optional and set after construction; without it the screen just closes.
     */
    private BindCallListener bindCallListener;

    public BindingMobileUI(final UserEntity user, String show) {
        super("绑定手机");
        button("获取验证码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(mobile, PConstant.TYPE_CODE_BIND);
            }
        });
        button("绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields stop the request before anything is sent; anyEmpty comes from
                // PBaseUI.
                if (anyEmpty(mobile, code)) {
                    return;
                }
                PRequest.bindMobile(user.getUid(), value(mobile), value(code), new PCallBack<Object>() {
                    @Override
                    public void onSuccess(Object pResponse) {
                        PTools.showToast(activity, "绑定成功");
                        finish(true);
                    }

                    @Override
                    public void onFailure(HttpStatus error) {
                        // Runs PCallBack's own failure handling first, then closes the screen as
                        // failed; onError below does the same.
                        super.onFailure(error);
                        finish(false);
                    }

                    @Override
                    public void onError(Request request, Exception error) {
                        super.onError(request, error);
                        finish(false);
                    }
                });
            }
        });
        button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(false);
            }
        });
    }

    public void setBindCallListener(BindCallListener bindCallListener) {
        this.bindCallListener = bindCallListener;
    }

    /**
     * dismiss runs before the listener call, so the screen is already closed when onBindSucceed or
     * onBindFailure runs.
     */
    private void finish(boolean bound) {
        dismiss();
        if (bindCallListener == null) {
            return;
        }
        if (bound) {
            bindCallListener.onBindSucceed();
        } else {
            bindCallListener.onBindFailure();
        }
    }
}
