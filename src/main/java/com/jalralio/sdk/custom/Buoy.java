/*
 * Adds a float button to the activity's content at the left edge, centred vertically, and passes
 * taps to the FloastCallBack given in init. addBuoy does nothing before init or while the button
 * is already shown, so repeated calls add only one button. removeBuoy takes the button off its
 * parent, and onDestroy also drops the singleton.
 */
package com.jalralio.sdk.custom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fkyyq.ytt.hs.R;
import com.jalralio.sdk.callback.FloastCallBack;

/**
 * The float button over the game. It shows only after init, and a tap calls the init's callback.
 */
public class Buoy {
    private static Buoy instance = null;
    private final Activity activity;
    private FloastCallBack callBack;
    private Button button;

    private Buoy(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the first activity; later arguments are ignored.
     */
    public static Buoy getInstance(Activity activity) {
        if (instance == null) {
            instance = new Buoy(activity);
        }
        return instance;
    }

    public void init(FloastCallBack callBack) {
        this.callBack = callBack;
    }

    public void addBuoy() {
        // No button is created without a callback, and a second call while the button is shown
        // does nothing.
        if (callBack == null || button != null) {
            return;
        }
        button = new Button(activity);
        button.setText("用户中心");
        button.setBackgroundResource(R.drawable.p8_buoy);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick();
            }
        });
        // addContentView lays the button over the existing layout instead of replacing it.
        activity.addContentView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void removeBuoy() {
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
            button = null;
        }
    }

    public void onDestroy() {
        removeBuoy();
        instance = null;
    }
}
