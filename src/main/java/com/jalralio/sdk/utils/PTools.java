/*
 * Small Android helpers: reading the app's version code as a string and showing a short toast.
 */
package com.jalralio.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class PTools {

    /**
     * The app's version code, "0" when it cannot be read.
     */
    public static String getVersionCode(Activity activity) {
        // Example: a versionCode of 12 gives "12"; a package the manager cannot find gives "0".
        try {
            return String.valueOf(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static void showToast(Activity activity, String msg) {
        // A null activity shows nothing instead of throwing.
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
