/*
 * Checks the float button and the notice that appear over the game after login. Both show after a
 * two-second wait and open the user centre and web pages. After a further wait the notice goes
 * while the button stays. closeFloatTool, quit and server settings each remove them.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalralio.sdk.common.PSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Player;

/** Job 4: the float button, the user centre and the notice. */
@RunWith(RobolectricTestRunner.class)
public class FloatTest {

    @Test
    public void floatButtonOpensUserCentreAndNoticeTimesOut() throws Exception {
        Player p = LoginTest.loggedIn();
        // wait 2 lets time pass so that the delayed button and notice appear.
        String out = p.run("wait 2");
        assertTrue(out, out.contains("over the game: 今日维护公告"));
        assertTrue(out, out.contains("over the game: <用户中心>"));
        out = p.run("tap 用户中心");
        assertTrue(out, out.contains("dialog: 用户中心 <客服中心> <礼包> <关闭>"));
        out = p.run("tap 客服中心");
        assertTrue(out, out.contains("activity WebViewActivity: {web http://files.example:18080/platform/help}"));
        assertFalse(p.run("back").contains("activity WebViewActivity"));
        p.run("tap 关闭");
        out = p.run("tap 今日维护公告");
        assertTrue(out, out.contains("activity WebViewActivity: {web http://files.example:18080/platform/notice}"));
        p.run("back");
        // After wait 5 the notice is gone but the button stays.
        p.run("wait 5");
        assertFalse(p.settle().contains("今日维护公告"));
        assertTrue(p.settle().contains("<用户中心>"));
    }

    @Test
    public void logoutAndCloseFloatToolRemoveButtonAndNotice() throws Exception {
        Player p = LoginTest.loggedIn();
        p.run("wait 2");
        PSDKHelper.getInstance().closeFloatTool();
        String out = p.settle();
        assertFalse(out, out.contains("over the game"));
        PSDKHelper.getInstance().showFloatTool();
        assertTrue(p.settle().contains("<用户中心>"));
        assertFalse(p.run("quit").contains("over the game"));
    }

    @Test
    public void floatButtonShowsAfterRestartBeforeLogin() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        // restart happens before any login, and the button must still appear after the login that
        // follows.
        p.run("restart");
        LoginTest.logIn(p);
        assertTrue(p.run("wait 2").contains("over the game: <用户中心>"));
    }

    @Test
    public void noButtonWhenServerSaysNo() throws Exception {
        Player p = new Player();
        // Both settings are made before loggedIn launches the app, so the server gives these
        // answers from the start.
        p.run("set iconshow no");
        p.run("set notice 0");
        LoginTest.loggedIn(p);
        assertFalse(p.run("wait 2").contains("over the game"));
    }
}
