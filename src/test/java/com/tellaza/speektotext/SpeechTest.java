package com.tellaza.speektotext;

import static com.tellaza.speektotext.TestSupport.probe;
import static com.tellaza.speektotext.TestSupport.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogDetailActivity;
import com.tellaza.speektotext.ui.ActivityOnlineRecog.OnlineRecogActivity;
import com.tellaza.speektotext.ui.dialog.DialogUtil;
import com.tellaza.speektotext.ui.home.VoicePreActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.ui.synth.ConnUtil;
import com.tellaza.speektotext.ui.synth.DemoException;
import com.tellaza.speektotext.ui.synth.SynthRestfulActivity;
import com.tellaza.speektotext.ui.synth.TokenHolder;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.VipDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Real-time transcription, file transcription and text to speech from the app's start, with
 * English speech made for the run by espeak-ng. pocketsphinx hears espeak loosely, so the text
 * shown is compared with what the ASR API answers for the same audio, not with the spoken words.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private static final String SENTENCE = "the quick brown fox jumps over the lazy dog";
    private static final String LONG_SPEECH = "we will go to the market in the morning and buy some fresh bread and fruit, "
            + "then we walk along the river to the old stone bridge where the children play, and in the evening "
            + "we come back home, cook a warm dinner together and read a good book by the fire until it is late at night";

    @Test
    public void realTimeShowsPartialAndFinalTextKeepsTheRecordingAndStopsANonVipAt60Seconds() throws Exception {
        File raw = new File(Files.createTempDirectory("mic").toFile(), "mic.pcm");
        byte[] speech = speech(SENTENCE + ", " + SENTENCE, raw, "-f", "s16le");
        Mic mic = new Mic(speech);
        ShadowAudioRecord.setSource(mic);
        Activity recog = openFromHome(R.id.rl1);
        assertTrue(recog instanceof OnlineRecogActivity);
        TextView text = recog.findViewById(R.id.content_dsc);
        TextView play = recog.findViewById(R.id.play);
        TextView time = recog.findViewById(R.id.time);

        play.performClick();
        grantRequested(recog);
        assertEquals(recog.getString(R.string.recoding), play.getText().toString());
        // A partial text shows while the speech is still being recorded.
        runClock(() -> text.length() > 0, 120000);
        runClock(() -> mic.fed() > speech.length + 16000, 60000);
        play.performClick();
        assertEquals(recog.getString(R.string.continue_recode), play.getText().toString());
        runClock(mic::idle, 10000);
        File outfile = new File(FileUtil.cachePath + "outfile.pcm");
        byte[] recorded = Files.readAllBytes(outfile.toPath());
        assertArrayEquals(speech, Arrays.copyOf(recorded, speech.length));
        String expected = asr(recorded).getJSONArray("result").getString(0);
        runClock(() -> text.getText().toString().equals(expected), 120000);
        assertNotEquals("00:00", time.getText().toString());

        // The counter goes on from where it stopped; at 60 s a non-VIP is stopped and asked to pay.
        Dialog first = ShadowDialog.getLatestDialog();
        long fed = mic.fed();
        play.performClick();
        assertEquals(recog.getString(R.string.recoding), play.getText().toString());
        runClock(() -> mic.fed() > fed, 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals(recog.getString(R.string.continue_recode), play.getText().toString());
        assertEquals("01:00", time.getText().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof VipDialog && prompt != first && prompt.isShowing());
        assertEquals(recog.getString(R.string.time_limit_tip1), ((TextView) prompt.findViewById(R.id.tv_tip1)).getText().toString());
        // The recording has ended too.
        runClock(mic::idle, 10000);
    }

    @Test
    public void fileTranscriptionShowsTheServersTextForShortAndSplitFilesAndTheErrorOfABrokenFile() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File shortWav = new File(storage, "short.wav");
        speech(SENTENCE, shortWav, "-ar", "44100", "-ac", "2");
        speech(LONG_SPEECH, new File(storage, "Music/long.mp3"));
        File broken = new File(storage, "broken.mp3");
        Files.write(broken.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        // The device's player knows every file (the detail screen loads it for playing).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        Activity list = openFromHome(R.id.rl2);
        grantRequested(list);
        RecyclerView rows = list.findViewById(R.id.scan_view);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3, 20000);
        ((EditText) list.findViewById(R.id.search_edit)).setText("long");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10000);

        // The options icon opens the language chooser; its first entry transcribes.
        row(rows, "long.mp3").findViewById(R.id.fun).performClick();
        DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_1).performClick();
        TextView longText = TestSupport.next(list).findViewById(R.id.et_text);
        TestSupport.waitFor(() -> longText.length() > 0, 300000);
        // FFmpeg made 16 kHz PCM of more than 12.8 s, sent in two pieces: the text is both answers.
        File[] pieces = new File(FileUtil.cachePath + "split").listFiles();
        Arrays.sort(pieces);
        assertEquals(2, pieces.length);
        assertEquals(409600, pieces[0].length());
        String expected = asr(Files.readAllBytes(pieces[0].toPath())).getJSONArray("result").getString(0)
                + asr(Files.readAllBytes(pieces[1].toPath())).getJSONArray("result").getString(0);
        TestSupport.waitFor(() -> longText.getText().toString().equals(expected), 300000);

        // A tap on the row transcribes directly; a 44.1 kHz stereo wav goes as 16 kHz PCM too.
        ((EditText) list.findViewById(R.id.search_edit)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3, 10000);
        row(rows, "short.wav").performClick();
        TextView shortText = TestSupport.next(list).findViewById(R.id.et_text);
        File pcm = File.createTempFile("short", ".pcm");
        run("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-i", shortWav.getPath(), "-acodec", "pcm_s16le",
                "-f", "s16le", "-ac", "1", "-ar", "16000", pcm.getPath());
        String heard = asr(Files.readAllBytes(pcm.toPath())).getJSONArray("result").getString(0);
        TestSupport.waitFor(() -> shortText.getText().toString().equals(heard), 180000);

        // FFmpeg can't read this one: nothing is sent, and the screen says the file has a problem.
        row(rows, "broken.mp3").performClick();
        Activity detail = TestSupport.next(list);
        assertTrue(detail instanceof FileRecogDetailActivity);
        TextView error = detail.findViewById(R.id.et_text);
        TestSupport.waitFor(() -> error.length() > 0, 180000);
        assertEquals(detail.getString(R.string.there_is_a_problem_with_the_music_file), error.getText().toString());
    }

    @Test
    public void synthesisSavesTwoTextsInTheChosenFormatsAndOpensThePreview() throws Exception {
        Activity synth = openFromHome(R.id.rl3);
        assertTrue(synth instanceof SynthRestfulActivity);
        EditText input = synth.findViewById(R.id.et_text);

        // An empty text only toasts.
        Dialog before = ShadowDialog.getLatestDialog();
        synth.findViewById(R.id.done_btn).performClick();
        assertEquals(synth.getString(R.string.hint_new_text), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // A non-VIP can't type more than 100 characters.
        input.setText(new String(new char[101]).replace('\0', 'a'));
        assertEquals(100, input.length());
        // The prompt the screen opened with sells VIP, which lifts the limit; nothing has made the documents folder.
        before.findViewById(R.id.ok_btn).performClick();
        ActivityController<VipActivity> vip = VipTest.vipScreen(shadowOf(synth).getNextStartedActivity());
        VipTest.buyWithWeChat(vip);
        vip.destroy();
        input.setText(new String(new char[101]).replace('\0', 'a'));
        assertEquals(101, input.length());
        assertFalse(new File(FileUtil.rootPath).exists());

        // Voice 4, speed 8, committed by done.
        synth.findViewById(R.id.sound_btn).performClick();
        Dialog voice = DialogUtil.instance().mVoiceChoseDialog;
        voice.findViewById(R.id.sound_4).performClick();
        ((SeekBar) voice.findViewById(R.id.seekBar1)).setProgress(8);
        voice.findViewById(R.id.tv_done).performClick();
        assertFalse(voice.isShowing());

        File mp3 = synthesize(synth, "Good morning.", R.id.end_1, "morning");
        File wav = synthesize(synth, "Good evening, this is a much longer sentence that takes several seconds to speak.",
                R.id.end_2, "evening");
        assertEquals(new File(FileUtil.cachePath, "morning.mp3"), mp3);
        assertEquals(new File(FileUtil.cachePath, "evening.wav"), wav);
        assertEquals("mp3", probe(mp3.getPath(), "format=format_name"));
        assertEquals("wav", probe(wav.getPath(), "format=format_name"));
        double shortSeconds = Double.parseDouble(probe(mp3.getPath(), "format=duration"));
        double longSeconds = Double.parseDouble(probe(wav.getPath(), "format=duration"));
        assertTrue(shortSeconds + " / " + longSeconds, shortSeconds > 0.3 && longSeconds > 3 * shortSeconds);
    }

    @Test
    public void tokenHolderRefusesWrongCredentialsAndAScopeNotGranted() throws Exception {
        StubServer.start();
        TokenHolder holder = new TokenHolder("YOUR_API_KEY", "YOUR_SECRET_KEY", "audio_tts_post");
        holder.refresh();
        assertNotNull(holder.getToken());
        for (TokenHolder refused : new TokenHolder[]{new TokenHolder("YOUR_API_KEY", "wrong", "audio_tts_post"),
                new TokenHolder("YOUR_API_KEY", "YOUR_SECRET_KEY", "no_such_scope")}) {
            try {
                refused.refresh();
                fail("token given");
            } catch (DemoException expected) {
                assertNull(refused.getToken());
            }
        }
    }

    /** Picks the format, types the text, names the file, waits for the preview and saves; gives the file it plays. */
    private static File synthesize(Activity synth, String text, int format, String name) throws Exception {
        synth.findViewById(R.id.type_btn).performClick();
        Dialog type = DialogUtil.instance().mTypeChoseDialog;
        type.findViewById(format).performClick();
        type.findViewById(R.id.done_btn).performClick();
        ((EditText) synth.findViewById(R.id.et_text)).setText(text);
        synth.findViewById(R.id.done_btn).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof RenameEditDialog);
        ((EditText) rename.findViewById(R.id.dialog_pay_desc)).setText(name);
        rename.findViewById(R.id.save_btn).performClick();
        Activity pre = TestSupport.next(synth, 120000);
        assertTrue(pre instanceof VoicePreActivity);
        File file = new File(pre.getIntent().getStringExtra("path"));
        assertEquals(file.getName(), ((TextView) pre.findViewById(R.id.title)).getText().toString());
        byte[] bytes = Files.readAllBytes(file.toPath());
        pre.findViewById(R.id.save_btn).performClick();
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileUtil.rootPath, file.getName()).toPath()));
        // Told of the saved file, the documents tab asks for storage (once, unanswered here).
        shadowOf(synth).clearNextStartedActivities();
        return file;
    }

    /**
     * From the start: taps the Home entry, logs in on the login screen it opens, taps again; gives the
     * screen opened. Each entry has its own user, as the server keeps users (and their VIP) between tests.
     */
    private static Activity openFromHome(int entry) {
        Activity main = TestSupport.loggedIn(entry, "speech-user-" + entry);
        main.findViewById(entry).performClick();
        return TestSupport.next(main);
    }

    /** The user allows what the activity asked for. */
    private static void grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** The shown row whose title is name. */
    private static View row(RecyclerView rows, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Like TestSupport.waitFor, but the app's clock follows the real one, so its timers run. */
    private static void runClock(BooleanSupplier done, long timeoutMs) {
        long start = System.currentTimeMillis();
        long last = start;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() - start > timeoutMs) {
                fail("timed out after " + timeoutMs + " ms");
            }
            sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** espeak-ng speaks text, ffmpeg makes 16 kHz mono audio of it into out (args before the name); gives out's bytes. */
    private static byte[] speech(String text, File out, String... args) throws Exception {
        File wav = File.createTempFile("espeak", ".wav");
        run("espeak-ng", "-v", "en-us", "-w", wav.getPath(), text);
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y",
                "-i", wav.getPath(), "-ar", "16000", "-ac", "1"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        run(cmd.toArray(new String[0]));
        wav.delete();
        return Files.readAllBytes(out.toPath());
    }

    /** The ASR API's answer for audio sent as the app sends it (16 kHz pcm, pid 1537). */
    private static JSONObject asr(byte[] audio) throws Exception {
        TokenHolder holder = new TokenHolder("YOUR_API_KEY", "YOUR_SECRET_KEY", "audio_voice_assistant_get");
        holder.refresh();
        JSONObject body = new JSONObject().put("format", "pcm").put("rate", 16000).put("channel", 1)
                .put("cuid", "test").put("token", holder.getToken()).put("dev_pid", 1537)
                .put("len", audio.length).put("speech", Base64.getEncoder().encodeToString(audio));
        HttpURLConnection conn = (HttpURLConnection) new URL("https://vop.baidu.com/server_api").openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        conn.getOutputStream().close();
        return new JSONObject(ConnUtil.getResponseString(conn));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The microphone: gives the speech, then silence, at the pace a real one records (16 kHz, 16 bit: 32 bytes a ms). */
    private static final class Mic implements ShadowAudioRecord.AudioRecordSource {
        private final byte[] speech;
        private long start = -1;
        private long fed;
        private volatile long lastRead;

        Mic(byte[] speech) {
            this.speech = speech;
        }

        @Override
        public synchronized int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            if (start < 0) {
                start = System.nanoTime();
            }
            long due = start + (fed + size) * 1000000L / 32;
            long wait = due - System.nanoTime();
            if (wait > 0) {
                sleep(wait / 1000000L);
            }
            for (int i = 0; i < size; i++) {
                data[offset + i] = fed + i < speech.length ? speech[(int) (fed + i)] : 0;
            }
            fed += size;
            lastRead = System.currentTimeMillis();
            return size;
        }

        synchronized long fed() {
            return fed;
        }

        /** No read for half a second: the recording has ended. */
        boolean idle() {
            return lastRead > 0 && System.currentTimeMillis() - lastRead > 500;
        }
    }
}
