/*
 * Stand-in for the TeaAgent analytics SDK's events: each event is printed and recorded as
 * TeaAgent's calls are.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

public class EventUtils {

    public static void setRegister(String method, boolean success) {
        TeaAgent.record("register " + method + " " + success);
    }

    public static void setPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean success, int amount) {
        TeaAgent.record("purchase " + num + " " + success + " " + amount);
    }
}
