/*
 * Drives the app through a Player, whose run calls take text commands and return screen output
 * that the assertions search for dialog, toast and page lines. The phone-binding tests start from
 * the tip that guestTip reaches. The reset test seeds an account on p.server and walks the two
 * reset screens. The last two tests call PSDKHelper directly and read the result through settle or
 * the intent Robolectric captured.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalralio.sdk.activity.WebViewActivity;
import com.jalralio.sdk.callback.ViewListener;
import com.jalralio.sdk.common.PSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.Player;

/** Job 3: bind a phone, reset a password, the permission explanation and web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpkeepTest {

    /**
     * Returns a Player left on the tip shown after tapping 游客登录; "set guest on" has to run before
     * launch, because LoginTest shows that the guest option is offered only with that switch on.
     */
    static Player guestTip() throws Exception {
        Player p = new Player();
        p.run("set guest on");
        p.launch();
        p.run("grant");
        p.run("login");
        p.run("tap 游客登录");
        return p;
    }

    @Test
    public void bindNowOnTouristTipBindsThePhone() throws Exception {
        Player p = guestTip();
        // The bind dialog opens with both fields empty.
        assertTrue(p.run("tap 立即绑定").contains("dialog: 绑定手机 [手机号: ] [验证码: ]"));
        p.run("type 手机号 13600000006");
        p.run("tap 获取验证码");
        // The code is read from p.server for this number, so the bind goes through; the next test
        // types 000 instead.
        p.run("type 验证码 " + p.server.code("13600000006"));
        String out = p.run("tap 绑定");
        assertTrue(out, out.contains("toast: 绑定成功"));
        // Even after a bind, the login still finishes with OnLoginListener(7, on the page.
        assertTrue(out, out.contains("page: javascript:OnLoginListener(7,"));
        // The server has recorded the phone against the account of the user that PSDKHelper
        // reports as logged in.
        assertEquals("13600000006", p.server.mobileOf(PSDKHelper.getNowLoginUser().getAccount()));
    }

    @Test
    public void wrongBindCodeFailsAndTheLoginGoesOn() throws Exception {
        Player p = guestTip();
        p.run("tap 立即绑定");
        p.run("type 手机号 13600000006");
        p.run("tap 获取验证码");
        p.run("type 验证码 000");
        String out = p.run("tap 绑定");
        assertTrue(out, out.contains("toast: 验证码错误"));
        assertTrue(out, out.contains("page: javascript:OnLoginListener(7,"));
        // A failed bind leaves no phone on the account, yet the login still completes.
        assertEquals(null, p.server.mobileOf(PSDKHelper.getNowLoginUser().getAccount()));
    }

    @Test
    public void resetPasswordWithCodeThenNewPasswordLogsIn() throws Exception {
        Player p = new Player();
        // Seeds an account with the password old and the phone 13500000005, so the reset screens
        // have a known number to work with.
        p.server.addAccount("forgetful", "old", "13500000005", null, "0");
        p.launch();
        p.run("grant");
        p.run("login");
        p.run("tap 账号登录");
        p.run("tap 忘记密码");
        p.run("type 手机号 13500000005");
        p.run("tap 获取验证码");
        // The wrong code 000 gets past 下一步 and is rejected only when 重置密码 is tapped.
        p.run("type 验证码 000");
        p.run("tap 下一步");
        p.run("type 新密码 new1");
        p.run("type 确认密码 new1");
        assertTrue(p.run("tap 重置密码").contains("toast: 验证码错误"));
        // 返回 leads back to the first reset dialog, where the phone and code are typed again.
        assertTrue(p.run("tap 返回").contains("dialog: 找回密码"));
        p.run("type 手机号 13500000005");
        p.run("type 验证码 " + p.server.code("13500000005"));
        assertTrue(p.run("tap 下一步").contains("dialog: 设置新密码 [新密码: ] [确认密码: ]"));
        p.run("type 新密码 new1");
        p.run("type 确认密码 new2");
        // The request count is taken before the tap and is unchanged afterwards, which shows that
        // mismatched passwords are caught on the device.
        int before = p.server.requests.size();
        assertTrue(p.run("tap 重置密码").contains("toast: 两次输入的密码不一致"));
        assertEquals(before, p.server.requests.size());
        p.run("type 确认密码 new1");
        String out = p.run("tap 重置密码");
        // A successful reset closes the reset screens and lands on the account login dialog.
        assertTrue(out, out.contains("toast: 密码重置成功") && out.contains("dialog: 账号登录"));
        p.run("type 账号 forgetful");
        p.run("type 密码 old");
        // The old password now fails, and the new one logs in.
        assertTrue(p.run("tap 登录").contains("toast: 账号或密码错误"));
        p.run("type 密码 new1");
        assertTrue(p.run("tap 登录").contains("page: javascript:OnLoginListener(7,"));
    }

    @Test
    public void webPagesInDialogAndActivity() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        // webViewUI shows the page inside a dialog that has a close button, as seen in the settled
        // output.
        PSDKHelper.getInstance().webViewUI("http://files.example:18080/platform/help");
        assertTrue(p.settle().contains("<关闭> {web http://files.example:18080/platform/help}"));
        // loadUrl opens WebViewActivity instead; the test builds that activity from the captured
        // intent and checks the URL loaded by the WebView, which is the first child of its content
        // view.
        PSDKHelper.getInstance().loadUrl("http://files.example:18080/platform/gift");
        Intent started = shadowOf(p.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals("http://files.example:18080/platform/gift",
                shadowOf((android.webkit.WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void permissionExplanationHandsOnTheAnswer() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        final List<String> answers = new ArrayList<>();
        // Records each answer, so that one list shows which callback fired for each of the two
        // showPermissionUI calls.
        ViewListener listener = new ViewListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        PSDKHelper.getInstance().showPermissionUI(listener);
        assertTrue(p.settle().contains("<同意> <拒绝>"));
        p.run("tap 同意");
        PSDKHelper.getInstance().showPermissionUI(listener);
        p.run("tap 拒绝");
        // One confirm and then one cancel, in that order, shows that each button reaches its own
        // callback.
        assertEquals("[confirm, cancel]", answers.toString());
        // No permission buttons remain on screen after the second answer.
        assertFalse(p.settle().contains("同意"));
    }
}
