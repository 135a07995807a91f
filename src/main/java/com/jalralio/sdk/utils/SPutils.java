/*
 * Wraps the private "wxsdk" SharedPreferences. getUtils builds a new wrapper on each call, the
 * getters return the caller's default for a missing key, and putBoolean writes with commit.
 */
package com.jalralio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "wxsdk" preferences, where WXCommPlatform stores the hosts of the config.
 */
public class SPutils {
    private SharedPreferences sp;

    private SPutils(Context context) {
        sp = context.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
    }

    public static SPutils getUtils(Context context) {
        return new SPutils(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and blocks until the value is saved, so a later read sees
        // it.
        sp.edit().putBoolean(key, value).commit();
    }
}
