/*
 * Covers start-up. Launching loads the page, but initialisation waits for the permission answer.
 * grant fetches the config, stores it in the wxsdk preferences and checks the version. The other
 * tests follow deny, a wrong cid, a failing version check and a newer version to the dialogs and
 * toasts they produce. count measures how often a path appears in the request log.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Player;
import stub.StubServer;

/** Job 1: start and initialise, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void grantedStartDownloadsConfigChecksVersionAndActivatesData() throws Exception {
        Player p = new Player();
        // Launch alone does not initialise, yet the page already loads over https.
        assertFalse(p.launch().contains("初始化"));
        assertTrue(shadowOf(p.pageView()).getLastLoadedUrl().startsWith("https://"));
        String out = p.run("grant");
        assertTrue(out, out.contains("toast: 初始化成功"));
        // The config from the server is stored under wxsdk as platform and data URLs built on
        // StubServer.HOST, along with the cid.
        SharedPreferences sp = p.activity.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
        assertEquals(StubServer.HOST + "/platform", sp.getString("platform_url", ""));
        assertEquals(StubServer.HOST + "/data", sp.getString("data_url", ""));
        assertEquals("C10001", sp.getString("cid", ""));
        assertTrue(p.server.requests.toString().contains("/data/activate"));
        assertTrue(p.server.requests.toString().contains("/platform/api/getCpaDown"));
    }

    @Test
    public void refusedPermissionReportsError() throws Exception {
        Player p = new Player();
        p.launch();
        // A denial offers a dialog with a settings button; cancelling it reports the denial and
        // leaves the request log empty.
        assertTrue(p.run("deny").contains("<设置>"));
        String out = p.run("tap 取消");
        assertTrue(out, out.contains("toast: 权限被拒绝"));
        assertTrue(p.server.requests.isEmpty());
    }

    @Test
    public void permissionGrantedInSettingsScreenLetsInitialisationGoOn() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("deny");
        // Going to settings and coming back with the permission granted lets initialisation carry
        // on.
        p.run("tap 设置");
        assertTrue(p.run("settings").contains("toast: 初始化成功"));
    }

    @Test
    public void cidWithoutConfigShowsRetryDialogWhoseButtonRetries() throws Exception {
        Player p = new Player();
        // C999 gives the path /999/domain_url.txt, with the leading C dropped, and the server has
        // no config for it.
        p.run("cid C999");
        p.launch();
        String out = p.run("grant");
        assertTrue(out, out.contains("toast: 当前网络连接失败"));
        assertTrue(out, out.contains("网络连接失败,请检查网络!"));
        p.run("cid C10001");
        // The retry runs initialize with the stored settings, so the same cid fails again.
        out = p.run("tap 确定");
        assertTrue(out, out.contains("toast: 当前网络连接失败"));
        // Two requests for the same path: one from the first grant and one from the retry.
        assertEquals(2, count(p.server.requests.toString(), "/999/domain_url.txt"));
    }

    @Test
    public void failingVersionCheckReportsInitFailure() throws Exception {
        Player p = new Player();
        // A failed version check turns the start into a failure toast, with no success toast.
        p.run("set versionCheck down");
        p.launch();
        String out = p.run("grant");
        assertTrue(out, out.contains("toast: 初始化失败"));
        assertFalse(out.contains("初始化成功"));
    }

    @Test
    public void newerVersionAsksStorageThenDownloadsTheApk() throws Exception {
        Player p = new Player();
        // minVersion 2 makes the server report a newer version, so an update dialog appears;
        // tapping 立即更新 asks for storage, and granting it downloads app.apk.
        p.run("set minVersion 2");
        p.launch();
        String out = p.run("grant");
        assertTrue(out, out.contains("发现新版本") && out.contains("<立即更新>"));
        p.run("tap 立即更新");
        out = p.run("grant");
        assertTrue(out, out.contains("toast: 下载完成"));
        assertTrue(p.server.requests.toString().contains("/platform/download/app.apk"));
    }

    @Test
    public void refusedStoragePermissionFailsTheUpdate() throws Exception {
        Player p = new Player();
        p.run("set minVersion 2");
        p.launch();
        p.run("grant");
        p.run("tap 立即更新");
        // Denying storage and then cancelling ends the update with a toast, and no apk request is
        // sent.
        p.run("deny");
        String out = p.run("tap 取消");
        assertTrue(out, out.contains("toast: 未授权,更新失败"));
        assertFalse(p.server.requests.toString().contains("app.apk"));
    }

    /**
     * Splitting on a quoted pattern with limit -1 keeps trailing empty parts, so the number of
     * parts minus one is the number of occurrences; for a/x/b/x and /x the split gives a, /b and
     * an empty part, so the count is 2.
     */
    static int count(String s, String part) {
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
