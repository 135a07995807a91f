/*
 * Exercises the calls the game makes, with or without a login: quitting, the exit dialog, role
 * reports, the test bridge, the default answers from WXCommPlatform, the tool bar, sharing and the
 * activity lifecycle. Results are read from Player output, from p.server.requests, from the intent
 * Robolectric captured and from the static TeaAgent.EVENTS list.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalralio.sdk.common.PSDKHelper;
import com.ss.android.common.applog.TeaAgent;
import com.wx.platform.WXCommPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Player;

/** Jobs 6 to 12: log out, exit, role info, bridge test, default answers, share, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Test
    public void quitLogsOutAndNextLoginSwitchesAccount() throws Exception {
        Player p = LoginTest.loggedIn();
        p.run("wait 2");
        // quit reports the logout to the page with OnLogoutListener(10) and removes the float
        // button.
        String out = p.run("quit");
        assertTrue(out, out.contains("page: javascript:OnLogoutListener(10)"));
        assertFalse(out, out.contains("over the game"));
        // The next login offers a switch back to the same phone account instead of a fresh phone
        // screen.
        assertTrue(p.run("login").contains("dialog: 切换账号 13800000001"));
    }

    @Test
    public void exitDialogConfirmFinishesAndCancelStays() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        String out = p.run("onexit");
        assertTrue(out, out.contains("dialog: 系统提示 是否退出游戏？"));
        // Cancel leaves the activity running, so onexit is called again before confirm is tested.
        assertFalse(p.run("tap 取消").contains("finishing"));
        p.run("onexit");
        assertTrue(p.run("tap 确定").contains("the activity is finishing"));
    }

    @Test
    public void roleInfoReachesDataSdkAndTeaAgent() throws Exception {
        Player p = LoginTest.loggedIn();
        // The leading 0 picks the report that reaches /data/login with the role id, name, level,
        // server and the logged-in user name.
        p.run("submitUserInfo 0 r1 角色A 12 z1 一区 v1 帮派 100 1700000000");
        // The report is not in the request log straight away, hence the pause before the log is
        // read.
        Thread.sleep(300);
        String report = p.server.requests.stream().filter(r -> r.startsWith("/data/login")).findFirst().get();
        assertTrue(report, report.contains("roleid=r1") && report.contains("rolename=角色A")
                && report.contains("level=12") && report.contains("sid=z1") && report.contains("username=13800000001"));
        // With a leading 1 instead, the same role data leads to a register event in TeaAgent.
        p.run("submitUserInfo 1 r1 角色A 12 z1 一区 v1 帮派 100 1700000000");
        assertTrue(TeaAgent.EVENTS.contains("register p8 true"));
    }

    @Test
    public void roleInfoBeforeLoginReportsNothing() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        // Without a logged-in user, the same call sends no /data/login request.
        p.run("submitUserInfo 0 r1 角色A 12 z1 一区 v1 帮派 100 1700000000");
        Thread.sleep(300);
        assertFalse(p.server.requests.toString().contains("/data/login"));
    }

    @Test
    public void bridgeTestToastsTheMessage() throws Exception {
        Player p = new Player();
        p.launch();
        // test needs no grant: the message comes straight back as a toast.
        assertTrue(p.run("test hi").contains("toast: hi"));
    }

    @Test
    public void platformCallsWithDefaultAnswers() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        // Each call is answered without any UI, either with a fixed listener code on the page or
        // with a toast.
        WXCommPlatform.getInstance().showDashboard(p.activity, 0);
        assertTrue(p.settle().contains("page: javascript:OnShowDashboardListener(17)"));
        WXCommPlatform.getInstance().onSwitchingaccount(p.activity);
        assertTrue(p.settle().contains("page: javascript:OnSwitchingaccountListener(18)"));
        WXCommPlatform.getInstance().onKeyBack(p.activity);
        assertTrue(p.settle().contains("toast: 返回键成功"));
    }

    @Test
    public void toolBarShowsLaterAndRecycleCloses() throws Exception {
        Player p = LoginTest.loggedIn();
        p.run("wait 2");
        // onToolRecycle hides the button; onCreateToolBar brings it back, but only after another
        // two-second wait.
        WXCommPlatform.getInstance().onToolRecycle(p.activity);
        assertFalse(p.settle().contains("<用户中心>"));
        WXCommPlatform.getInstance().onCreateToolBar(p.activity, 1);
        assertFalse(p.settle().contains("<用户中心>"));
        assertTrue(p.run("wait 2").contains("<用户中心>"));
    }

    @Test
    public void shareOpensSystemChooserWithTextAndUrl() throws Exception {
        Player p = new Player();
        p.launch();
        // The image path names no file, so WXShare keeps the text/plain type and adds no stream,
        // and the url is joined to the content with one space.
        WXCommPlatform.getInstance().onShare(p.activity, "标题", "来玩", "http://game.example/s", "/no/such.png", "");
        Intent chooser = shadowOf(p.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("来玩 http://game.example/s", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void lifecycleReachesTeaAgentAndDestroyEndsTheChannelSession() throws Exception {
        // Cleared first, so that get(0) is the init event logged during this test's own login.
        TeaAgent.EVENTS.clear();
        Player p = LoginTest.loggedIn();
        assertTrue(TeaAgent.EVENTS.toString(), TeaAgent.EVENTS.get(0).startsWith("init aid=123456"));
        assertTrue(TeaAgent.EVENTS.contains("onResume"));
        // Taking the activity through pause, stop and destroy ends the channel session, so
        // afterwards no user is logged in.
        p.controller.pause().stop().destroy();
        assertTrue(TeaAgent.EVENTS.contains("onPause"));
        assertNull(PSDKHelper.getNowLoginUser());
    }
}
