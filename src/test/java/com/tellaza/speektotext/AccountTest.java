/*
 * Robolectric tests that drive the account flows from the main activity through TestSupport
 * helpers, checking results against preferences, views, toasts, dialogs and the StubServer
 * backend. Login tests tick the agreement box, tap WeChat login, feed a reply through
 * TestSupport.wechatReply and then wait for the IS_LOGIN preference. The Mine tab is reached by
 * selecting tab index 2. The leave helper holds the shared steps of logout and account deletion,
 * and its two callers differ only in whether the user must still exist on the server afterwards.
 */
package com.tellaza.speektotext;

import static com.tellaza.speektotext.TestSupport.text;
import static com.tellaza.speektotext.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tellaza.speektotext.third.ShareCallBack;
import com.tellaza.speektotext.third.wx.WXApi;
import com.tellaza.speektotext.ui.ShowAgreeActivity;
import com.tellaza.speektotext.ui.dialog.LoginOutDialog;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.view.FeedDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import stubserver.StubServer;

/** Agreements, WeChat login and the Mine tab (profile, support contacts, logout, delete account). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void weChatLoginNeedsTheTickThenLogsInAndMineShowsTheName() throws Exception {
        Activity main = TestSupport.start();
        main.findViewById(R.id.rl1).performClick();
        Activity login = TestSupport.next(main);
        assertTrue(login instanceof LoginActivity);

        // The callback WXApi holds before the tap; if it is unchanged after the tap, no WeChat
        // request was started while the agreement was unticked.
        ShareCallBack before = WXApi.getCallBack();
        login.findViewById(R.id.weixin_login).performClick();
        assertEquals(login.getString(R.string.please_read_and_agree_to_the_user_agreement_and_privacy_policy_first), toast());
        assertSame(before, WXApi.getCallBack());

        // Ticking isReadIv is what lets the next tap install a new callback.
        login.findViewById(R.id.isReadIv).performClick();
        login.findViewById(R.id.weixin_login).performClick();
        assertNotSame(before, WXApi.getCallBack());
        TestSupport.wechatReply("code-approved", BaseResp.ErrCode.ERR_OK);
        // The login flag is set only after the reply has been handled, so the test waits for it
        // before checking that the login screen finished.
        TestSupport.waitFor(() -> SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false), 20000);
        assertTrue(login.isFinishing());
        // nicknameFor derives the expected name from the same code, which ties the stored nickname
        // to this authorisation.
        assertEquals(nicknameFor("code-approved"), SaveUtils.getPreferences("NICKNAME", ""));

        showMine(main);
        assertEquals(nicknameFor("code-approved"), text(main, R.id.name));
        assertEquals(main.getString(R.string.no_vip), text(main, R.id.tvVipTips));
        TestSupport.shot(main, "account-mine");
    }

    @Test
    public void cancelledOrDeniedWeChatReplyLeavesTheUserLoggedOut() {
        Activity main = TestSupport.start();
        showMine(main);
        main.findViewById(R.id.head_image).performClick();
        Activity login = TestSupport.next(main);
        login.findViewById(R.id.isReadIv).performClick();
        // Each refusal code gets its own tap and reply, so a cancel followed by a denial both
        // leave the user logged out with the login screen still open.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            login.findViewById(R.id.weixin_login).performClick();
            TestSupport.wechatReply("code-refused", errCode);
            // Runs the main-thread work the reply posted before the assertions read its effects.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false));
            assertFalse(login.isFinishing());
        }
        // The Mine tab's name row still shows the login prompt, not a nickname.
        assertEquals(main.getString(R.string.click_on_the_avatar_to_login), text(main, R.id.name));
    }

    @Test
    public void agreementsOpenFromMineAndLogin() {
        Activity main = TestSupport.start();
        showMine(main);
        // Each agreement row must open ShowAgreeActivity with the given title and the matching
        // string resource as content, from both Mine and the login screen.
        assertAgreement(main, R.id.rl_yonghu, "用户协议", R.string.yonghu);
        assertAgreement(main, R.id.rl_ys, "隐私协议", R.string.yinsi);
        main.findViewById(R.id.head_image).performClick();
        Activity login = TestSupport.next(main);
        assertAgreement(login, R.id.yonghuxieyi_btn, "用户协议", R.string.yonghu);
        assertAgreement(login, R.id.yinsi_btn, "隐私协议", R.string.yinsi);
    }

    private static void assertAgreement(Activity from, int button, String title, int text) {
        from.findViewById(button).performClick();
        Activity agree = TestSupport.next(from);
        assertTrue(agree instanceof ShowAgreeActivity);
        assertEquals(title, text(agree, R.id.title));
        assertEquals(agree.getString(text), text(agree, R.id.content));
    }

    @Test
    public void supportDialogShowsAndCopiesTheContacts() {
        Activity main = TestSupport.start();
        // Waits until the support contacts have arrived in the WXS preference, so the dialog has
        // values to show; the QQS value is read right after.
        TestSupport.waitFor(() -> !SaveUtils.getPreferences("WXS", "").isEmpty(), 10000);
        showMine(main);
        String[] contacts = {SaveUtils.getPreferences("WXS", ""), SaveUtils.getPreferences("QQS", "")};
        int[] buttons = {R.id.sort_btn0, R.id.sort_btn1};
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The dialog is reopened for each contact because tapping a contact copies it and closes
        // the dialog.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.rl_kefu).performClick();
            Dialog feed = ShadowDialog.getLatestDialog();
            assertTrue(feed instanceof FeedDialog && feed.isShowing());
            TextView button = feed.findViewById(buttons[i]);
            assertTrue(button.getText().toString().contains(contacts[i]));
            button.performClick();
            assertEquals(contacts[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertFalse(feed.isShowing());
        }
    }

    @Test
    public void logoutClearsTheAccountAndKeepsTheUserOnTheServer() {
        // Logout ends the session in the app only; the account is still on the server.
        assertTrue(StubServer.hasUser(leave("code-logout", R.id.rl_quit)));
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServer() {
        // Deletion must also remove the account from the server.
        assertFalse(StubServer.hasUser(leave("code-delete", R.id.rl_zhuxiao)));
    }

    /**
     * Logs in, taps an account row on the Mine tab and agrees in the dialog it opens; then the user is
     * logged out, the tab shows the default and both account rows only toast. Gives the user's soleMark.
     */
    private static String leave(String code, int row) {
        Activity main = TestSupport.loggedIn(R.id.rl1, code);
        String soleMark = SaveUtils.getPreferences("soleMark", "");
        // Login must already have created the account, so the later server check compares against
        // a user that did exist.
        assertTrue(StubServer.hasUser(soleMark));
        showMine(main);
        main.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginOutDialog && dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        // The dialog closes only after the agree tap has been handled, so the test waits for that.
        TestSupport.waitFor(() -> !dialog.isShowing(), 10000);
        assertFalse(SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false));
        assertEquals(main.getString(R.string.click_on_the_avatar_to_login), text(main, R.id.name));
        for (int again : new int[]{R.id.rl_quit, R.id.rl_zhuxiao}) {
            // Clears earlier toasts so the assertion reads the toast from this tap.
            ShadowToast.reset();
            main.findViewById(again).performClick();
            assertEquals(main.getString(R.string.no_login), toast());
            // The latest dialog is still the one from before, so a logged-out tap opens no new
            // dialog.
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
        return soleMark;
    }

    /** Taps the Mine tab. */
    static void showMine(Activity main) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
    }

    /** The nickname WeChat's OAuth stand-in gives the account of an authorisation code. */
    static String nicknameFor(String code) throws Exception {
        // SHA-256 of "openid:" plus the code, URL-safe Base64 without padding, keeping the first 8
        // characters after the "wx_" prefix, which gives an 11-character name for any code.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("openid:" + code).getBytes(StandardCharsets.UTF_8));
        return "wx_" + Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 8);
    }
}
