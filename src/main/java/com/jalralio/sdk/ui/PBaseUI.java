package com.jalralio.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.PTools;

/**
 * Base of the channel's screens: a dialog over the game holding a column of texts, fields and
 * buttons.
 */
public abstract class PBaseUI {
    protected final Activity activity = PSDKHelper.getActivity();
    protected final Dialog dialog = new Dialog(activity);
    private final LinearLayout root = new LinearLayout(activity);

    protected PBaseUI(String title) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        dialog.setContentView(root);
        text(title);
    }

    protected TextView text(String s) {
        TextView view = new TextView(activity);
        view.setText(s);
        root.addView(view);
        return view;
    }

    protected EditText field(String hint, boolean password) {
        EditText view = new EditText(activity);
        view.setHint(hint);
        if (password) {
            view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        root.addView(view);
        return view;
    }

    protected Button button(String label, View.OnClickListener listener) {
        Button view = new Button(activity);
        view.setText(label);
        view.setOnClickListener(listener);
        root.addView(view);
        return view;
    }

    protected LinearLayout getRoot() {
        return root;
    }

    /**
     * True, with a toast, when any of the fields is empty.
     */
    protected boolean anyEmpty(EditText... fields) {
        for (EditText field : fields) {
            if (TextUtils.isEmpty(value(field))) {
                PTools.showToast(activity, field.getHint() + "不能为空");
                return true;
            }
        }
        return false;
    }

    protected static String value(EditText field) {
        return field.getText().toString().trim();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * A channel login that succeeded: the user is kept as the newest, becomes the logged-in user
     * and is reported to the game.
     */
    protected static void loginSuccess(UserEntity user) {
        PDBHelper.getInstance().addUser(user);
        PSDKHelper.setNowLoginUser(user);
        PSDKHelper.getListener().LoginListener(PListener.PEnum.WX_LOGIN_SUCCESS, PConstant.LOGGINSUCCESS, user);
    }

    /**
     * Closes this screen and logs the answered user in, greeting them.
     */
    protected class LoginCallBack extends PCallBack<UserEntity> {
        @Override
        public void onSuccess(UserEntity user) {
            dismiss();
            loginSuccess(user);
            PSDKHelper.getInstance().welcomeUI(user, false);
        }
    }

    /**
     * Asks the server to send a code of the given type to the phone in the field.
     */
    protected void sendCode(EditText mobile, String type) {
        if (!anyEmpty(mobile)) {
            PRequest.sendMobileCode(value(mobile), type, new PCallBack<Object>() {
                @Override
                public void onSuccess(Object pResponse) {
                    PTools.showToast(activity, "验证码已发送");
                }
            });
        }
    }
}
