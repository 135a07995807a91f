/*
 * Base HTTP callback that adds default UI behaviour to every request. It shows a loading view
 * before the request, dismisses it on completion, and reports server failures and network errors
 * with a log line and a toast on the activity held by PSDKHelper. Subclasses override onSuccess,
 * and can override onRequestBefore with an empty body to run a request without the loading view.
 */
package com.jalralio.sdk.callback;

import android.widget.Toast;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PAlertManager;
import com.jalralio.sdk.utils.PTools;

import okhttp3.Request;

public abstract class PCallBack<T> extends PHttpCallback<T> {
    private static final String TAG = "PCallBack";
    private PAlertManager pAlertManager = null;
    protected static final int SESSION_TIMEOUT = 1110;

    @Override
    public void onRequestBefore() {
        // A new manager is made per request, so each callback instance owns its own loading view.
        pAlertManager = new PAlertManager();
        pAlertManager.showLoadingView(PSDKHelper.getActivity(), "加载中..");
    }

    @Override
    public void onComplete() {
        if (pAlertManager != null) {
            pAlertManager.dissmissLoadingView();
            // Clearing the field makes a second onComplete call a no-op instead of dismissing
            // twice.
            pAlertManager = null;
        }

    }

    @Override
    public void onFailure(HttpStatus error) {
        if (error != null) {
            LogUtils.e(TAG, "errorcode:" + error.getData().getErrorcode() + ";" + "msg:" + error.getData().getMsg());
            // Shows the server-supplied message, so the user sees the same text that was logged.
            Toast.makeText(PSDKHelper.getActivity(), error.getData().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Request request, Exception error) {
        if (error != null) {
            LogUtils.d(TAG, error.getMessage() + "当前网络异常,请检查网络设置");
        }
        // The toast is shown even when error is null; only the log line depends on it.
        PTools.showToast(PSDKHelper.getActivity(), "当前网络异常,请检查网络设置");
    }

}
