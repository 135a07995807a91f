/*
 * Stand-in for the TeaAgent analytics SDK, which no registry serves: it sends nothing; it prints
 * each call as it is made, for the start's output, and records it in EVENTS for the tests.
 */
package com.ss.android.common.applog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TeaAgent {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(TeaConfigBuilder config) {
        record("init " + config);
    }

    public static void onResume(Activity activity) {
        record("onResume");
    }

    public static void onPause(Activity activity) {
        record("onPause");
    }

    public static void record(String event) {
        System.out.println("[TeaAgent] " + event);
        EVENTS.add(event);
    }
}
