/*
 * Runtime-permission helper shared as one singleton. requestPermission stores the PermissionGrant
 * callback and the wanted permissions, then asks the system only for those not yet granted. The
 * answer comes back through onRequestPermissionsResult, or through onActivityResult after the app
 * settings screen. Both result paths recheck live state via getPermission and act only on this
 * instance's requestCode. Because grant and requestPermissions are overwritten per call, a second
 * request before the first finishes replaces the first one's callback.
 */
package com.wx.platform.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WXPermission {
    /**
     * One code serves the permission dialog and the settings-screen return, letting both result
     * handlers ignore other requests.
     */
    public static final int PERMISSION_CODE = 2222;
    private static final String TIP = "您的手机系统过高，缺少必要权限。\n\n请点击\"设置\"-\"权限\"打开所需权限。";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static WXPermission instance = null;
    private PermissionGrant grant = null;
    private String[] requestPermissions;
    /**
     * Reused list: getPermission clears and refills it on every call and returns this same object,
     * so its contents change with the next check.
     */
    List<String> mPermissionList = new ArrayList<>();
    public interface PermissionGrant {
        void onPermissionGranted();
        void onPermissionRefuse();
    }

    private final int requestCode;

    private WXPermission() {
        this(PERMISSION_CODE);
    }

    protected WXPermission(int requestCode) {
        this.requestCode = requestCode;
    }

    public static WXPermission getInstance() {
        if(instance == null) {
            synchronized(WXPermission.class) {
                if(instance == null) {
                    instance = new WXPermission();
                }
            }
        }
        return instance;
    }

    public void requestPermission(Activity mActivity, PermissionGrant grant,String... mPermissions) {
        // A null activity or callback fails fast, before any state is stored.
        if (mActivity == null || grant == null) {
            throw new RuntimeException("Permission init error!!");
        }
        this.grant = grant;
        this.requestPermissions = mPermissions;
        // Below API 23 permissions are granted at install, so the callback fires at once without
        // asking.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grant.onPermissionGranted();
        } else {
            // getPermission fills mPermissionList, which is copied into the array handed to the
            // system; if nothing is missing the callback fires synchronously.
            if(getPermission(mActivity).size() > 0 ) {
                String[] strPermission = new String[mPermissionList.size()];
                mPermissionList.toArray(strPermission);
                ActivityCompat.requestPermissions(mActivity, strPermission, this.requestCode);
            } else {
                grant.onPermissionGranted();
            }
        }
    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        // Reached on return from the settings screen opened by openSettingActivity with the same
        // requestCode; any permission still missing counts as refusal, with no further dialog.
        if (grant != null && this.requestCode == requestCode) {
            if (getPermission(mActivity).size() > 0) {
                grant.onPermissionRefuse();
            }else {
                grant.onPermissionGranted();
            }
        }
    }

    public void onRequestPermissionsResult(Activity mContext, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read; live state decides, e.g. with CAMERA and READ_PHONE_STATE
        // requested and only CAMERA granted, the list holds one entry and the help dialog appears.
        if (this.requestCode == requestCode && grant != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermission(mContext).size() > 0) {
                showMessageOK(mContext, TIP, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openSettingActivity(mContext);
                             }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports refusal; the Settings button calls no callback, leaving
                        // the outcome to onActivityResult.
                        grant.onPermissionRefuse();
                    }
                });
            } else {
                grant.onPermissionGranted();
            }
        }
    }

    private List<String> getPermission(Activity mContext){
        mPermissionList.clear();
        // A null or empty array, or any empty entry, leaves the list empty, which callers treat as
        // all granted.
        if (!hasEmpty(requestPermissions)) {
            for (int i = 0;i<requestPermissions.length;i++)
            if (ActivityCompat.checkSelfPermission(mContext, requestPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(requestPermissions[i]);
            }
        }
        return mPermissionList;
    }

    private ArrayList<String> getNoGrantedPermission(Activity mContext) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ArrayList<String> refusePermission = new ArrayList<>();
            for (int i = 0; i < requestPermissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(mContext, requestPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    refusePermission.add(requestPermissions[i]);
                }
            }
            return refusePermission;
        }
        return null;
    }

    private void openSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Started for result so the return from settings arrives in onActivityResult with
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("NewApi")
    public static void showMessageOK(Activity context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener noListener) {
            AlertDialog.Builder build = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            build.setTitle("帮助");
            build.setMessage(message);
            build.setPositiveButton("设置", okListener);
            build.setNegativeButton("取消", noListener);
            build.create();
            // Back press or an outside tap cannot dismiss it, so the user must pick Settings or
            // Cancel.
            build.setCancelable(false);
            build.show();
    }

    private boolean hasEmpty(String... strings) {
        if (strings == null || strings.length <= 0) {
            return true;
        }
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }
}
