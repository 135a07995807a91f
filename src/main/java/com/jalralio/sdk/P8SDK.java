/*
 * Gives the game one singleton entry point to the channel SDK. Init, login, pay, logout, the float
 * button and the activity callbacks each forward to the PSDKHelper singleton, which holds the
 * state. Results come back through the PListener given to initSDK. onResume and onPause only log,
 * and logout also reports success to the listener itself.
 */
package com.jalralio.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.utils.LogUtils;

/**
 * The channel SDK's facade; each call hands on to PSDKHelper.
 */
public class P8SDK {

    /**
     * Created on the first getInstance call and kept for the rest of the process; onDestroy does
     * not reset it.
     */
    private static P8SDK instance = null;

    private P8SDK() {
    }

    public static P8SDK getInstance() {
        if (instance == null) {
            synchronized (P8SDK.class) {
                if (instance == null) {
                    instance = new P8SDK();
                }
            }
        }
        return instance;
    }

    public void initSDK(Activity activity, InitInfo initInfo, PListener pListener) {
        PSDKHelper.getInstance().initSDK(activity, initInfo, pListener);
    }

    public void login() {
        PSDKHelper.getInstance().login();
    }

    public void pay(PayInfo payInfo) {
        PSDKHelper.getInstance().pay(payInfo);
    }

    /**
     * After PSDKHelper.logout returns, WX_LOGOUT_SUCCESS is sent whatever that call did, but only
     * when PSDKHelper holds a listener.
     */
    public void logout() {
        PSDKHelper.getInstance().logout();
        PListener listener = PSDKHelper.getListener();
        if (listener != null) {
            listener.LogoutListener(PListener.PEnum.WX_LOGOUT_SUCCESS, PConstant.LOGOUTSUCCESS);
        }
    }

    public void showFloatTool() {
        PSDKHelper.getInstance().showFloatTool();
    }

    public void closeFloatTool() {
        PSDKHelper.getInstance().closeFloatTool();
    }

    /**
     * These lifecycle hooks only log under PConstant.POINT; nothing is forwarded to PSDKHelper.
     */
    public void onResume() {
        LogUtils.d(PConstant.POINT, "onResume");
    }

    public void onPause() {
        LogUtils.d(PConstant.POINT, "onPause");
    }

    /**
     * Passed on unchanged so PSDKHelper can act on activity results; the game activity has to
     * relay them from its own overrides, as with the permission results below.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PSDKHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PSDKHelper.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Releases what PSDKHelper holds; P8SDK's own instance stays.
     */
    public void onDestroy() {
        PSDKHelper.getInstance().onDestroy();
    }
}
