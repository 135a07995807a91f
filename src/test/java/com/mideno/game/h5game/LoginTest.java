/*
 * Covers the login screens and what reaches the page afterwards. It also supplies loggedIn and
 * logIn, which the other test classes use to start from a logged-in phone user. A login counts as
 * done when the output holds OnLoginListener(7, followed by the JSON that the first test parses.
 * Accounts seeded on p.server before launch decide which screen login opens: phone, welcome back
 * or switch account.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Player;

/** Job 2: log in through the channel's account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Starts the app, grants the permission and logs in a new phone user. */
    static Player loggedIn() throws Exception {
        return loggedIn(new Player());
    }

    /**
     * Takes a prepared Player so that callers can run set commands before launch, as
     * FloatTest.noButtonWhenServerSaysNo does.
     */
    static Player loggedIn(Player p) throws Exception {
        p.launch();
        p.run("grant");
        return logIn(p);
    }

    /** Logs in a new phone user in the app that is open. */
    static Player logIn(Player p) throws Exception {
        // Types into the phone-login dialog, so it suits only a Player whose login opens that
        // dialog, such as a fresh one.
        p.run("login");
        p.run("type 手机号 13800000001");
        p.run("tap 获取验证码");
        // The code is read from p.server for that phone, so it matches what the server expects.
        p.run("type 验证码 " + p.server.code("13800000001"));
        String out = p.run("tap 进入游戏");
        assertTrue(out, out.contains("page: javascript:OnLoginListener(7,"));
        return p;
    }

    @Test
    public void firstLoginGoesThroughPhoneScreenAndReachesThePage() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        String out = p.run("login");
        assertTrue(out, out.contains("dialog: 手机登录 [手机号: ] [验证码: ] <获取验证码> <进入游戏> <账号登录>"));
        p.run("type 手机号 13800000001");
        p.run("tap 获取验证码");
        p.run("type 验证码 " + p.server.code("13800000001"));
        out = p.run("tap 进入游戏");
        String prefix = "page: javascript:OnLoginListener(7,";
        // Takes the text between the prefix and the first ) at a line end, which is the JSON
        // argument of the listener call.
        String url = out.substring(out.indexOf(prefix) + prefix.length());
        JSONObject data = new JSONObject(url.substring(0, url.indexOf(")\n")));
        // The channel matches the cid C10001 that StartTest sees stored at start.
        assertEquals("h5game_and", data.getString("site"));
        assertEquals("C10001", data.getString("channel"));
        assertEquals("13800000001", data.getString("userName"));
        assertTrue(data.getString("uid").length() > 0);
        assertTrue(data.getString("sessionid").startsWith("S"));
        // A first phone login creates the channel user on the server.
        assertTrue(p.server.requests.toString().contains("/app/sdk/createChannelUser"));
        // The float button does not show at once; it appears after wait 2.
        assertFalse(out.contains("over the game"));
        out = p.run("wait 2");
        assertTrue(out, out.contains("over the game: <用户中心>"));
    }

    @Test
    public void afterRestartWelcomeBackLogsInWithoutTyping() throws Exception {
        Player p = loggedIn();
        // restart keeps the saved user, so login greets that user and logs in by itself after two
        // seconds, with no typing.
        p.run("restart");
        String out = p.run("login");
        assertTrue(out, out.contains("欢迎回来, 13800000001 <切换账号>"));
        out = p.run("wait 2");
        assertTrue(out, out.contains("page: javascript:OnLoginListener(7,"));
    }

    @Test
    public void firstRunStoresServerUsersOfThisDevice() throws Exception {
        Player p = new Player();
        // An account tied to Player.DEVICE with flag 0 is picked up on first run, so login greets
        // it even though this app never logged it in.
        p.server.addAccount("olduser", "pw1", null, Player.DEVICE, "0");
        p.launch();
        p.run("grant");
        assertTrue(p.run("login").contains("欢迎回来, olduser"));
    }

    @Test
    public void newestUserOfIstempThreeGetsSwitchAccount() throws Exception {
        Player p = new Player();
        // The same kind of account with istemp 3 goes to the switch-account dialog instead of the
        // greeting.
        p.server.addAccount("tempuser", "pw1", null, Player.DEVICE, "3");
        p.launch();
        p.run("grant");
        assertTrue(p.run("login").contains("dialog: 切换账号 tempuser"));
    }

    @Test
    public void registerThenLogoutThenSwitchAccount() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        p.run("login");
        p.run("tap 账号登录");
        p.run("tap 注册账号");
        p.run("type 账号 newplayer");
        p.run("type 密码 secret1");
        assertTrue(p.run("tap 注册").contains("page: javascript:OnLoginListener(7,"));
        assertTrue(p.run("quit").contains("page: javascript:OnLogoutListener(10)"));
        String out = p.run("login");
        // After logout, the switch-account dialog names the account and asks only for the
        // password.
        assertTrue(out, out.contains("dialog: 切换账号 newplayer [密码: ]"));
        p.run("type 密码 secret1");
        assertTrue(p.run("tap 登录").contains("page: javascript:OnLoginListener(7,"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() throws Exception {
        Player p = new Player();
        p.server.addAccount("known", "right", null, null, "0");
        p.launch();
        p.run("grant");
        p.run("login");
        p.run("tap 账号登录");
        p.run("type 账号 known");
        // The request count around the first tap shows that an empty password is refused on the
        // device.
        int before = p.server.requests.size();
        String out = p.run("tap 登录");
        assertTrue(out, out.contains("toast: 密码不能为空"));
        assertEquals(before, p.server.requests.size());
        p.run("type 密码 wrong");
        out = p.run("tap 登录");
        // A wrong password shows the server's message, keeps the account dialog open and sends
        // nothing to the page.
        assertTrue(out, out.contains("toast: 账号或密码错误"));
        assertTrue(out, out.contains("dialog: 账号登录"));
        assertFalse(out.contains("OnLoginListener"));
    }

    @Test
    public void guestLoginShowsTouristTipAndLaterGoesOn() throws Exception {
        Player p = new Player();
        // The guest switch is set before launch; the last test shows that without it the button is
        // absent.
        p.run("set guest on");
        p.launch();
        p.run("grant");
        String out = p.run("login");
        assertTrue(out, out.contains("<游客登录>"));
        out = p.run("tap 游客登录");
        assertTrue(out, out.contains("<立即绑定> <稍后绑定>"));
        assertTrue(p.run("tap 稍后绑定").contains("page: javascript:OnLoginListener(7,"));
    }

    @Test
    public void guestLoginIsOfferedOnlyWithTheSwitchOn() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        assertFalse(p.run("login").contains("游客登录"));
    }
}
