/*
 * Tests VIP purchase against StubServer. openVip logs in through WeChat, opens the Mine tab and
 * taps buy, and vipScreen waits until the first price replaces its placeholder. pay confirms a
 * channel and waits for the server to record a new, still unpaid order under the user's soleMark.
 * A test then marks that order paid with StubServer.payNewestOrder and drives a return path (a
 * resume, a WXPayEntryActivity reply, a PayTask result or a new launch), then checks memberStatus,
 * Utils.isVip and the Mine tab. The main field carries the main screen from openVip to
 * assertVipOnMine.
 */
package com.tellaza.speektotext;

import static com.tellaza.speektotext.AccountTest.showMine;
import static com.tellaza.speektotext.TestSupport.text;
import static com.tellaza.speektotext.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** VIP purchase from the Mine tab, and Home's refresh of the user. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** The main screen the purchase started from. */
    private Activity main;

    @Test
    public void vipShowsTheServersProductsCountsDownAndOpenShowsThePrice() throws InterruptedException {
        ActivityController<VipActivity> controller = openVip("code-products");
        VipActivity vip = controller.get();
        // tv3, tv4 and tv5 hold the three products' prices in order; tv4_1 and tv5_1 show their
        // original prices.
        assertEquals("￥19.90", text(vip, R.id.tv3));
        assertEquals("季度会员", text(vip, R.id.pname1_tv));
        assertEquals("￥49.90", text(vip, R.id.tv4));
        assertEquals("原价119.70元", text(vip, R.id.tv4_1));
        assertEquals("年度会员", text(vip, R.id.pname2_tv));
        assertEquals("￥99.00", text(vip, R.id.tv5));
        assertEquals("原价478.80元", text(vip, R.id.tv5_1));
        // The countdown ticks while waitFor runs the looper; reading 23, 59, 59 means it counts
        // down from about a day.
        TestSupport.waitFor(() -> text(vip, R.id.tv_second).equals("59"), 10000);
        assertEquals("23", text(vip, R.id.tv_hour));
        assertEquals("59", text(vip, R.id.tv_minute));

        // Selecting rl_3, the third product, makes the pay sheet show its price, 99.00.
        vip.findViewById(R.id.rl_3).performClick();
        vip.findViewById(R.id.open).performClick();
        // R.id.view is the pay sheet that open shows.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.view).getVisibility());
        assertEquals("99.00元", text(vip, R.id.tv_payment_amount));
        TestSupport.shot(vip, "vip-pay-sheet");

        // Left, the screen's countdown stops (a tick already under way may still land).
        controller.pause().stop().destroy();
        // The first sleep lets a tick already scheduled land. The value read then must hold
        // through the next 2500 ms, more than two ticks.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        String second = text(vip, R.id.tv_second);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, text(vip, R.id.tv_second));
    }

    @Test
    public void weChatOrderIsPolledOnReturnAndOnlyAPaidOneMakesTheUserVip() {
        ActivityController<VipActivity> controller = openVip("code-wxpay");
        VipActivity vip = controller.get();
        // rl_2 selects the second product, so the order carries 49.90.
        vip.findViewById(R.id.rl_2).performClick();
        Map<String, Object> order = pay(vip, false);
        // pay's alipay flag picks the channel: WeChat gives payChannel 2 here and Alipay gives 1
        // below.
        assertEquals(2, ((Number) order.get("payChannel")).intValue());
        assertEquals("49.90", order.get("payAmount"));

        // Pause and resume stand for leaving to WeChat and coming back. Even after a cancel reply,
        // the return still starts a poll, shown by the progress dialog.
        controller.pause();
        payReply(PayResp.ErrCode.ERR_USER_CANCEL);
        controller.resume();
        Dialog polling = ShadowDialog.getLatestDialog();
        assertTrue(polling instanceof ProgressDialog && polling.isShowing());
        // The poll runs on delayed messages, so the clock must move before the dialog closes; the
        // order is still unpaid.
        waitOnClock(() -> !polling.isShowing());
        assertUnpaid(vip);

        // A second order on the same screen, paid on the server, is what finally makes the user
        // VIP.
        buyWithWeChat(controller);
        assertTrue(Utils.isVip());
    }

    @Test
    public void alipayOrderIsConfirmedOnlyWhenTheStandInIsToldItWasPaid() {
        VipActivity vip = openVip("code-alipay").get();
        Map<String, Object> order = pay(vip, true);
        assertEquals(1, ((Number) order.get("payChannel")).intValue());
        assertEquals("19.90", order.get("payAmount"));
        // With no PayTask result set, the Alipay flow ends in the payment_failed toast once the
        // clock moves on.
        waitOnClock(() -> vip.getString(R.string.payment_failed).equals(toast()));
        assertUnpaid(vip);

        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        // With the result set, a new order is placed; the screen finishes only after the server
        // marks it paid.
        pay(vip, true);
        StubServer.payNewestOrder(SaveUtils.getPreferences("soleMark", ""));
        waitOnClock(vip::isFinishing);
        assertEquals(vip.getString(R.string.member_recharge_successfully), toast());
        assertTrue(Utils.isVip());
    }

    @Test
    public void weChatPayRepliesReachVipActivityAndAPaidOrderShowsOnMine() {
        VipActivity vip = openVip("code-wxpay-paid").get();
        pay(vip, false);
        // A failed reply finishes WXPayEntryActivity itself but leaves the VIP screen open.
        assertTrue(payReply(PayResp.ErrCode.ERR_COMM).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());

        StubServer.payNewestOrder(SaveUtils.getPreferences("soleMark", ""));
        payReply(PayResp.ErrCode.ERR_OK);
        TestSupport.waitFor(vip::isFinishing, 10000);
        assertEquals(1, SaveUtils.getPreferences("memberStatus", 0));
        // No product is tapped, so the default one is bought; its expiry is expected about 30 days
        // ahead.
        assertVipOnMine(main, 30);
    }

    @Test
    public void homeRefreshesTheUserWhenTheAppStartsAgain() {
        VipActivity vip = openVip("code-home").get();
        pay(vip, false);
        StubServer.payNewestOrder(SaveUtils.getPreferences("soleMark", ""));
        // Paying on the server alone changes nothing stored locally.
        assertEquals(0, SaveUtils.getPreferences("memberStatus", 0));

        // ISFIRST is already false, so the launch skips the agreement; the main screen's refresh
        // of the user then sets memberStatus to 1.
        Activity again = TestSupport.next(TestSupport.launch(), 10000);
        TestSupport.waitFor(() -> SaveUtils.getPreferences("memberStatus", 0) == 1, 10000);
        assertVipOnMine(again, 30);
    }

    @Test
    public void isVipNeedsMemberStatusOneAndAnExpiryAhead() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String ahead = LocalDateTime.now().plusMinutes(5).format(format);
        // Each row is memberStatus, expireTime and the expected Utils.isVip; only status 1 with an
        // expiry ahead counts.
        Object[][] cases = {{1, ahead, true}, {0, ahead, false},
                {1, LocalDateTime.now().minusMinutes(5).format(format), false}, {1, "", false}};
        for (Object[] c : cases) {
            SaveUtils.putPreferences("memberStatus", (int) c[0]);
            SaveUtils.putPreferences("expireTime", c[1]);
            // The expiry string is the failure message, so a failing row can be told apart.
            assertEquals(c[1] + "", c[2], Utils.isVip());
        }
    }

    /** Logs in, taps "buy VIP" on the Mine tab and waits for the product list. */
    private ActivityController<VipActivity> openVip(String code) {
        // rl1 is the Home entry whose tap opens login; code goes into the WeChat reply.
        main = TestSupport.loggedIn(R.id.rl1, code);
        showMine(main);
        main.findViewById(R.id.btnBuyVip).performClick();
        // getNextStartedActivity consumes the intent, so later checks on main don't see it again.
        return vipScreen(shadowOf(main).getNextStartedActivity());
    }

    /** Builds the VIP screen from the intent that opens it and waits for its product list. */
    static ActivityController<VipActivity> vipScreen(Intent intent) {
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class, intent).setup();
        // "￥--" stays in tv3 until the product list arrives.
        TestSupport.waitFor(() -> !text(controller.get(), R.id.tv3).equals("￥--"), 10000);
        return controller;
    }

    /**
     * Buys the selected product with WeChat: the server's test hook pays the order, and the return
     * from WeChat (a resume) makes the screen poll it, find it paid and close.
     */
    static void buyWithWeChat(ActivityController<VipActivity> controller) {
        pay(controller.get(), false);
        StubServer.payNewestOrder(SaveUtils.getPreferences("soleMark", ""));
        // Pause then resume is the return from WeChat that makes the screen poll the paid order.
        controller.pause().resume();
        TestSupport.waitFor(controller.get()::isFinishing, 10000);
    }

    /** Opens the pay sheet, picks WeChat or Alipay, confirms, and returns the new order the server got. */
    private static Map<String, Object> pay(VipActivity vip, boolean alipay) {
        String soleMark = SaveUtils.getPreferences("soleMark", "");
        // The newest order before the tap is kept so the wait can tell when a different one
        // arrives.
        Map<String, Object> last = StubServer.newestOrder(soleMark);
        vip.findViewById(R.id.open).performClick();
        vip.findViewById(alipay ? R.id.ll_alipay : R.id.ll_wepay).performClick();
        // Clearing the log first means only this confirm's sendReq can satisfy the WeChat wait.
        ShadowLog.clear();
        vip.findViewById(R.id.tv_confirm_pay).performClick();
        TestSupport.waitFor(() -> !Objects.equals(last, StubServer.newestOrder(soleMark)), 10000);
        if (!alipay) {
            // The order's answer ends in the real SDK's sendReq, which logs that no WeChat app is here to take it.
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                    .anyMatch(log -> log.msg.startsWith("sendReq")), 10000);
        }
        Map<String, Object> order = StubServer.newestOrder(soleMark);
        // New orders are unpaid (payStatus 0) until payNewestOrder marks them.
        assertEquals(0, ((Number) order.get("payStatus")).intValue());
        return order;
    }

    private static void assertUnpaid(VipActivity vip) {
        assertFalse(vip.isFinishing());
        assertEquals(0, SaveUtils.getPreferences("memberStatus", 0));
        assertFalse(Utils.isVip());
        Map<String, Object> order = StubServer.newestOrder(SaveUtils.getPreferences("soleMark", ""));
        assertEquals(0, ((Number) order.get("payStatus")).intValue());
    }

    /** The Mine tab, shown again, tells the user they are VIP until about days from now. */
    private static void assertVipOnMine(Activity main, int days) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Leaving the Mine tab and selecting it again makes it show the stored user afresh.
        tabs.getTabAt(0).select();
        tabs.getTabAt(2).select();
        String expire = SaveUtils.getPreferences("expireTime", "");
        LocalDateTime at = LocalDateTime.parse(expire, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The stored expiry must fall within five minutes of days from now.
        assertTrue(Math.abs(Duration.between(LocalDateTime.now().plusDays(days), at).toMinutes()) < 5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.time).getVisibility());
        assertTrue(text(main, R.id.time).endsWith(expire.substring(0, 11)));
        assertEquals(main.getString(R.string.already_vip), text(main, R.id.tvVipTips));
        assertEquals(View.GONE, main.findViewById(R.id.btnBuyVip).getVisibility());
        TestSupport.shot(main, "vip-mine");
    }

    /** Plays the WeChat app's reply to a pay request into WXPayEntryActivity, as WeChat sends it. */
    private static Activity payReply(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return TestSupport.wechatReply(resp, WXPayEntryActivity.class);
    }

    /** Waits while the main looper's clock moves on, so delayed messages (Alipay's result, order polls) fire. */
    private static void waitOnClock(BooleanSupplier done) {
        TestSupport.waitFor(() -> {
            // Each round moves the looper clock 100 ms, so delayed messages fire; the 20000 ms
            // limit is real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        }, 20000);
    }

}
