/*
 * Converts the media file given in the "path" extra into an audio-only file in one of six formats
 * at one of four quality levels. The format buttons set the extension of the suggested name, and
 * the quality panels set quality_type. okBtn asks for the final name, shows the loading dialog and
 * runs extractRunnable on a ThreadManager worker. That worker builds the FFmpeg command, runs it
 * and returns to the UI thread: on success it opens VoicePreActivity with the output, and on
 * failure it deletes the partial result and cancels the dialog.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.databinding.ActivityVoiceExtractBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.RenameEditDialog;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class VoiceExtractActivity extends BaseActivity {

    private ActivityVoiceExtractBinding binding;
    /**
     * Digit-only time stamp (month, day, hour, minute, second) used in suggested names.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    private String path;
    /**
     * Extension of the suggested name, set by setEndView; FFmpeg picks the output format from the
     * saved file's extension.
     */
    private String end = "mp3";
    private int end_type = 1;
    private String outPath;
    private LoadingDialog dialog;
    private long len;
    /**
     * A value of 1 keeps FFmpeg's defaults; 2 to 4 select mono output at lower bitrates and sample
     * rates, as built in extractRunnable.
     */
    private int quality_type = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceExtractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outPath = "";
        init();
        onViewClicked();
    }

    private void init() {
        path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                len = file.length();
            }
            // Stays null when no path is given, so every use checks for null. The callback cancels
            // it, shows the success toast and closes the screen.
            dialog = new LoadingDialog(this, len, () -> {
                dialog.cancel();
                ToastUtils.showLongToast(getString(R.string.music_extraction_succeeded));
                finish();
            });
        }
    }

    public void onViewClicked() {
        binding.aacTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(5, "aac");
            }
        });
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.falcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(4, "flac");
            }
        });
        binding.m4aTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(6, "m4a");
            }
        });
        binding.mp3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(1, "mp3");
            }
        });
        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suggests extract_ plus the time stamp and the chosen extension; the saved name
                // goes into the cache folder.
                RenameEditDialog dialog = new RenameEditDialog(VoiceExtractActivity.this, getString(R.string.extract_)+ dateFormat.format(new Date(System.currentTimeMillis())) + "." + end);
                dialog.setListerner(new RenameEditDialog.RenameListener() {
                    @Override
                    public void onSave(String name) {
                        outPath = FileUtil.cachePath + name;
                        if (VoiceExtractActivity.this.dialog != null) {
                            VoiceExtractActivity.this.dialog.show(getString(R.string.extracting_music));
                        }
                        // FFmpeg runs off the UI thread while the loading dialog is shown.
                        ThreadManager.getInstance().execute(new extractRunnable());
                    }
                });
            }
        });
        binding.qualityLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQualityView(1);
            }
        });
        binding.qualityLay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQualityView(2);
            }
        });
        binding.qualityLay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQualityView(3);
            }
        });
        binding.qualityLay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQualityView(4);
            }
        });
        binding.wavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(2, "wav");
            }
        });
        binding.wmaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndView(3, "wma");
            }
        });
    }

    /**
     * Builds one of four commands, all dropping video with -vn. Quality 2, 3 and 4 force mono at
     * 256k and 44100 Hz, 192k and 22050 Hz, and 128k and 11025 Hz. Any other value, including the
     * default 1, leaves bitrate, channels and sample rate to FFmpeg.
     */
    class extractRunnable implements Runnable {

        @Override
        public void run() {
            String[] cmd = new String[]{"-i", path, "-vn", outPath};
            if (quality_type == 2) {
                cmd = new String[]{"-i", path, "-vn", "-ab", "256k", "-ac", "1", "-ar", "44100", outPath};
            } else if (quality_type == 3) {
                cmd = new String[]{"-i", path, "-vn", "-ab", "192k", "-ac", "1", "-ar", "22050", outPath};
            } else if (quality_type == 4) {
                cmd = new String[]{"-i", path, "-vn", "-ab", "128k", "-ac", "1", "-ar", "11025", outPath};
            }
            // Computed before FFmpeg runs; on failure, this path rather than outPath itself is
            // what Failed deletes.
            final String partial = FileUtil.partialPath(outPath);
            final int result = FFmpeg.execute(cmd);
            // Handled on the UI thread because it starts an activity and touches the dialog.
            runOnUiThread(() -> {
                if (result == 0) {
                    Intent intent = new Intent(VoiceExtractActivity.this, VoicePreActivity.class);
                    intent.putExtra("path", outPath);
                    startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                } else {
                    Failed(partial);
                }
            });
        }
    }

    /**
     * Shows the failure toast, deletes the given file if present and cancels the dialog, leaving
     * the screen open for another try.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.music_extraction_failed));
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Gives panel id (1 to 4) the selected background and the other three the unselected one.
     */
    private void setQualityView(int id) {
        quality_type = id;
        binding.qualityLay1.setBackgroundResource(id == 1 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.qualityLay2.setBackgroundResource(id == 2 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.qualityLay3.setBackgroundResource(id == 3 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.qualityLay4.setBackgroundResource(id == 4 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    /**
     * Does the same for the six format buttons (1 mp3, 2 wav, 3 wma, 4 flac, 5 aac, 6 m4a) and
     * sets the extension of the next suggested name.
     */
    private void setEndView(int id, String endWith) {
        end_type = id;
        end = endWith;
        binding.mp3Tv.setBackgroundResource(id == 1 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.wavTv.setBackgroundResource(id == 2 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.wmaTv.setBackgroundResource(id == 3 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.falcTv.setBackgroundResource(id == 4 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.aacTv.setBackgroundResource(id == 5 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.m4aTv.setBackgroundResource(id == 6 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any FFmpeg run still in progress when the screen is destroyed.
        FFmpeg.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
