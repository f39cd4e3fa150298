/*
 * Checks VoicePreActivity's info dialog and its VIP-only save, then the documents tab's row menu:
 * play, share, transcribe, delete file and delete folder. Files come from AudioToolsTest's tone
 * and its storage reset, and the preview is reached by running the convert tool. The menu helper
 * spaces each tap a second apart on the main looper, because the row button and the menu entry
 * ignore taps that come too soon after one another.
 */
package com.tellaza.speektotext;

import static com.tellaza.speektotext.AudioToolsTest.row;
import static com.tellaza.speektotext.AudioToolsTest.rowTitle;
import static com.tellaza.speektotext.AudioToolsTest.tone;
import static com.tellaza.speektotext.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogDetailActivity;
import com.tellaza.speektotext.ui.home.VoicePreActivity;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Preview and save (VIP only), and the documents tab. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void shareStorage() {
        // The same emptied folder as AudioToolsTest, so the app's storage paths stay valid across
        // both classes.
        new AudioToolsTest().shareStorage();
    }

    @Test
    public void previewShowsItsInfoAndSaveOpensVipForANonMemberButCopiesForAMember() throws Exception {
        tone("Recordings/talk.mp3", 2);
        Activity convert = AudioToolsTest.tool(TestSupport.loggedIn(R.id.home_iv6, "c3-save"), R.id.home_iv2);
        // The output goes to the tool's cache folder as keep.mp3; a successful save copies it
        // under the same name into FileUtil.rootPath.
        VoicePreActivity pre = AudioToolsTest.save(convert, "keep");
        File saved = new File(FileUtil.rootPath, "keep.mp3");
        pre.findViewById(R.id.info_btn).performClick();
        // The info dialog shows the duration label followed by 00:02 for the 2 s tone.
        assertEquals(pre.getString(R.string.duration) + "00:02", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv2)).getText().toString());

        pre.findViewById(R.id.save_btn).performClick();
        // For a non-member, save starts the VIP screen: nothing is copied and the preview stays
        // open.
        Intent vip = shadowOf(pre).getNextStartedActivity();
        assertFalse(saved.exists());
        assertFalse(pre.isFinishing());
        VipTest.buyWithWeChat(VipTest.vipScreen(vip));
        assertTrue(Utils.isVip());

        // Now a member, the same tap copies the file byte for byte and closes the preview.
        pre.findViewById(R.id.save_btn).performClick();
        assertArrayEquals(Files.readAllBytes(new File(AudioToolsTest.path(pre)).toPath()),
                Files.readAllBytes(saved.toPath()));
        assertTrue(pre.isFinishing());
    }

    @Test
    public void documentsTabListsPlaysSharesTranscribesAndDeletes() {
        // The save_path folder under storage is FileUtil.rootPath, as the folder check at the end
        // shows, so files made here appear in the tab.
        String folder = RuntimeEnvironment.getApplication().getString(R.string.save_path) + "/";
        File doc = tone(folder + "doc.mp3", 2);
        tone(folder + "older/part.mp3", 1);
        Activity main = TestSupport.loggedIn(R.id.home_iv6, "c3-docs");
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        TestSupport.waitFor(() -> count(main) == 2, 10000);
        // The subfolder is listed before the file.
        assertEquals("older", rowTitle(main, R.id.scan_view, 0));
        assertEquals("doc.mp3", rowTitle(main, R.id.scan_view, 1));

        row(main, R.id.scan_view, 1).findViewById(R.id.layout).performClick();
        // The started intent is built into a live activity to check what it shows: no save button
        // for a file already in the documents folder.
        ActivityController<VoicePreActivity> play = Robolectric.buildActivity(VoicePreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertEquals(View.GONE, play.get().findViewById(R.id.save_btn).getVisibility());
        assertEquals("00:02", text(play.get(), R.id.right_time));
        play.destroy();
        // Closing playback leaves the file in place.
        assertTrue(doc.exists());

        menu(main, 1, R.id.sort_btn1);
        // Sharing goes through a chooser; the real share intent is its EXTRA_INTENT, carrying a
        // FileProvider uri for doc.mp3.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tellaza.speektotext.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/doc.mp3"));

        menu(main, 1, R.id.sort_btn2);
        // The transcribe entry opens a choice dialog; chose_voice_2 starts the detail screen with
        // the file's path and pid 1737.
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_voice_2).performClick();
        Intent recog = shadowOf(main).getNextStartedActivity();
        assertEquals(FileRecogDetailActivity.class.getName(), recog.getComponent().getClassName());
        assertEquals(doc.getPath(), recog.getStringExtra("path"));
        assertEquals(1737, recog.getIntExtra("pid", 0));

        menu(main, 1, R.id.sort_btn3);
        // Confirming the delete removes the file, leaving only the folder row.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.waitFor(() -> count(main) == 1, 10000);
        assertFalse(doc.exists());

        // Row 0 is now the folder; its own delete entry removes it with its contents, and the
        // empty-list text shows.
        menu(main, 0, R.id.sort_btn4);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.waitFor(() -> count(main) == 0, 10000);
        assertFalse(new File(FileUtil.rootPath, "older").exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.null_tv).getVisibility());
    }

    private static int count(Activity main) {
        return AudioToolsTest.list(main, R.id.scan_view).getAdapter().getItemCount();
    }

    /** Opens a row's menu and taps one of its entries, a user's pause apart (both taps are debounced). */
    private static void menu(Activity main, int position, int entry) {
        // One second before each tap, so the row button and the menu entry both accept it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(main, R.id.scan_view, position).findViewById(R.id.right_v).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }
}
