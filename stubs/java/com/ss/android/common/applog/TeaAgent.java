/*
 * Stand-in for the TeaAgent analytics SDK, which no registry serves: it sends nothing and only
 * records each call in EVENTS, for the start's output and the tests.
 */
package com.ss.android.common.applog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TeaAgent {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(TeaConfigBuilder config) {
        EVENTS.add("init " + config);
    }

    public static void onResume(Activity activity) {
        EVENTS.add("onResume");
    }

    public static void onPause(Activity activity) {
        EVENTS.add("onPause");
    }
}
