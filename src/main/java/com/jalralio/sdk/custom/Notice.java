/*
 * Shows a white-on-dark text bar across the top of the activity with the text from init, removes
 * it after time seconds, and opens the url through PSDKHelper.loadUrl on tap. init must come
 * before addNotice, which otherwise returns without showing anything. A second addNotice while the
 * bar is up is ignored. removeNotice cancels the pending timer as well as removing the bar.
 */
package com.jalralio.sdk.custom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalralio.sdk.common.PSDKHelper;

/**
 * The notice bar over the game: the server's text for time seconds; a tap opens its url.
 */
public class Notice {
    private static Notice instance = null;
    /**
     * Bound to the looper of the thread that first calls getInstance, so that thread needs a
     * looper.
     */
    private final Handler handler = new Handler();
    private Activity activity;
    private String data;
    private String url;
    private int time;
    private TextView bar;

    public static Notice getInstance() {
        if (instance == null) {
            instance = new Notice();
        }
        return instance;
    }

    public void init(Activity activity, String data, String url, int time) {
        this.activity = activity;
        this.data = data;
        this.url = url;
        this.time = time;
    }

    public void addNotice() {
        if (activity == null || bar != null) {
            return;
        }
        bar = new TextView(activity);
        bar.setText(data);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xCC000000);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PSDKHelper.getInstance().loadUrl(url);
            }
        });
        activity.addContentView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // time is in seconds: 5 gives a 5000 ms delay, and 0 removes the bar on the next pass of
        // the message loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeNotice();
            }
        }, time * 1000L);
    }

    public void removeNotice() {
        // Cancelling the pending removal stops an old timer from removing a bar added later.
        handler.removeCallbacksAndMessages(null);
        if (bar != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
            bar = null;
        }
    }

    public void onDestroy() {
        removeNotice();
        instance = null;
    }
}
