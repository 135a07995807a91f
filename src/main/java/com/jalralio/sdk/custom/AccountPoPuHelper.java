/*
 * Shows the stored accounts as a vertical list of buttons in a dialog. Tapping one writes its
 * account into the given TextView and closes the dialog. A single instance is kept, tied to the
 * activity of its first getInstance call, until onDestroy clears it.
 */
package com.jalralio.sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalralio.sdk.model.UserEntity;

import java.util.List;

/**
 * The drop-down of stored accounts on the switch-account screen; a pick fills the account view.
 */
public class AccountPoPuHelper {
    private static AccountPoPuHelper instance = null;
    private final Activity activity;
    private Dialog popup;

    private AccountPoPuHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Later calls ignore their activity argument and return the first instance.
     */
    public static AccountPoPuHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AccountPoPuHelper(activity);
        }
        return instance;
    }

    public void show(List<UserEntity> users, final TextView target) {
        // Closes any earlier list first, so only one of these dialogs is open at a time.
        dismiss();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list still opens a dialog, with no buttons in it.
        for (final UserEntity user : users) {
            Button item = new Button(activity);
            item.setText(user.getAccount());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.setText(user.getAccount());
                    dismiss();
                }
            });
            list.addView(item);
        }
        popup = new Dialog(activity);
        popup.setContentView(list);
        popup.show();
    }

    private void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public void onDestroy() {
        dismiss();
        instance = null;
    }
}
