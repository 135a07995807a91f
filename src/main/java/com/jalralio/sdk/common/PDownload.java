/*
 * Shows a dialog that cannot be cancelled, whose only button runs the caller's listener. download
 * copies an APK into update.apk in the app's external files directory on a background thread. When
 * the copy ends, a toast on the main thread says whether it finished or failed; the file is saved
 * but not opened here.
 */
package com.jalralio.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The update dialog and the download of the new APK.
 */
public class PDownload {

    public void showNoticeDialog(Activity activity, DialogInterface.OnClickListener confirm) {
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage("发现新版本,请更新后进入游戏")
                .setCancelable(false)
                .setPositiveButton("立即更新", confirm)
                .show();
    }

    public void download(final Activity activity, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // A later download writes to the same file name and replaces the earlier copy.
        final File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    InputStream is = new URL(url).openStream();
                    FileOutputStream os = new FileOutputStream(apk);
                    byte[] buf = new byte[4096];
                    int len;
                    // Copies 4 KB at a time until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    os.close();
                    is.close();
                    msg = "下载完成";
                } catch (Exception e) {
                    LogUtils.e(PConstant.TAG, "download " + url + " : " + e);
                    msg = "下载失败";
                }
                final String result = msg;
                // The toast has to go through the main looper, because this code runs on the
                // worker thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        PTools.showToast(activity, result);
                    }
                });
            }
        }).start();
    }
}
