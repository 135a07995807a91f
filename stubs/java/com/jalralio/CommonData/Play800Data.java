/*
 * Replacement for the data-reporting SDK, which no registry serves: it posts each report as a
 * signed form to the data_url stored in the "wxsdk" preferences (data_url/activate, data_url/login).
 */
package com.jalralio.CommonData;

import android.content.Context;

import com.wx.platform.common.WXHttpTask;
import com.wx.platform.utils.WXLog;
import com.wx.platform.utils.WXMD5Utils;

import java.util.HashMap;
import java.util.Map;

public class Play800Data {
    private static final Play800Data instance = new Play800Data();
    private Context context;
    private InitDataInfo info;

    public static Play800Data getInstance() {
        return instance;
    }

    public void ActivateSDK(Context context, InitDataInfo info) {
        this.context = context.getApplicationContext();
        this.info = info;
        report("/activate", new HashMap<String, String>());
    }

    public void LoginSDK(LoginInfo loginInfo) {
        report("/login", new HashMap<>(loginInfo.fields));
    }

    private void report(String path, final Map<String, String> params) {
        if (context == null) {
            return;
        }
        final String url = context.getSharedPreferences("wxsdk", Context.MODE_PRIVATE)
                .getString("data_url", "") + path;
        long time = System.currentTimeMillis() / 1000;
        params.put("aid", info.aid);
        params.put("site", info.dataSite);
        params.put("time", time + "");
        params.put("sign", WXMD5Utils.MD5(info.dataSite + time + info.dataKey));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXHttpTask.post(url, params);
                } catch (Exception e) {
                    WXLog.e("Play800Data", url + " : " + e);
                }
            }
        }).start();
    }
}
