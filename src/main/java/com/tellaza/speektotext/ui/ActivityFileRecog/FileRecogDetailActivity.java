/*
 * Shows the text recognized from one audio file whose path arrives in the "path" extra, and lets
 * the user play the audio, copy the text or share it. A file whose path ends in pcm goes straight
 * to recognition; any other file is first converted by FFmpeg to 16 kHz mono 16-bit PCM in the
 * cache folder, and FILENAME is switched to that copy. Recognition posts the audio as base64 JSON
 * to a speech server and appends each result to the text view through showResult. A large file is
 * split into pieces that are sent one after another. onDestroy removes the converted copy and the
 * split folder and releases the player.
 */
package com.tellaza.speektotext.ui.ActivityFileRecog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.base.SpeakExcutor;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.ui.synth.ConnUtil;
import com.tellaza.speektotext.ui.synth.DemoException;
import com.tellaza.speektotext.ui.synth.TokenHolder;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.Base64Util;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.VipDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecogDetailActivity extends BaseActivity implements View.OnClickListener {
    private String url;
    /**
     * Request scope handed to TokenHolder; init and initSpeech set it before any request, so
     * runJsonPostMethod must not run before them.
     */
    private String SCOPE;
    /**
     * Month, day and time to the second, so a conversion at 14:30:05 on 15 March gives 0315143005
     * in the converted file name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    private State state = State.UNKNOW;
    private int DEV_PID;
    /**
     * Starts as the path from the intent and is replaced by the converted PCM path once FFmpeg
     * succeeds; recognition always reads this field.
     */
    private String FILENAME = "16k.pcm";
    private TextView txtLog;
    private String CUID = "1234567JAVA";
    /**
     * Sample rate declared to the server and also passed to FFmpeg as the output rate, so the two
     * always agree.
     */
    private final int RATE = 16000;
    /**
     * Keeps the original file for playback, even after FILENAME points to the converted copy.
     */
    private String path;
    TextView tvPlay, tvCopy, tvShare;
    MediaPlayer mediaPlayer;
    private Drawable drawablePlay, drawableStop;
    /**
     * Set only by convertRunnable; onDestroy deletes this file when it is set.
     */
    private String convertPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_file_rec_detail);
        // A missing or empty extra skips the player, the loading indicator and recognition,
        // leaving only the listeners.
        FILENAME = getIntent().getStringExtra("path");
        Log.d("tag", "path:" + FILENAME);
        // 1537 is used as the model id when the caller passes no "pid".
        DEV_PID = getIntent().getIntExtra("pid", 1537);
        tvPlay = findViewById(R.id.play);
        tvCopy = findViewById(R.id.fz);
        tvShare = findViewById(R.id.dc);
        txtLog = findViewById(R.id.et_text);
        drawablePlay = getResources().getDrawable(R.mipmap.play2_start);
        drawableStop = getResources().getDrawable(R.mipmap.play2_stop);
        tvPlay.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        if (!TextUtils.isEmpty(FILENAME)) {
            path = FILENAME;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(FILENAME);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The loading indicator stays up until showResult dismisses it.
            showLoading();
            // The suffix check is case-sensitive and has no dot. Only raw PCM goes as it is: the
            // request declares 16 kHz PCM, so other files (wav and amr too) are converted by
            // FFmpeg on a worker thread first.
            if (FILENAME.endsWith("pcm")) {
                init();
            } else {
                ThreadManager.getInstance().execute(new convertRunnable());
            }
        }
        // Any value posted on the "VIP" channel opens the VIP dialog, but only while the VIP
        // switch is on (default true) and the user is not a VIP.
        LiveDataBus.get().with("VIP", String.class).observe(this, s -> {
            if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true) && (!Utils.isVip())) {
                showVipDialog();
            }
        });
    }

    /**
     * Splits files over 200 * 2048 = 409600 bytes; at 16 kHz mono 16-bit (32000 bytes a second)
     * that is 12.8 seconds of audio. Smaller files are sent whole.
     */
    private void init() {
        if (new File(FILENAME).length() > 200 * 2048) {
            url = "https://vop.baidu.com/server_api";
            SCOPE = "audio_voice_assistant_get";
            SpeakExcutor.taskExcutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The lock is held for the whole split-and-send loop, so only one such loop
                    // runs at a time in this process.
                    synchronized (url) {
                        // Pieces are written into the split folder of the cache, which onDestroy
                        // deletes.
                        FileUtil.split(FILENAME, FileUtil.cachePath + "split");
                        File file = new File(FileUtil.cachePath + "split");
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            // Sorting by file name sets the order in which pieces are sent, and so
                            // the order in which their text is appended.
                            java.util.Arrays.sort(files);
                            for (File f : files) {
                                try {
                                    try {
                                        // Waits half a second before each piece, the first
                                        // included, so requests reach the server at most about
                                        // twice a second.
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runJsonPostMethod(f.getAbsolutePath());
                                } catch (DemoException | IOException e) {
                                    // A failed piece puts its message in the text view through
                                    // showResult, and the loop moves on to the next piece.
                                    showResult(e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            initSpeech(FILENAME);
        }
    }

    private void showVipDialog() {
        new VipDialog(this, getString(R.string.audio_limit_tip1), getString(R.string.audio_limit_tip2)).setListerner(() -> {
            if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                ActivityUtil.intentActivity(FileRecogDetailActivity.this, LoginActivity.class);
            } else {
                ActivityUtil.intentActivity(FileRecogDetailActivity.this, VipActivity.class);
            }
        });
    }

    /**
     * Sends the whole file from a new thread, because runJsonPostMethod does network I/O that must
     * not run on the UI thread.
     */
    private void initSpeech(String path) {
        url = "https://vop.baidu.com/server_api";
        SCOPE = "audio_voice_assistant_get";
        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    runJsonPostMethod(path);
                } catch (DemoException | IOException e) {
                    showResult(e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disMissLoading();
        // The converted copy exists only for non-PCM input, so the check skips it for .pcm files.
        if (!TextUtils.isEmpty(convertPath)) {
            File file1 = new File(convertPath);
            if (file1.exists()) {
                file1.delete();
            }
        }
        File file = new File(FileUtil.cachePath + "split");
        if (file.exists()) {
            deleteFolder(file);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Deletes children depth-first before the folder itself, since a folder that still holds files
     * cannot be deleted; a null listing only skips to deleting the folder.
     */
    public void deleteFolder(File file) {
        try {
            File[] files = file.listFiles();
            if (files != null) {
                for (File value : files) {
                    if (value.isDirectory()) {
                        deleteFolder(value);
                    } else {
                        value.delete();
                    }
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread. It fetches a fresh token on every call, so each split piece makes
     * its own token request as well as its recognition request. Both success and failure text
     * reach the screen through showResult; the raw response is returned.
     */
    public String runJsonPostMethod(String file) throws DemoException, IOException {
        String ak = "YOUR_API_KEY";
        String sk = "YOUR_SECRET_KEY";
        String con = null;
        TokenHolder holder = new TokenHolder(ak, sk, SCOPE);
        holder.refresh();
        String token = holder.getToken();
        byte[] speechData = getFileContent(file);
        String speechBase64 = base64Encode(speechData);
        JSONObject params = new JSONObject();
        try {
            params.put("dev_pid", DEV_PID);
            // format and rate are always pcm and 16000; every file but a .pcm was converted to it.
            params.put("format", "pcm");
            params.put("rate", RATE);
            params.put("token", token);
            params.put("cuid", CUID);
            params.put("channel", "1");
            // len is the raw byte count, not the length of the base64 text, which is about a third
            // longer.
            params.put("len", speechData.length);
            params.put("speech", speechBase64);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reports the error but still sends the request with whatever fields were put before
            // it.
            showResult(e.toString());
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
        // Only the connect step is limited to 5 seconds; reading the response has no timeout set
        // here.
        httpUrlConnection.setConnectTimeout(5000);
        httpUrlConnection.setRequestMethod("POST");
        httpUrlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        httpUrlConnection.setDoOutput(true);
        httpUrlConnection.getOutputStream().write(params.toString().getBytes());
        httpUrlConnection.getOutputStream().close();
        con = ConnUtil.getResponseString(httpUrlConnection);
        System.out.println("url is : " + url);
        // the access token is masked in the logged parameters
        String logParams = params.toString();
        if (!TextUtils.isEmpty(token)) {
            logParams = logParams.replace(token, "***");
        }
        System.out.println("params is :" + logParams);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(con);
            Log.d("tag", "jsonObject-----" + jsonObject.toString());
            // A missing err_no reads as 0; with no result field, optString gives an empty string
            // and showResult appends nothing.
            if (jsonObject.optInt("err_no") == 0) {
                showResult(jsonObject.optString("result"));
            } else {
                showResult(jsonObject.optString("err_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showResult(e.toString());
        }
        return con;

    }

    /**
     * Used for both results and error messages. It always dismisses the loading indicator on the
     * UI thread. A result comes as a JSON array of one string; error messages come as they are.
     */
    private void showResult(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
                if (!TextUtils.isEmpty(result)) {
                    String res = result;
                    // Cuts the brackets and quotes of a result, so ["ok"] appends ok and [""]
                    // nothing; any other text is appended whole.
                    if (result.length() >= 4 && result.startsWith("[\"") && result.endsWith("\"]")) {
                        res = result.substring(2, result.length() - 2);
                    }
                    txtLog.append(res);
                }
            }
        });
    }

    /**
     * canRead is false for a missing file too, so both cases end in a DemoException that the
     * callers turn into on-screen text.
     */
    private byte[] getFileContent(String filePath) throws DemoException, IOException {
        File file = new File(filePath);
        if (!file.canRead()) {
            System.err.println("文件不存在或者不可读: " + file.getAbsolutePath());
            throw new DemoException("file cannot read: " + file.getAbsolutePath());
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return ConnUtil.getInputStreamContent(fis);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Base64Util gives chars, which become the string that goes in the speech field.
     */
    private String base64Encode(byte[] speechData) {
        char[] speech = Base64Util.encode(speechData);
        return new String(speech);
    }


    @Override
    public void onClick(View v) {
        // The play button switches between UNKNOW and RESUME only; copy and share open login when
        // logged out, the VIP dialog when the VIP switch is on and the user is not a VIP, and the
        // action otherwise.
        switch (v.getId()) {
            case R.id.play:
                // The state flips at the tap, before playback has actually begun, because start
                // only schedules preparation.
                if (state == State.UNKNOW) {
                    start();
                    tvPlay.setCompoundDrawablesWithIntrinsicBounds(null, drawableStop, null, null);
                    state = State.RESUME;
                    tvPlay.setText(getString(R.string.stop));
                } else if (state == State.RESUME) {
                    state = State.UNKNOW;
                    tvPlay.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlay, null, null);
                    tvPlay.setText(getString(R.string.play));
                    stop();
                }
                break;
            case R.id.fz:
                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    ActivityUtil.intentActivity(this, LoginActivity.class);
                } else if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true)) {
                    if (Utils.isVip()) {
                        copyText();
                    } else {
                        showVipDialog();
                    }
                } else {
                    copyText();
                }
                break;
            case R.id.dc:
                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    ActivityUtil.intentActivity(this, LoginActivity.class);
                } else if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true)) {
                    if (Utils.isVip()) {
                        shareText();
                    } else {
                        showVipDialog();
                    }
                } else {
                    shareText();
                }
        }
    }

    private void shareText() {
        // Blank text shows a toast instead of opening the chooser; the shared text is trimmed.
        if (TextUtils.isEmpty(txtLog.getText().toString())) {
            showToast("分享内容不能为空");
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,txtLog.getText().toString().trim());
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies without the empty check that sharing has, so an empty text view puts an empty
        // clip on the clipboard.
        ClipData clip = ClipData.newPlainText("Label", txtLog.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(FileRecogDetailActivity.this, "已将内容复制到剪贴板", Toast.LENGTH_LONG).show();
    }

    private void stop() {
        // There is no player without a path.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Each start resets the player and prepares it again from path, so playback restarts from the
     * beginning rather than resuming after stop's pause.
     */
    private void start() {
        if (!TextUtils.isEmpty(path)) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                // prepareAsync returns before the player is ready, so playback begins in the
                // onPrepared listener.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the track ends, the button and state return to play, so the next
                        // tap starts again.
                        state = State.UNKNOW;
                        tvPlay.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlay, null, null);
                        tvPlay.setText(getString(R.string.play));
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * onClick checks and sets only UNKNOW and RESUME.
     */
    private enum State {
        UNKNOW, // 未开始状态
        RESUME, // 播放状态
        PAUSE,
        STOP
    }

    /**
     * Runs on a ThreadManager thread because FFmpeg blocks until conversion ends, then goes back
     * to the UI thread to hand the result on.
     */
    class convertRunnable implements Runnable {
        @Override
        public void run() {
            // With a transform string T, a conversion at 14:30:05 on 15 March writes
            // T0315143005.pcm into the cache folder.
            convertPath = FileUtil.cachePath + getString(R.string.transform) + dateFormat.format(new Date(System.currentTimeMillis())) + ".pcm";
            // Decodes any input FFmpeg can read into raw signed 16-bit little-endian samples, one
            // channel, 16000 Hz, the format the request declares; 0 means success.
            int result = FFmpeg.execute(new String[]{"-i", FILENAME, "-acodec", "pcm_s16le", "-f", "s16le", "-ac", "1", "-ar", "16000", convertPath});
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        // FILENAME changes on the UI thread before init reads it, so init uses the
                        // converted copy, which also decides whether it is split.
                        FILENAME = convertPath;
                    } else {
                        // FFmpeg can't read the file: there is nothing to send.
                        showResult(getString(R.string.there_is_a_problem_with_the_music_file));
                        return;
                    }
                    // init may start its own worker, so the UI thread only starts it and does not
                    // wait.
                    init();
                }
            });
        }
    }
}
