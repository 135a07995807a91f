/*
 * Central static hub of the SDK. initSDK records the host activity, listener and init info in
 * static fields, reads cached platform and pay URLs, and starts version, notice, user-sync and
 * guest-switch requests whose callbacks fill further static state. login, pay and the float-tool
 * methods then read that state to decide which screen to open, and each *UI method builds and
 * shows one screen. Static getters give other classes the activity, listener, logged-in user, URLs
 * and guest credentials. login, pay, logout and the float-tool calls do nothing until initSDK has
 * stored an activity, and onDestroy clears that state again.
 */
package com.jalralio.sdk.common;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jalralio.sdk.P8SDK;
import com.jalralio.sdk.activity.WebViewActivity;
import com.jalralio.sdk.callback.BindCallListener;
import com.jalralio.sdk.callback.FloastCallBack;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.callback.ViewListener;
import com.jalralio.sdk.custom.AccountPoPuHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.custom.Notice;
import com.jalralio.sdk.exception.PException;
import com.jalralio.sdk.model.DialogNoticeData;
import com.jalralio.sdk.model.DownLoadAPK;
import com.jalralio.sdk.model.GuestStatus;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.InitInfo;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.PayTypeModel;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.ui.AccountRegisterUI;
import com.jalralio.sdk.ui.BindingMobileUI;
import com.jalralio.sdk.ui.BuoyCenterUI;
import com.jalralio.sdk.ui.LoginUI;
import com.jalralio.sdk.ui.MobileRegisterUI;
import com.jalralio.sdk.ui.PayUI;
import com.jalralio.sdk.ui.PermissionUI;
import com.jalralio.sdk.ui.ResetPassWordUI;
import com.jalralio.sdk.ui.RestPassWordCheckUI;
import com.jalralio.sdk.ui.SwitchAccountUI;
import com.jalralio.sdk.ui.TouristTipUI;
import com.jalralio.sdk.ui.WebViewUI;
import com.jalralio.sdk.ui.WelcomeUI;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PPermission;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.utils.SPutils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PSDKHelper {
    /**
     * All state except isLogout is static, so it is shared across instances and survives the
     * instance being reset in onDestroy.
     */
    private static PSDKHelper instance = null;

    private static UserEntity pNowLoginUser;
    private static Activity zActivity;
    private static PListener zPListener;
    private static InitInfo zInitInfo;
    private static String LOGINUrl = "";
    private static String PAYUrl = "";
    private static String GuestAccount = "";
    private static String GuestPassword = "";
    /**
     * Set from the guest-switch request; stays false until that request succeeds.
     */
    private static boolean GuestStatus = false;
    /**
     * Set by logout and consumed by the next login, which then opens the account switch screen
     * instead of auto-welcoming the last user.
     */
    private boolean isLogout = false;

    private PSDKHelper() {
    }

    public static PSDKHelper getInstance() {
        if (instance == null) {
            // The lock object is P8SDK.class, not this class; creation is guarded by the double
            // null check around it.
            synchronized (P8SDK.class) {
                if (instance == null) {
                    instance = new PSDKHelper();
                }
            }
        }
        return instance;

    }

    /**
     * The requests started here run in parallel. Notice, user sync and guest checks are not held
     * back by the version result, and only the version check reports back through InitListener.
     */
    public void initSDK(Activity activity, InitInfo initInfo, PListener pListener) {
        LogUtils.d(PConstant.POINT, "initSDK");
        zActivity = activity;
        zPListener = pListener;
        zInitInfo = initInfo;
        // URLs come from SharedPreferences and default to "", so the getters return "" rather than
        // null when nothing is cached.
        LOGINUrl = SPutils.getUtils(activity).getString("platform_url", "");
        PAYUrl = SPutils.getUtils(activity).getString("pay_url", "");
        String v = PTools.getVersionCode(activity);
        PRequest.checkVersionCode(v, new PCallBack<DownLoadAPK>() {
            @Override
            public void onSuccess(DownLoadAPK pResponse) {
                if (pResponse != null) {
                    // Status 1 means the installed version is accepted and init succeeds. Any
                    // other status shows the update dialog, and in that path InitListener is only
                    // called if the storage permission is refused.
                    if (pResponse.status == 1) {
                        zPListener.InitListener(PListener.PEnum.WX_INITIALIZE_SUCCESS, PConstant.INITSUCCESS);
                    } else {
                        showUpdate(zActivity, pResponse.download_url);
                    }
                }
            }

            @Override
            public void onFailure(HttpStatus error) {
                // Calling super keeps the base log and toast before the failure is reported to the
                // host.
                super.onFailure(error);
                zPListener.InitListener(PListener.PEnum.WX_INITIALIZE_FAILURE, PConstant.INITFAILURE);
            }

            @Override
            public void onError(Request request, Exception error) {
                super.onError(request, error);
                zPListener.InitListener(PListener.PEnum.WX_INITIALIZE_FAILURE, PConstant.INITFAILURE);
            }
        });
        getDialogAndNotice();
        // The "isFirst" flag is cleared only after a successful user sync, so a failed sync is
        // retried on the next initSDK.
        if (SPutils.getUtils(zActivity).getBoolean("isFirst", true)) {
            getAllUser();
        }
        checkGuestStatus();
    }

    /**
     * Decides the entry screen from locally stored users. With none it opens mobile registration.
     * If the first user's istemp is "3", or logout ran since the last login, it opens the account
     * switch screen. Otherwise it welcomes the first stored user.
     */
    public void login() {
        LogUtils.d(PConstant.POINT, "login");
        if (zActivity != null) {
            List<UserEntity> userEntities = PDBHelper.getInstance().SearchUser();
            if (userEntities == null || userEntities.size() <= 0) {
                mobileRegisterUI();
            } else if (("3".equals(userEntities.get(0).getIstemp())) || isLogout) {
                // The flag is reset here, so a single logout affects only the next login.
                isLogout = false;
                switchAccountUI();
            } else {
                welcomeUI(userEntities.get(0), true);
            }


        }

    }

    /**
     * Requires both an activity and a logged-in user; otherwise the call is silently ignored and
     * the listener is not notified.
     */
    public void pay(final PayInfo payInfo) {
        LogUtils.d(PConstant.POINT, "pay");
        if (zActivity != null && pNowLoginUser != null) {
            PRequest.createOrder(payInfo, new PCallBack<PayTypeModel>() {
                @Override
                public void onSuccess(PayTypeModel pPayType) {
                    // A successful order creation returns the available pay types, which PayUI
                    // shows for this payInfo.
                    new PayUI(payInfo, pPayType).show();
                }

                @Override
                public void onFailure(HttpStatus error) {
                    super.onFailure(error);
                    // A failure whose data says the account is unbound opens the binding screen
                    // instead of failing outright. Any other failure goes straight to PayListener
                    // with WX_PAY_FAILURE.
                    if (!error.getData().isBind()) {
                        BindingMobileUI bindingMobileUI = new BindingMobileUI(pNowLoginUser, PConstant.TYPE_VIEW_PAY);
                        bindingMobileUI.setBindCallListener(new BindCallListener() {
                            @Override
                            public void onBindSucceed() {
                                // After a successful bind the whole pay flow is retried with the
                                // same payInfo, creating the order again.
                                pay(payInfo);
                            }

                            @Override
                            public void onBindFailure() {
                                getListener().PayListener(PListener.PEnum.WX_PAY_FAILURE, PConstant.PAYFAILURE, payInfo.getOrder());
                            }
                        });
                        bindingMobileUI.show();
                    } else {
                        getListener().PayListener(PListener.PEnum.WX_PAY_FAILURE, PConstant.PAYFAILURE, payInfo.getOrder());
                    }
                }
            });
        }

    }

    public void logout() {
        LogUtils.d(PConstant.POINT, "logout");
        if (zActivity != null) {
            // The float tool must be closed before pNowLoginUser is cleared, because
            // closeFloatTool only acts while a user is logged in.
            closeFloatTool();
            pNowLoginUser = null;
            isLogout = true;
        }

    }

    public void showFloatTool() {
        LogUtils.d(PConstant.POINT, "showFloatTool");
        // Both the notice and the buoy are added only after a login; before that the call does
        // nothing.
        if (zActivity != null && pNowLoginUser != null) {
            Notice.getInstance().addNotice();
            Buoy.getInstance(zActivity).addBuoy();
        }

    }


    public void closeFloatTool() {
        LogUtils.d(PConstant.POINT, "closeFloatTool");
        if (zActivity != null && pNowLoginUser != null) {
            Notice.getInstance().removeNotice();
            Buoy.getInstance(zActivity).removeBuoy();
        }

    }

    /**
     * Forwards permission results to PPermission so pending requests, such as the update download
     * in showUpdate, receive their grant or refusal.
     */
    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(PConstant.POINT, "onRequestPermissionsResult");
        PPermission.getInstance()
                .onRequestPermissionsResult(mActivity,
                        requestCode, permissions, grantResults);

    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        LogUtils.d(PConstant.POINT, "onActivityResult");
        PPermission.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * Releases the notice, buoy, account popup and database helper, then clears the activity,
     * user, listener and singleton. The cached URLs and guest fields are not cleared, and initSDK
     * must run again before login or pay act.
     */
    public void onDestroy() {
        LogUtils.d(PConstant.POINT, "onDestroy");
        if (zActivity != null) {
            Notice.getInstance().onDestroy();
            Buoy.getInstance(zActivity).onDestroy();
            AccountPoPuHelper.getInstance(zActivity).onDestroy();
            PDBHelper.getInstance().onDestroy();
            zActivity = null;
            pNowLoginUser = null;
            zPListener = null;
            instance = null;

        }

    }


    public void loginUI() {
        if (zActivity != null) {
            LoginUI loginUI = new LoginUI();
            loginUI.show();
        }

    }


    /**
     * Unlike login, these screen helpers do not check zActivity before building and showing their
     * screen.
     */
    public void resetPassWordCheckUI(String Key, String KeyOnLine) {
        RestPassWordCheckUI restPassWordCheckUI = new RestPassWordCheckUI(Key, KeyOnLine);
        restPassWordCheckUI.show();

    }

    public void resetPassWordUI() {
        ResetPassWordUI resetPassWordUI = new ResetPassWordUI();
        resetPassWordUI.show();

    }

    public void accountRegisterUI() {
        AccountRegisterUI accountRegisterUI = new AccountRegisterUI();
        accountRegisterUI.show();
    }

    public void bindingMobileUI(UserEntity pNowLoginUser, String show) {
        BindingMobileUI bindingMobileUI = new BindingMobileUI(pNowLoginUser, show);
        bindingMobileUI.show();
    }

    public void mobileRegisterUI() {
        MobileRegisterUI mobileRegisterUI = new MobileRegisterUI();
        mobileRegisterUI.show();

    }

    public void touristTipUI(UserEntity pNowLoginUser, String show) {
        TouristTipUI touristTipUI = new TouristTipUI(pNowLoginUser, show);
        touristTipUI.show();
    }

    public void welcomeUI(UserEntity pNowLoginUser, boolean isFirst) {
        WelcomeUI welcomeUI = new WelcomeUI(pNowLoginUser, isFirst);
        welcomeUI.show();

    }

    public void switchAccountUI() {
        SwitchAccountUI switchAccountUI = new SwitchAccountUI();
        switchAccountUI.show();
    }

    public void showPermissionUI(ViewListener listener) {
        PermissionUI permissionUI = new PermissionUI(listener);
        permissionUI.show();
    }

    public void webViewUI(String url) {
        WebViewUI webViewUI = new WebViewUI(url);
        webViewUI.show();
    }

    /**
     * Empty or null URLs are ignored; otherwise WebViewActivity is started from the stored
     * activity with the URL as the "url" extra.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(zActivity, WebViewActivity.class);
            intent.putExtra("url", url);
            zActivity.startActivity(intent);
        }

    }

    /**
     * When no activity is stored, a PException is created and its stack trace printed, but it is
     * caught here, so callers still receive null.
     */
    public static Activity getActivity() {
        if (zActivity == null) {
            try {
                throw new PException("Activity == null,请检查初始化");
            } catch (PException e) {
                e.printStackTrace();
            }
        }
        return zActivity;
    }

    /**
     * The getters below only log when their value is missing and return it unchanged, so callers
     * must handle null themselves.
     */
    public static InitInfo getInitInfo() {
        if (zInitInfo == null) {
            LogUtils.d(PConstant.POINT, "InitInfo_初始化失败,请检查初始化");
        }
        return zInitInfo;
    }


    /**
     * Set after a successful login elsewhere; pay, showFloatTool and closeFloatTool all depend on
     * it being non-null.
     */
    public static void setNowLoginUser(UserEntity pLoginUser) {
        pNowLoginUser = pLoginUser;
    }

    public static UserEntity getNowLoginUser() {
        if (pNowLoginUser == null) {
            LogUtils.d(PConstant.POINT, "NowLoginUser_未登录,请登录");
        }
        return pNowLoginUser;
    }

    public static PListener getListener() {
        if (zPListener == null) {
            LogUtils.d(PConstant.POINT, "Listener_注册监听失败,请检查初始化");
        }
        return zPListener;
    }

    public static String getLOGINUrl() {
        if (LOGINUrl == null) {
            LogUtils.d(PConstant.POINT, "LOGINUrl_注册失败,请检查初始化");
        }
        return LOGINUrl;
    }

    public static String getPAYUrl() {
        if (PAYUrl == null) {
            LogUtils.d(PConstant.POINT, "PAYUrl_注册失败,请检查初始化");
        }
        return PAYUrl;
    }

    /**
     * Guest values hold defaults until the guest requests succeed: false and empty strings.
     */
    public static boolean getGuestSwitch() {
        return GuestStatus;
    }

    public static String getGuestAccount() {
        return GuestAccount;
    }

    public static String getGuestPassword() {
        return GuestPassword;
    }

    /**
     * onRequestBefore is overridden empty so this background request shows no loading view, and
     * onComplete then finds nothing to dismiss.
     */
    private void getDialogAndNotice() {
        PRequest.getDialogAndNotice(new PCallBack<DialogNoticeData>() {
            @Override
            public void onSuccess(DialogNoticeData pResponse) {
                if (pResponse != null) {
                    // The notice is set up only when isShow is exactly "1"; its time field is
                    // parsed with Integer.parseInt before being passed to the notice.
                    if ("1".equals(pResponse.notice_data.isShow)) {
                        Notice.getInstance().init(zActivity, pResponse.notice_data.data, pResponse.notice_data.url, Integer.parseInt(pResponse.notice_data.time));
                    }
                    // The buoy is set up only when iconshow is "yes"; tapping it opens
                    // BuoyCenterUI with the icon info from this same response.
                    if ("yes".equals(pResponse.dialog_data.iconshow)) {
                        Buoy.getInstance(zActivity).init(new FloastCallBack() {
                            @Override
                            public void onClick() {
                                BuoyCenterUI buoyCenterUI = new BuoyCenterUI(pResponse.dialog_data.iconinfo);
                                buoyCenterUI.show();
                            }
                        });
                    }
                }

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Like the other background requests, this one has no loading view. Guest credentials are
     * fetched only when the switch comes back as true.
     */
    private void checkGuestStatus() {
        PRequest.checkGuestSwitch(new PCallBack<GuestStatus>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(GuestStatus pResponse) {
                if (pResponse != null) {
                    // Overwrites the static switch on every successful response, so a false
                    // response turns guest mode off again.
                    GuestStatus = pResponse.isStatus();
                    if (GuestStatus) {
                        getGuestInfo();
                    }
                }
            }
        });
    }

    private void getGuestInfo() {
        PRequest.getGuestInfo(new PCallBack<GuestStatus>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(GuestStatus pResponse) {
                if (pResponse != null) {
                    // Both values are replaced together from one response, so the account and
                    // password always come from the same reply.
                    GuestAccount = pResponse.getAccount();
                    GuestPassword = pResponse.getPassword();
                }
            }
        });
    }

    /**
     * Shows the update notice. Confirming it asks for WRITE_EXTERNAL_STORAGE, and the APK at url
     * is downloaded only after that permission is granted.
     */
    private void showUpdate(final Activity activity, final String url) {
        final PDownload download = new PDownload();
        download.showNoticeDialog(activity, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PPermission.getInstance().requestPermission(activity,
                        new PPermission.PermissionGrant() {
                            @Override
                            public void onPermissionGranted() {
                                download.download(activity, url);
                            }

                            @Override
                            public void onPermissionRefuse() {
                                // A refusal reports init failure with UPDATEFAILURE, guarded
                                // because onDestroy may have cleared the listener by then.
                                if (zPListener != null) {
                                    zPListener.InitListener(PListener.PEnum.WX_INITIALIZE_FAILURE, PConstant.UPDATEFAILURE);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

    }

    /**
     * Copies the server's user list into the local database once per install, skipping users
     * already stored locally.
     */
    private void getAllUser() {
        LogUtils.d(PConstant.POINT, "AllUser");
        PRequest.getAllUser(new PCallBack<List<UserEntity>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(List<UserEntity> pResponse) {
                // An empty or null server list leaves the database and the "isFirst" flag
                // unchanged, so the sync runs again on the next init.
                if (pResponse != null && pResponse.size() > 0) {
                    try {
                        // When no local list exists, every server user is added. Otherwise only
                        // server users whose uid is not stored locally are added.
                        if (PDBHelper.getInstance().SearchUser() != null) {
                            List<UserEntity> userEntities = getNotLocalUser(PDBHelper.getInstance().SearchUser(), pResponse);
                            PDBHelper.getInstance().addAllUser(userEntities);
                        } else {
                            PDBHelper.getInstance().addAllUser(pResponse);
                        }
                        // The flag is written only after the add succeeds; an exception inside the
                        // try skips it, so the sync repeats on the next init.
                        SPutils.getUtils(zActivity).putBoolean("isFirst", false);
                    } catch (Exception e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Returns the server list itself after removing every entry whose uid matches a local
            // user, so the list passed in is changed in place. Example: local uids A and B with
            // server uids A and C gives a list holding only C.
            private List<UserEntity> getNotLocalUser(List<UserEntity> localData, List<UserEntity> serverData) {
                List<UserEntity> Repeatuser = new ArrayList<>();
                for (UserEntity localuser : localData) {
                    for (UserEntity serveruser : serverData) {
                        if ((localuser.getUid()).equals(serveruser.getUid())) {
                            Repeatuser.add(serveruser);
                        }

                    }
                }
                // Matches are collected first and removed afterwards, which avoids changing
                // serverData while it is still being looped over.
                for (UserEntity user : Repeatuser) {
                    serverData.remove(user);
                }
                return serverData;
            }
        });
    }

}
