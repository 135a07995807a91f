/*
 * Holds at most one progress dialog reference. showLoadingView skips a null or finishing activity
 * and otherwise opens an indeterminate dialog that cannot be cancelled; dissmissLoadingView closes
 * it if it is showing and clears the reference either way.
 */
package com.jalralio.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog shown while a request is on its way.
 */
public class PAlertManager {
    private ProgressDialog loading;

    public void showLoadingView(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing()) {
            loading = ProgressDialog.show(activity, "", msg, true, false);
        }
    }

    public void dissmissLoadingView() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
