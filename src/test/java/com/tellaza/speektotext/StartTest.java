/*
 * Drives the app's start the way the launcher does. TestSupport.launch builds the launcher
 * activity, the first-run agreement dialog is then accepted or cancelled, and TestSupport.next
 * follows the intent it starts to the main screen. The first test also checks what the start
 * writes to SaveUtils preferences. It then starts again to see the dialog skipped, and once more
 * with StubServer stopped; the finally block restarts the server so it is left running.
 */
package com.tellaza.speektotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tellaza.speektotext.ui.SplashActivity;
import com.tellaza.speektotext.ui.main.MainActivity;
import com.tellaza.speektotext.util.SaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The start from the manifest's launcher; with native graphics it writes a PNG of each screen it reaches to target/screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAgreesThenMainOpensAndSecondRunSkipsTheDialog() {
        Activity splash = TestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        // Writes a PNG only under native graphics mode; otherwise nothing happens.
        TestSupport.shot(dialog, "start-1-agreement");

        dialog.findViewById(R.id.agree).performClick();
        // The agree click clears ISFIRST at once, before any next screen is started.
        assertFalse(SaveUtils.getPreferences("ISFIRST", true));
        // Runs the main looper for up to 10 seconds until the splash starts its next activity.
        Activity main = TestSupport.next(splash, 10000);
        assertTrue(main instanceof MainActivity);
        // These reads default to false, so each passes only if the start stored true.
        assertTrue(SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, false));
        assertTrue(SaveUtils.getPreferences("wxpaySwitch", false));
        assertTrue(SaveUtils.getPreferences("alipaySwitch", false));

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        String[] labels = {main.getString(R.string.nav_1), main.getString(R.string.nav_2), main.getString(R.string.nav_4)};
        for (int i = 0; i < 3; i++) {
            // Each tab has a custom view whose label sits in R.id.tv, in the order nav_1, nav_2,
            // nav_4.
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText().toString());
        }
        for (int entry : new int[]{R.id.banner_guide_content, R.id.rl1, R.id.rl2, R.id.rl3, R.id.home_iv1, R.id.home_iv2, R.id.home_iv3, R.id.home_iv4, R.id.home_iv5, R.id.home_iv6}) {
            assertTrue(main.findViewById(entry).isShown());
        }
        // WXS arrives from background work, so it is polled; QQS is checked only once WXS is in.
        TestSupport.waitFor(() -> !SaveUtils.getPreferences("WXS", "").isEmpty(), 10000);
        assertFalse(SaveUtils.getPreferences("QQS", "").isEmpty());
        TestSupport.shot(main, "start-2-main");

        Activity again = TestSupport.launch();
        // Passes when no new AgreementDialog appeared: the latest dialog is still the first run's,
        // or is some other kind.
        assertFalse(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertTrue(TestSupport.next(again, 10000) instanceof MainActivity);

        // Offline the channel query fails, and the start still goes on to the main screen.
        StubServer.stop();
        try {
            // Rebuilding from the same launch intent skips TestSupport.launch, which would start
            // the stopped server again.
            assertTrue(TestSupport.next(TestSupport.build(again.getIntent()), 10000) instanceof MainActivity);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void cancelClosesTheApp() {
        Activity splash = TestSupport.launch();
        // Cancel finishes the splash without starting anything and leaves ISFIRST at its default,
        // so a later launch would ask again.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SaveUtils.getPreferences("ISFIRST", true));
    }
}
