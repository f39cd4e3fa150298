/*
 * Drives the audio tools reached from Home through Robolectric, on real tones and videos that
 * ffmpeg writes into one shared external-storage folder, and checks each result with ffmpeg output
 * read through TestSupport. Each test logs in, opens a tool through the switch screen (tool), sets
 * options by clicking its views, then runs it through the name dialog (name, save). The run ends
 * on a VoicePreActivity whose "path" extra names the output file. shareStorage must run before any
 * file is made, since every helper writes under the storage folder it sets; DocumentsTest reuses
 * it and the static helpers.
 */
package com.tellaza.speektotext;

import static com.tellaza.speektotext.TestSupport.loggedIn;
import static com.tellaza.speektotext.TestSupport.probe;
import static com.tellaza.speektotext.TestSupport.run;
import static com.tellaza.speektotext.TestSupport.text;
import static com.tellaza.speektotext.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.ui.home.SelectVoiceActivity;
import com.tellaza.speektotext.ui.home.VoiceConvertActivity;
import com.tellaza.speektotext.ui.home.VoiceCutActivity;
import com.tellaza.speektotext.ui.home.VoiceExtractActivity;
import com.tellaza.speektotext.ui.home.VoiceMergeActivity;
import com.tellaza.speektotext.ui.home.VoicePreActivity;
import com.tellaza.speektotext.ui.home.VoiceSpeedActivity;
import com.tellaza.speektotext.ui.home.VoiceSwhitchActivity;
import com.tellaza.speektotext.ui.home.VoiceVolumeActivity;
import com.tellaza.speektotext.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The audio tools from Home on files made with ffmpeg under external storage. */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    /**
     * VoiceSwhitchActivity keeps its storage paths in static fields, set once in a process as on a
     * device, while Robolectric gives each test a new storage folder: these tests share one, emptied
     * before each test. The user has allowed the app to use it.
     */
    @Before
    public void shareStorage() {
        // A fixed folder under target resolves to the same absolute path for every test in the
        // process, DocumentsTest included, so the app's once-set paths stay valid.
        File storage = new File("target/test-storage").getAbsoluteFile();
        // Removing leftovers from earlier tests keeps counts such as "(2)" limited to the files
        // this test makes.
        run("rm", "-rf", storage.getPath());
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void switchScreenCountsEachTabSortsNewestFirstAndSearches() {
        // Backdated by a minute so that new.m4a, made later, takes row 0 and old.mp3 row 1 of the
        // newest-first list.
        tone("tencent/MicroMsg/u1/old.mp3", 1).setLastModified(System.currentTimeMillis() - 60000);
        tone("tencent/MicroMsg/u1/new.m4a", 1);
        // A file under an image/ subfolder is left out: the weixin count is (2), old and new only.
        tone("tencent/MicroMsg/u1/image/skipped.mp3", 1);
        tone("Android/data/com.tencent.mobileqq/qq.wav", 1);
        tone("Recordings/rec.wav", 1);
        tone("Music/song.mp3", 1);
        // Music holds two files but the doc count is (1) and the search finds only song.mp3, so
        // the upper-case extension is not matched.
        tone("Music/upper.MP3", 1);
        Activity main = loggedIn(R.id.home_iv6, "c3-switch");
        main.findViewById(R.id.home_iv1).performClick();
        Activity sw = TestSupport.next(main);
        assertTrue(sw instanceof VoiceSwhitchActivity);
        // Counts and rows are read only once the loading view is gone; reading earlier would see
        // an unfinished scan.
        TestSupport.waitFor(() -> sw.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000);
        assertEquals("(2)", text(sw, R.id.weixin_num));
        assertEquals("(1)", text(sw, R.id.qq_num));
        assertEquals("(1)", text(sw, R.id.phone_num));
        assertEquals("(1)", text(sw, R.id.doc_num));
        assertEquals("new.m4a", rowTitle(sw, R.id.recyle_view, 0));
        assertEquals("old.mp3", rowTitle(sw, R.id.recyle_view, 1));
        // The row, with no choice mark, has room for the whole name.
        TextView title = row(sw, R.id.recyle_view, 0).findViewById(R.id.tv_title);
        assertTrue(title.getWidth() >= title.getPaint().measureText("new.m4a"));

        ((EditText) sw.findViewById(R.id.search_edit)).setText("son");
        // Advancing the main looper 800 ms lets the delayed search run; the only match is in
        // Music, so the doc tab becomes selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TestSupport.waitFor(() -> sw.findViewById(R.id.doc_btn).isSelected(), 5000);
        assertEquals(1, list(sw, R.id.recyle_view).getAdapter().getItemCount());
        assertEquals("song.mp3", rowTitle(sw, R.id.recyle_view, 0));
        sw.findViewById(R.id.phone_btn).performClick();
        // The phone tab holds rec.wav, which doesn't contain "son", so the empty-list text shows:
        // the search stays applied when the tab changes.
        assertEquals(View.VISIBLE, sw.findViewById(R.id.null_tv).getVisibility());

        // A pause between taps, as a user would leave, before the all button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sw.findViewById(R.id.all_btn).performClick();
        Intent all = shadowOf(sw).getNextStartedActivity();
        assertEquals(SelectVoiceActivity.class.getName(), all.getComponent().getClassName());
        // The all button starts SelectVoiceActivity with type 2 instead of staying on this screen.
        assertEquals(2, all.getIntExtra("type", 0));
    }

    @Test
    public void cutKeepsTheSelectedTwoSecondsOfTen() {
        tone("Recordings/ten.mp3", 10);
        // tool taps row 0, and ten.mp3 is the only file, so it is the one cut.
        Activity cut = tool(loggedIn(R.id.home_iv6, "c3-cut"), R.id.home_iv1);
        assertTrue(cut instanceof VoiceCutActivity);
        View seek = cut.findViewById(R.id.seek);
        // One set of handles.
        assertEquals(1, ((ViewGroup) seek).getChildCount());
        // The cut view reports its handles only on a draw pass, so each tap is preceded by a draw.
        // Eight taps on end_sub bring the selection from 10 s to 00:00:02, one second a tap.
        for (int i = 0; i < 8; i++) {
            draw(seek);
            cut.findViewById(R.id.end_sub).performClick();
        }
        draw(seek);
        assertEquals("已选：00:00:02", text(cut, R.id.sec_time));
        // In a zone half an hour off UTC the preview still shows the length, not a clock time.
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so a length formatted as a clock time would show the offset.
        // The old zone is restored in finally so later tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertLasts(save(cut, null), 2);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void convertToastsARateTheFormatLacksThenWritesWavAt22050HzMono() {
        tone("Music/stereo.mp3", 3);
        Activity convert = tool(loggedIn(R.id.home_iv6, "c3-convert"), R.id.home_iv2);
        assertTrue(convert instanceof VoiceConvertActivity);
        // mp3 has no 96 kHz: ffmpeg opens the output, then its encoder refuses the rate.
        convert.findViewById(R.id.sample_rate_960).performClick();
        name(convert, "bad");
        // The failure shows only as a toast once ffmpeg gives up, so the test polls for up to 30
        // s.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, 30000);
        assertEquals(convert.getString(R.string.the_music_does_not_support_this_parameter), toast());
        // The failed run leaves no bad.mp3 in the output folder, the tool stays open and no
        // preview is started.
        assertFalse(new File(FileUtil.cachePath + "bad.mp3").exists());
        assertFalse(convert.isFinishing());
        assertNull(shadowOf(convert).getNextStartedActivity());

        // The second run picks wav, 22050 Hz and one channel in the same screen after the failure.
        convert.findViewById(R.id.wav_tv).performClick();
        convert.findViewById(R.id.sample_rate_220).performClick();
        convert.findViewById(R.id.chanel_1).performClick();
        VoicePreActivity pre = save(convert, "mono");
        assertEquals(FileUtil.cachePath + "mono.wav", path(pre));
        // The probe answers one field per line in the order asked: codec, sample rate, channels.
        assertEquals("pcm_s16le\n22050\n1", probe(path(pre), "stream=codec_name,sample_rate,channels"));
        // Conversion keeps the 3 s length of stereo.mp3.
        assertLasts(pre, 3);
    }

    @Test
    public void speedOneAndAHalfShortensTheFile() {
        tone("Recordings/talk.mp3", 6);
        // A language with a decimal comma: FFmpeg's filter still gets a dot.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity speed = tool(loggedIn(R.id.home_iv6, "c3-speed"), R.id.home_iv5);
            assertTrue(speed instanceof VoiceSpeedActivity);
            // The taken-name check runs before any tap, so it uses the tool's starting tempo.
            keepsAFileAlreadyThere(speed, R.string.music_tempo_failed);
            tap(speed, R.id.add_v, 5);
            assertEquals("1.5x", text(speed, R.id.db_tv));
            // 6 s played at 1.5x lasts 6 / 1.5 = 4 s.
            assertLasts(save(speed, null), 4);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void volumePlusTenDecibelsRaisesTheLevel() {
        File src = tone("Recordings/quiet.mp3", 2);
        Activity volume = tool(loggedIn(R.id.home_iv6, "c3-volume"), R.id.home_iv4);
        assertTrue(volume instanceof VoiceVolumeActivity);
        keepsAFileAlreadyThere(volume, R.string.volume_adjustment_failed);
        tap(volume, R.id.add_v, 10);
        assertEquals("+10dB", text(volume, R.id.db_tv));
        // The gain is the output's mean volume minus the source's, in dB; for +10dB it must land
        // within 0.5 dB of 10.
        double gain = meanVolume(path(save(volume, null))) - meanVolume(src.getPath());
        assertEquals(10.0, gain, 0.5);
    }

    @Test
    public void mergeJoinsTheTickedFilesIntoTheirSummedLengthInTheFirstOnesFormat() {
        // a.mp3 is a minute older, so b.m4a comes first in both lists and decides the output
        // format.
        tone("Music/a.mp3", 3).setLastModified(System.currentTimeMillis() - 60000);
        tone("Music/b.m4a", 2);
        Activity main = loggedIn(R.id.home_iv6, "c3-merge");
        main.findViewById(R.id.home_iv6).performClick();
        Activity select = TestSupport.next(main);
        TestSupport.waitFor(() -> list(select, R.id.scan_view).getAdapter().getItemCount() == 2, 10000);
        // OK stays hidden until a file is ticked; both rows are then ticked.
        assertEquals(View.GONE, select.findViewById(R.id.ok_btn).getVisibility());
        row(select, R.id.scan_view, 0).findViewById(R.id.layout).performClick();
        row(select, R.id.scan_view, 1).findViewById(R.id.layout).performClick();
        select.findViewById(R.id.ok_btn).performClick();
        Activity merge = TestSupport.next(select);
        assertTrue(merge instanceof VoiceMergeActivity);
        TestSupport.waitFor(() -> list(merge, R.id.scan_view).getAdapter().getItemCount() == 2, 10000);
        // Row 0 is b.m4a (2 s) and row 1 is a.mp3 (3 s): the merge screen keeps the selection's
        // order.
        assertTrue(((TextView) row(merge, R.id.scan_view, 0).findViewById(R.id.tv_dsc1)).getText().toString().endsWith("00:00:02"));
        assertTrue(((TextView) row(merge, R.id.scan_view, 1).findViewById(R.id.tv_dsc1)).getText().toString().endsWith("00:00:03"));
        VoicePreActivity pre = save(merge, null);
        // The output takes the extension of the first row, b.m4a.
        assertTrue(path(pre).endsWith(".m4a"));
        // The merged length is 2 + 3 = 5 s.
        assertLasts(pre, 5);
    }

    @Test
    public void extractTakesTheAudioTrackOfAPickedVideo() {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        video.getParentFile().mkdirs();
        // A 3 s mpeg4 video with an aac sine track; -shortest ends the file with the shorter
        // stream.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=3", "-f", "lavfi",
                "-i", "sine=duration=3", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath());
        Activity main = loggedIn(R.id.home_iv6, "c3-extract");
        main.findViewById(R.id.home_iv3).performClick();
        // The Home entry opens a chooser dialog; its first item leads to the extract screen with
        // this video's path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity extract = TestSupport.next(main);
        assertTrue(extract instanceof VoiceExtractActivity);
        assertEquals(video.getPath(), extract.getIntent().getStringExtra("path"));
        extract.findViewById(R.id.wma_tv).performClick();
        // With wma and the third quality option, the probe below expects wmav2 at 22050 Hz mono.
        extract.findViewById(R.id.quality_lay3).performClick();
        VoicePreActivity pre = save(extract, null);
        assertTrue(path(pre).endsWith(".wma"));
        assertEquals("wmav2\n22050\n1", probe(path(pre), "stream=codec_name,sample_rate,channels"));
        assertLasts(pre, 3);
    }

    // ---- steps shared with DocumentsTest ----

    /** Opens a Home audio entry and taps the first file the switch screen lists. */
    static Activity tool(Activity main, int entry) {
        // The entry opens the switch screen; the first row is taken once the scan ends, so callers
        // make sure the wanted file is the only or newest one.
        main.findViewById(entry).performClick();
        Activity sw = TestSupport.next(main);
        TestSupport.waitFor(() -> sw.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000);
        row(sw, R.id.recyle_view, 0).findViewById(R.id.layout).performClick();
        return TestSupport.next(sw);
    }

    /** Taps the tool's OK and saves in the name dialog it opens, under another name unless null. */
    static void name(Activity tool, String name) {
        tool.findViewById(R.id.ok_btn).performClick();
        // The name dialog is the latest one the tool opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With null the dialog's proposed name is kept.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.dialog_pay_desc)).setText(name);
        }
        dialog.findViewById(R.id.save_btn).performClick();
    }

    /** Runs the tool as name() does and returns the preview it opens on the result. */
    static VoicePreActivity save(Activity tool, String name) {
        name(tool, name);
        // The preview opens only after ffmpeg finishes, hence the 30 s wait.
        return (VoicePreActivity) TestSupport.next(tool, 30000);
    }

    /** A name already taken in the tool's folder: FFmpeg refuses it, the tool says it failed and that file stays as it was. */
    private static void keepsAFileAlreadyThere(Activity tool, int failed) {
        // The tools write into FileUtil.cachePath, and the mp3 sources used here give .mp3 output,
        // so "taken" clashes with this file.
        File taken = new File(FileUtil.cachePath + "taken.mp3");
        byte[] kept = "the user's".getBytes(StandardCharsets.UTF_8);
        try {
            Files.write(taken.toPath(), kept);
            name(tool, "taken");
            // The exact failure string passed in is awaited, so a different toast doesn't count.
            TestSupport.waitFor(() -> tool.getString(failed).equals(toast()), 30000);
            assertArrayEquals(kept, Files.readAllBytes(taken.toPath()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // A refused run starts no preview.
        assertNull(shadowOf(tool).getNextStartedActivity());
    }

    /** The result lasts that many seconds, and the preview shows that length. */
    private static void assertLasts(VoicePreActivity pre, int seconds) {
        // Length is checked with 0.15 s of slack against the probed duration.
        assertEquals(seconds, seconds(path(pre)), 0.15);
        // The preview shows mm:ss, e.g. 5 seconds gives "00:05"; this format holds only below 60
        // s.
        assertEquals(String.format("00:%02d", seconds), text(pre, R.id.right_time));
    }

    static String path(Activity activity) {
        return activity.getIntent().getStringExtra("path");
    }

    private static void tap(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    /** Creates a 440 Hz tone of the given length at a path under external storage. */
    static File tone(String path, int seconds) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Two channels are forced; ffmpeg chooses the container and codec from the file's
        // extension.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ac", "2", file.getPath());
        return file;
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static View row(Activity activity, int list, int position) {
        // Idling the main looper lets pending adapter updates and layout run; otherwise the holder
        // can be null and the call throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list(activity, list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowTitle(Activity activity, int list, int position) {
        return ((TextView) row(activity, list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The screen's draw pass, which is when the cut view reports its handles. */
    private static void draw(View view) {
        // The bitmap matches the view's size, so the view must already be laid out: a zero width
        // or height makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static double seconds(String path) {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    private static double meanVolume(String path) {
        // mean_volume comes from ffmpeg's volumedetect log line in the text run returns; the null
        // muxer writes no file.
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(
                run("ffmpeg", "-i", path, "-af", "volumedetect", "-f", "null", "-"));
        // No mean_volume line fails the test here instead of leaving the match empty.
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }
}
