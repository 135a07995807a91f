/*
 * Exercises the SDK calls that channel adapters make, each test starting from a fresh Player that
 * has launched MainActivity under Robolectric, granted the permission prompt and reset the SDK's
 * static fields. Network answers come from the stub server, and settle() runs queued tasks until
 * background requests finish, so every assertion on a callback or request follows a settle().
 */
package com.wx.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.utils.WXChannelLoginAuthentication;
import com.wx.platform.utils.WXGetUserInfoJsonUtils;
import com.wx.platform.utils.WXReflectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.Player;

/** Job 13: the calls that channel adapters make. */
@RunWith(RobolectricTestRunner.class)
public class AdapterCallsTest {

    /**
     * Launch, then grant, in that order: the grant line answers the permission request that the
     * launch left pending.
     */
    static Player started() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        return p;
    }

    /**
     * Collects each callback as one string; the TreeMap sorts the keys, so {amount,
     * channelOrderId} always prints in that order.
     */
    static WXChannelCallBackListener into(final List<String> answers) {
        return new WXChannelCallBackListener() {
            @Override
            public void orderSuccess(Map<String, String> params) {
                answers.add("success " + new java.util.TreeMap<>(params));
            }

            @Override
            public void orderFailure(String message) {
                answers.add("failure " + message);
            }
        };
    }

    @Test
    public void loginVerificationPostsTheBuiltPayload() throws Exception {
        Player p = started();
        String raw = WXChannelLoginAuthentication.getInstance().getRAW_P8("u7", "name7", "sess7");
        // The empty payload is sent too, yet exactly one verifysession request is expected, so an
        // empty string must post nothing.
        WXLoginVerify.Login_Verification(raw);
        WXLoginVerify.Login_Verification("");
        p.settle();
        List<String> sent = new ArrayList<>();
        // The server records every request, so this keeps only verification posts before counting
        // them.
        for (String r : p.server.requests) {
            if (r.startsWith("/app/sdk_callback/verifysession")) {
                sent.add(r);
            }
        }
        assertEquals(1, sent.size());
        // The request itself is the failure message, so a mismatch shows the payload that was
        // sent.
        assertTrue(sent.get(0), sent.get(0).contains("\"uid\":\"u7\"") && sent.get(0).contains("\"site\":\"h5game_and\""));
    }

    @Test
    public void channelOrderRequestAnswersFlatStringsOrMessages() throws Exception {
        Player p = started();
        List<String> answers = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "O9");
        params.put("amount", "648");
        WXRequest.onChannelOrderRequest(p.activity, params, into(answers));
        p.settle();
        // The server's answer for orderId O9 reaches orderSuccess as a flat map whose
        // channelOrderId is "CO" + "O9".
        assertEquals("success {amount=648, channelOrderId=COO9}", answers.get(0));
        WXRequest.onChannelOrderRequest(p.activity, new HashMap<String, String>(), into(answers));
        p.settle();
        // A map without orderId fails before any request, with the missing-order message.
        assertEquals("failure 缺少订单号", answers.get(1));
        // A wrong signing key makes the request itself fail. This static field persists only until
        // the next Player clears it.
        WXConfig.play800_key = "wrong";
        WXRequest.onChannelOrderRequest(p.activity, params, into(answers));
        p.settle();
        assertEquals("failure 请求异常", answers.get(2));
    }

    @Test
    public void yybCheckStripsTheBomAndHandsOnMsg() throws Exception {
        Player p = started();
        final List<String> answers = new ArrayList<>();
        WXRequest.onCheckYYBRequest(p.activity, "d1", new WXCommonListener<String>() {
            @Override
            public void onSuccess(String message) {
                answers.add(message);
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure " + message);
            }
        });
        p.settle();
        // Exactly one callback arrives, onSuccess, carrying the server's message "checked d1".
        assertEquals("[checked d1]", answers.toString());
    }

    /**
     * The private field and method exist only to be reached through WXReflectUtil.
     */
    static class Target {
        private String secret = "a";

        private String join(String x, Integer y) {
            return secret + x + y;
        }
    }

    @Test
    public void reflectionReadsSetsAndInvokesByTypes() {
        Target t = new Target();
        assertEquals("a", WXReflectUtil.getField(Target.class, t, "secret"));
        WXReflectUtil.setField(Target.class.getName(), t, "secret", "b");
        assertEquals("b", t.secret);
        // An Integer cannot go into the String field; the value stays "b" and nothing is thrown to
        // the test.
        WXReflectUtil.setField(Target.class, t, "secret", 5);
        assertEquals("b", t.secret);
        // The Integer.class parameter type matches the boxed 1, giving "b" + "x" + 1 = "bx1".
        assertEquals("bx1", WXReflectUtil.invoke(Target.class, t, "join", new Class[]{String.class, Integer.class}, "x", 1));
        // An unknown class name yields null rather than an exception.
        assertEquals(null, WXReflectUtil.getField("no.such.Clazz", t, "secret"));
    }

    @Test
    public void configHelpersAndUserInfoJson() throws Exception {
        Player p = started();
        WXConfig.setSharedPreferences(p.activity, "k1", "v1");
        assertEquals("v1", WXConfig.getSharedPreferences(p.activity, "k1"));
        // A key never stored reads as the empty string, not null.
        assertEquals("", WXConfig.getSharedPreferences(p.activity, "never"));
        assertEquals(-1, WXConfig.getDrawableResourceId(p.activity, "no_such_drawable"));
        assertTrue(WXConfig.getDrawableResourceId(p.activity, "p8_buoy") > 0);
        // Player's constructor gives the shadowed TelephonyManager this device id.
        assertEquals(Player.DEVICE, WXConfig.getDeviceID(p.activity));
        assertEquals("H5Game", WXConfig.getAppliactionName(p.activity));
        WXGetUserInfoJsonUtils json = WXGetUserInfoJsonUtils.getInstance();
        // An empty name falls back to the id, so both fields read "1001".
        assertEquals("{\"id\":\"1001\",\"name\":\"1001\"}", json.Play800_UserInfo_ThirdParty_Processor("1001", ""));
        // Only the data field is replaced; id 1 is kept.
        assertEquals("{\"id\":\"1\",\"data\":\"r\"}", json.Mosaic_return("{\"id\":\"1\",\"data\":\"old\"}", "r"));
        assertEquals(null, json.Mosaic_return("not json", "r"));
    }
}
