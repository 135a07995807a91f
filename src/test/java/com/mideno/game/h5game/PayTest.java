/*
 * Pays through PAY, a command template in which only the order id changes, and reads the outcome
 * from the OnPayProcessListener code on the page. The code is 12 after a paid order and 13 after
 * backing out, tapping the picker title or a failed order. It is 14 when paying before login, and
 * 0 when the channel screen opened directly is closed unpaid.
 */
package com.mideno.game.h5game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.Player;

/** Job 5: pay through the aggregator's picker and pay page, or the channel's pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The last number, 648, shows up as 6.48 in the dialogs, so the amount is counted in
     * hundredths.
     */
    static final String PAY = "pay 描述 10 extra %s r1 角色 5 游戏 s1 服1 p1 元宝 元宝包 1 648";

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        Player p = new Player();
        p.launch();
        p.run("grant");
        assertTrue(p.run(String.format(PAY, "O1")).contains("page: javascript:OnPayProcessListener(14)"));
    }

    @Test
    public void pickerPayPageThenBackUnpaidThenPaid() throws Exception {
        Player p = LoginTest.loggedIn();
        String out = p.run(String.format(PAY, "O2"));
        // The picker shows the product name and the amount, followed by one entry for each pay
        // method.
        assertTrue(out, out.contains("dialog: 元宝 6.48 支付宝 微信 平台币"));
        out = p.run("tap 微信");
        // Tapping 微信 opens toPay for this order with pay_type=2; the channel screen below uses
        // pay_type=alipay instead.
        assertTrue(out, out.contains("{web http://files.example:18080/pay/toPay?order_id=O2&pay_type=2}"));
        out = p.run("tap 返回");
        assertTrue(out, out.contains("page: javascript:OnPayProcessListener(13)"));
        p.run(String.format(PAY, "O3"));
        p.run("tap 支付宝");
        // paid O3 marks the order as paid on the server, so backing out now reports 12 and the app
        // sends clientpaysuccess with orderid=O3.
        p.run("paid O3");
        out = p.run("tap 返回");
        assertTrue(out, out.contains("page: javascript:OnPayProcessListener(12)"));
        assertTrue(p.server.requests.stream().anyMatch(r -> r.startsWith("/app/sdk/clientpaysuccess") && r.contains("orderid=O3")));
    }

    @Test
    public void pickerTitleCancels() throws Exception {
        Player p = LoginTest.loggedIn();
        p.run(String.format(PAY, "O4"));
        // Tapping the title in the picker cancels the order and closes the picker.
        String out = p.run("tap 元宝");
        assertTrue(out, out.contains("page: javascript:OnPayProcessListener(13)"));
        assertFalse(out.contains("dialog: 元宝"));
    }

    @Test
    public void methodSixOpensChannelPayScreenPaidOrClosed() throws Exception {
        Player p = LoginTest.loggedIn();
        p.run(String.format(PAY, "O5"));
        String out = p.run("tap 平台币");
        // 平台币 opens the channel's own pay screen instead of a web page.
        assertTrue(out, out.contains("dialog: 元宝  ￥6.48 <支付宝> <微信支付> <关闭>"));
        out = p.run("tap 支付宝");
        assertTrue(out, out.contains("{web http://files.example:18080/pay/toPay?order_id=O5&pay_type=alipay}"));
        p.run("paid O5");
        assertTrue(p.run("tap 关闭").contains("page: javascript:OnPayProcessListener(12)"));
        // With only method 6 on offer, the picker is skipped and the channel screen opens at once;
        // closing it unpaid reports 0.
        p.run("set paytypes 6:平台币");
        assertTrue(p.run(String.format(PAY, "O6")).contains("dialog: 元宝  ￥6.48"));
        assertTrue(p.run("tap 关闭").contains("page: javascript:OnPayProcessListener(0)"));
    }

    @Test
    public void accountWithoutPhoneIsBoundBeforeChannelPay() throws Exception {
        Player p = new Player();
        // An account with no phone, together with bindForPay on, makes the channel pay ask for a
        // phone bind first.
        p.server.addAccount("nophone", "pw", null, null, "0");
        p.run("set bindForPay yes");
        p.run("set paytypes 6:平台币");
        p.launch();
        p.run("grant");
        p.run("login");
        p.run("tap 账号登录");
        p.run("type 账号 nophone");
        p.run("type 密码 pw");
        p.run("tap 登录");
        String out = p.run(String.format(PAY, "O7"));
        assertTrue(out, out.contains("toast: 请先绑定手机"));
        assertTrue(out, out.contains("dialog: 绑定手机"));
        p.run("type 手机号 13700000007");
        p.run("tap 获取验证码");
        p.run("type 验证码 " + p.server.code("13700000007"));
        out = p.run("tap 绑定");
        // After the bind, the payment goes straight on to the channel screen.
        assertTrue(out, out.contains("dialog: 元宝  ￥6.48"));
    }

    @Test
    public void failedAggregatorOrderReportsOnConfirmOrCancel() throws Exception {
        Player p = LoginTest.loggedIn();
        // set createorder makes the server refuse the order with that message, and nothing reaches
        // the page until the dialog is answered.
        p.run("set createorder 商品已下架");
        String out = p.run(String.format(PAY, "O8"));
        assertTrue(out, out.contains("商品已下架 <确定>"));
        assertFalse(out.contains("OnPayProcessListener"));
        assertTrue(p.run("tap 确定").contains("page: javascript:OnPayProcessListener(13)"));
        assertTrue(p.run(String.format(PAY, "O9")).contains("商品已下架 <确定>"));
        // Cancelling the dialog, as the back key would, reports the same 13 as tapping 确定.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(p.settle().contains("page: javascript:OnPayProcessListener(13)"));
    }
}
