/*
 * Lets the user pick a time range of the audio file passed in the "path" extra, preview it, and
 * write that range to a new file in the cache folder. init reads the duration with FFprobe,
 * prepares an ExoPlayer and wires the VoiceCutView, whose onTime callback keeps start_t and end_t
 * in seconds. The play loop and the plus and minus buttons all read those two fields. Saving runs
 * CutRunnable on a ThreadManager worker; if FFmpeg fails, convertRunnable re-encodes the source to
 * againPath and CutAgainRunnable cuts that copy, each step returning to the UI thread to choose
 * the next. Success opens VoicePreActivity with the output path and closes this screen.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.databinding.ActivityVoiceCutBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.VoiceCutView;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VoiceCutActivity extends BaseActivity {

    private ActivityVoiceCutBinding binding;

    /**
     * Makes the digit-only time stamp (month, day, hour, minute, second) used in suggested file
     * names.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    private String path;
    /**
     * Extension of the suggested output name; CutRunnable overwrites it with the source file's
     * extension.
     */
    private String end = "mp3";
    private String outPath;
    /**
     * FileUtil.partialPath of outPath, taken before the first cut and kept across the retry.
     */
    private String partial;
    /**
     * Selection end and start in seconds as reported by the seek view; player positions in
     * milliseconds are compared against these values times 1000.
     */
    private float end_t = 0;
    private float start_t;
    private LoadingDialog dialog;
    /**
     * Size in bytes of the source file, handed to LoadingDialog; stays 0 if the file does not
     * exist.
     */
    private long len;
    /**
     * With the zone set to GMT+0 in init, formatting a Date of N milliseconds shows elapsed time,
     * so 75000 gives 00:01:15.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    /**
     * Same idea with milliseconds, used for FFmpeg's -ss and -t arguments: 12500 gives
     * 00:00:12.500.
     */
    private SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Source duration in milliseconds from FFprobe; the seek view and the step buttons treat it as
     * 100 percent.
     */
    private int max = 0;
    /**
     * Target of the re-encoded copy of the source, written only on the retry path.
     */
    private String againPath;
    private SimpleExoPlayer exoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceCutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outPath = "";
        init();
        initDialog();
        onViewClicked();
    }

    private void init() {
        // Without GMT+0 the device's time zone offset would shift every displayed duration.
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        format2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        path = getIntent().getStringExtra("path");
        // The player is built even when no path is given, because play, onPause and onDestroy use
        // it without a null check.
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        if (!TextUtils.isEmpty(path)) {
            Uri musicUri = Uri.parse(path);
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "vocie"));
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(musicUri);
            exoPlayer.prepare(mediaSource);
            try {
                // An FFprobe failure or an unreadable duration lands in the catch, which closes
                // the screen with an error toast.
                max = Utils.getIntValue(FFprobe.getMediaInformation(path).getDuration());
                end_t = max;
                binding.totalTime.setText(getString(R.string.total) + format.format(new Date(max)));
                binding.seek.initView(new VoiceCutView.FloatListener() {
                    @Override
                    public void onFloat(float f) {

                    }

                    // Keeps the selection in step with the slider; the polling runnable and the
                    // step buttons read these values.
                    @Override
                    public void onTime(float low, float high) {
                        start_t = low;
                        end_t = high;
                    }
                }, max, binding.startTime, binding.endTime, binding.secTime);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                ToastUtils.showLongToast(getString(R.string.there_is_a_problem_with_the_music_file));
            }
            play();
            // For longer files the initial selection ends at about 15.5 seconds
            if (max > 15 * 1000) {
                // The seek view takes percentages: 1550000 / max equals 15500 * 100 / max, so a
                // 60000 ms file starts with the end handle at about 25.8.
                binding.seek.setProgressHigh(1550000d / max);
            } else {
                binding.seek.setProgressHigh(100);
            }
        }
    }

    /**
     * Toggles playback and switches the button icon and the position polling loop to match.
     */
    public void play() {
        if (exoPlayer.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(false);
            playPause();
        } else {
            exoPlayer.setPlayWhenReady(true);
            playStart();
        }
    }

    public void playStart() {
        binding.playBtn.setBackgroundResource(R.mipmap.play_pause_icon);
        // Removing the pending callback first keeps a single polling loop even when play is
        // pressed repeatedly.
        AppApplication.mHandler.removeCallbacks(runnable);
        AppApplication.mHandler.postDelayed(runnable, 100);
    }

    public void playPause() {
        binding.playBtn.setBackgroundResource(R.mipmap.play_continue_icon);
        AppApplication.mHandler.removeCallbacks(runnable);
    }

    /**
     * Polls the player every 100 ms while playing. Once the position passes end_t it pauses,
     * rewinds to start_t and stops polling. If playback was paused for another reason it simply
     * does not reschedule, which ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = exoPlayer.getCurrentPosition();
            boolean playWhenReady = exoPlayer.getPlayWhenReady();
            if (currentTime > end_t * 1000) {
                if (playWhenReady) {
                    exoPlayer.setPlayWhenReady(false);
                }
                exoPlayer.seekTo((long) (start_t * 1000));
                playPause();
            } else if (playWhenReady) {
                binding.playTime.setText(format.format(new Date(currentTime)));
                AppApplication.mHandler.postDelayed(runnable,100);
            }
        }
    };

    public void onViewClicked() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.endAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the end one second later as a percentage of max: end_t 20 with max 60000
                // gives 21000 * 100 / 60000 = 35; beyond the file end it clamps to 100.
                double endTime = end_t * 1000 + 1000;
                if (endTime < max) {
                    binding.seek.setProgressHigh(endTime * 100 / max);
                } else {
                    binding.seek.setProgressHigh(100);
                }
            }
        });
        binding.endSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One second earlier, applied only while it stays after the start; otherwise the
                // click does nothing.
                double endTime = end_t * 1000 - 1000;
                if (endTime > start_t * 1000) {
                    binding.seek.setProgressHigh(endTime * 100 / max);
                }
            }
        });
        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suggests a name from the cut_out string, the time stamp and the current
                // extension; the name the user saves is placed in the cache folder.
                RenameEditDialog dialog = new RenameEditDialog(VoiceCutActivity.this, getString(R.string.cut_out)+ dateFormat.format(new Date(System.currentTimeMillis())) + "." + end);
                dialog.setListerner(new RenameEditDialog.RenameListener() {
                    @Override
                    public void onSave(String name) {
                        outPath = FileUtil.cachePath + name;
                        // Set alongside outPath; only convertRunnable and CutAgainRunnable use it.
                        againPath = FileUtil.cachePath + getString(R.string.transform) + dateFormat.format(new Date(System.currentTimeMillis())) + "." + end;
                        if (VoiceCutActivity.this.dialog != null) {
                            VoiceCutActivity.this.dialog.show(getString(R.string.music_cutting));
                        }
                        // FFmpeg runs off the UI thread; the loading dialog stays up until a
                        // result handler dismisses or cancels it.
                        ThreadManager.getInstance().execute(new CutRunnable());
                    }
                });
            }
        });
        binding.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        binding.startAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the start one second later, applied only while it stays before the end.
                double endTime = start_t * 1000 + 1000;
                if (endTime < end_t * 1000) {
                    binding.seek.setProgressLow(endTime * 100 / max);
                }
            }
        });
        binding.startSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the start one second earlier, clamped to 0 at the beginning of the file.
                double endTime = start_t * 1000 - 1000;
                if (endTime > 0) {
                    binding.seek.setProgressLow(endTime * 100 / max);
                } else {
                    binding.seek.setProgressLow(0);
                }
            }
        });
    }

    /**
     * Copies start_t through end_t of the source into outPath using -ss and -t; for example
     * start_t 12.5 and end_t 30 give -ss 00:00:12.500 -t 00:00:17.500.
     */
    class CutRunnable implements Runnable {

        @Override
        public void run() {
            // Sets the extension used for any later suggested name to the source's extension.
            end = Utils.getEndWith(path);
            String startTime = format2.format(new Date((int) (start_t * 1000)));
            String totalTime = format2.format(new Date((int) ((end_t - start_t) * 1000)));
            partial = FileUtil.partialPath(outPath);
            final int result = FFmpeg.execute(new String[]{"-i", path, "-ss", startTime, "-t", totalTime, outPath});
            // The result is handled on the UI thread because it starts an activity and touches the
            // dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        Intent intent = new Intent(VoiceCutActivity.this, VoicePreActivity.class);
                        intent.putExtra("path", outPath);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        // Cutting the original failed: re-encode it first, then cut again
                        ThreadManager.getInstance().execute(new convertRunnable());
                    }
                }
            });
        }
    }

    /**
     * Re-encodes the whole source to againPath at 192 kbit/s and 44.1 kHz; success starts the
     * second cut, failure deletes againPath and shows the failure toast.
     */
    class convertRunnable implements Runnable {

        @Override
        public void run() {
            final int result = FFmpeg.execute(new String[]{"-i", path, "-ab", "192k", "-ar", "44100", againPath});
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        ThreadManager.getInstance().execute(new CutAgainRunnable());
                    } else {
                        Failed(againPath);
                    }
                }
            });
        }
    }

    /**
     * Same cut as CutRunnable but from the re-encoded copy. A failure here deletes outPath unless
     * it was there before the cut.
     */
    class CutAgainRunnable implements Runnable {

        @Override
        public void run() {
            // Takes the extension from the re-encoded copy.
            end = Utils.getEndWith(againPath);
            String startTime = format2.format(new Date((int) (start_t * 1000)));
            String totalTime = format2.format(new Date((int) ((end_t - start_t) * 1000)));
            final int result = FFmpeg.execute(new String[]{"-i", againPath, "-ss", startTime, "-t", totalTime, outPath});
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        Intent intent = new Intent(VoiceCutActivity.this, VoicePreActivity.class);
                        intent.putExtra("path", outPath);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        Failed(partial);
                    }
                }
            });
        }
    }

    /**
     * With no path the dialog stays null, which is why every use checks for null. Its callback
     * cancels it, shows the success toast and closes the screen.
     */
    private void initDialog() {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                len = file.length();
            }
            dialog = new LoadingDialog(this, len, () -> {
                dialog.cancel();
                ToastUtils.showLongToast(getString(R.string.music_cut_successfully));
                finish();
            });
        }
    }

    /**
     * Shows the failure toast, deletes the given file if present and cancels the loading dialog,
     * leaving the user on this screen to try again.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.music_cropping_failed));
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and the polling loop when the screen leaves the foreground.
        exoPlayer.setPlayWhenReady(false);
        playPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the player is released so the loop cannot query a released
        // player.
        AppApplication.mHandler.removeCallbacks(runnable);
        SimpleExoPlayer player = exoPlayer;
        if (dialog != null){
            dialog.dismiss();
        }
        if (player != null) {
            player.stop();
            player.release();
            exoPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of closing at once; other keys are reported as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // The listener closes the screen once the user confirms.
        new deleteDialog(this, getString(R.string.whether_to_exit_music_cutting)).setListerner(() -> finish());
    }
}
