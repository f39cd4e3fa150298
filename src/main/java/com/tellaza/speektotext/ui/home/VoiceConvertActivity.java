/*
 * Lets the user choose an output format, bitrate, channel count and sample rate for the audio file
 * named by the launching intent's "path" extra, then re-encodes it with mobile-ffmpeg on a
 * background thread. Each option view's click handler stores its value in a field and redraws that
 * group's highlight. The OK button asks for a file name, builds outPath under FileUtil.cachePath
 * and starts convertRunnable. The runnable builds the ffmpeg arguments from the shared fields,
 * runs them and posts the outcome to the UI thread: on success it opens VoicePreActivity with the
 * new file and finishes; otherwise it reports the failure and deletes the partial output.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.baidu.speech.utils.LogUtil;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.databinding.ActivityVoiceConvertBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.LoadingView;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 音频转换类
 */
public class VoiceConvertActivity extends BaseActivity {
    private ActivityVoiceConvertBinding binding;
    /**
     * Kilobits per second, sent as "-ab 192k" by default; only setBitrateView changes it.
     */
    private int bitrate = 192;
    /**
     * 0 leaves the channel count to ffmpeg because the -ac option is then omitted; 1 or 2 is
     * passed as "-ac 1" or "-ac 2".
     */
    private int chanel = 0;
    /**
     * Created in init only when the path extra is non-empty, so every use checks it for null.
     */
    private LoadingDialog dialog;
    /**
     * Timestamp for the default output name, e.g. 14:05:09 on 3 July formats as 0703140509.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    /**
     * Extension appended to the suggested name; ffmpeg picks the output format from outPath's
     * extension, which the user may edit in the rename dialog.
     */
    private String end = "mp3";
    /**
     * Format index as assigned by the click handlers: 1 mp3, 2 wav, 3 wma, 4 flac, 5 aac, 6 m4a.
     */
    private int end_type = 1;
    /**
     * Set in onSave before the runnable starts, then read both on the worker thread and in the UI
     * callback.
     */
    private String outPath = "";
    private String path;
    /**
     * Passed as -ar; the sampleRate0 option stores 0, which is passed through unchanged as "-ar
     * 0".
     */
    private int sampleRate = 44100;
    /**
     * Input size in bytes; it stays 0 when the file does not exist and is handed to LoadingDialog.
     */
    private long len;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityVoiceConvertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are registered before init reads the intent; clicks cannot be delivered until
        // onCreate returns, so dialog is already prepared by then.
        onViewClicked();
        init();
    }

    private void init() {
        path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                len = file.length();
            }
            // When the loading view reports completion, the dialog is cancelled, a success toast
            // is shown and the activity finishes.
            dialog = new LoadingDialog(VoiceConvertActivity.this, len, new LoadingView.deleteListener() {
                @Override
                public void onDone() {
                    dialog.cancel();
                    ToastUtils.showLongToast(getString(R.string.music_conversion_succeeded));
                    finish();
                }
            });
        }
    }

    /**
     * Wires every option view to the setter for its group (format, bitrate, channel, sample rate),
     * plus the back and OK buttons.
     */
    public void onViewClicked() {
        binding.aacTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(5, "aac");
            }
        });

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                back();
            }
        });

        binding.falcTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(4, "flac");
            }
        });
        binding.m4aTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(6, "m4a");
            }
        });
        binding.mp3Tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(1, "mp3");
            }
        });
        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Suggested name is the "transform" string, the timestamp and the current
                // extension, e.g. prefix + 0703140509 + ".mp3".
                RenameEditDialog renameEditDialog = new RenameEditDialog(VoiceConvertActivity.this, getString(R.string.transform) + dateFormat.format(new Date(System.currentTimeMillis())) + "." + end);

                renameEditDialog.setListerner(new RenameEditDialog.RenameListener() {
                    @Override
                    public void onSave(String str) {
                        // The typed name is concatenated directly onto FileUtil.cachePath with no
                        // separator added here.
                        outPath = FileUtil.cachePath + str;
                        if (dialog != null)
                            dialog.show(getString(R.string.music_in_transition));
                        // FFmpeg.execute blocks until encoding ends, so it runs on ThreadManager's
                        // pool instead of the UI thread.
                        ThreadManager.getInstance().execute(new convertRunnable());
                    }
                });
            }
        });
        binding.wavTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(2, "wav");
            }
        });
        binding.wmaTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setEndView(3, "wma");
            }
        });
        binding.bitrate160.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(160);
            }
        });
        binding.bitrate192.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(192);
            }
        });
        binding.bitrate224.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(224);
            }
        });
        binding.bitrate32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(32);
            }
        });
        binding.bitrate320.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(320);
            }
        });
        binding.bitrate96.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setBitrateView(96);
            }
        });
        binding.chanel0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setChanelView(0);
            }
        });
        binding.chanel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setChanelView(1);
            }
        });
        binding.chanel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setChanelView(2);
            }
        });
        binding.sampleRate0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(0);
            }
        });
        binding.sampleRate110.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(11025);
            }
        });
        binding.sampleRate220.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(22050);
            }
        });
        binding.sampleRate320.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(32000);
            }
        });
        binding.sampleRate441.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(44100);
            }
        });
        binding.sampleRate480.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(48000);
            }
        });
        binding.sampleRate504.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(50400);
            }
        });
        binding.sampleRate80.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(8000);
            }
        });
        binding.sampleRate960.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setSampleRateView(96000);
            }
        });
    }

    /**
     * Reads bitrate, chanel, sampleRate, path and outPath when it runs, so it uses the values
     * current at that moment.
     */
    class convertRunnable implements Runnable {
        convertRunnable() {
        }

        public void run() {
            String[] cmd;
            // With the defaults this builds "-i <path> -ab 192k -ar 44100 <outPath>"; choosing
            // chanel 2 inserts "-ac 2" before -ar.
            if (chanel == 0) {
                cmd = new String[]{"-i", path, "-ab", bitrate + "k", "-ar", String.valueOf(sampleRate), outPath};
            } else {
                cmd = new String[]{"-i", path, "-ab", bitrate + "k", "-ac", String.valueOf(chanel), "-ar", String.valueOf(sampleRate), outPath};
            }
            LogUtil.d("cmd=" + TextUtils.join(" ", cmd));
            // Computed before encoding so Failed knows which leftover file to delete if ffmpeg
            // fails.
            final String partial = FileUtil.partialPath(outPath);
            // Return code 0 means success; any other code, including one caused by FFmpeg.cancel
            // in onDestroy, goes to Failed.
            final int result = FFmpeg.execute(cmd);
            // Starting an activity, toasts and dialog changes happen on the main thread, so the
            // result is posted back there.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (result == 0) {
                        Intent intent = new Intent(VoiceConvertActivity.this, VoicePreActivity.class);
                        intent.putExtra("path", outPath);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        Failed(partial);
                    }
                    LogUtil.d("path==" + outPath);
                }
            });
        }
    }

    /**
     * Keeps the activity open so the user can change parameters and retry; the dialog is cancelled
     * instead of the screen being finished.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.the_music_does_not_support_this_parameter));
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * i must be 1 to 6 for a view to be highlighted; any other value is stored but leaves every
     * format view unselected.
     */
    private void setEndView(int i, String str) {
        end_type = i;
        end = str;
        binding.mp3Tv.setBackgroundResource(i == 1 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.wavTv.setBackgroundResource(i == 2 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.wmaTv.setBackgroundResource(i == 3 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.falcTv.setBackgroundResource(i == 4 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.aacTv.setBackgroundResource(i == 5 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.m4aTv.setBackgroundResource(i == 6 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    /**
     * Only the nine listed rates, including 0, have a view; another value would be stored with
     * nothing highlighted.
     */
    private void setSampleRateView(int i) {
        sampleRate = i;
        binding.sampleRate960.setBackgroundResource(i == 96000 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate504.setBackgroundResource(i == 50400 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate480.setBackgroundResource(i == 48000 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate441.setBackgroundResource(i == 44100 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate320.setBackgroundResource(i == 32000 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate220.setBackgroundResource(i == 22050 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate110.setBackgroundResource(i == 11025 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate80.setBackgroundResource(i == 8000 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.sampleRate0.setBackgroundResource(i == 0 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    /**
     * Highlights the view whose label matches i; values other than the six shown are stored but
     * leave none selected.
     */
    private void setBitrateView(int i) {
        bitrate = i;
        binding.bitrate320.setBackgroundResource(i == 320 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.bitrate224.setBackgroundResource(i == 224 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.bitrate192.setBackgroundResource(i == 192 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.bitrate160.setBackgroundResource(i == 160 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.bitrate96.setBackgroundResource(i == 96 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.bitrate32.setBackgroundResource(i == 32 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    /**
     * 0 means keep the source channel count, while 1 and 2 force mono or stereo through -ac.
     */
    private void setChanelView(int i) {
        chanel = i;
        binding.chanel0.setBackgroundResource(i == 0 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.chanel1.setBackgroundResource(i == 1 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
        binding.chanel2.setBackgroundResource(i == 2 ? R.drawable.voice_extract_sty2 : R.drawable.voice_extract_sty3);
    }

    public void onDestroy() {
        super.onDestroy();
        // Stops a running ffmpeg execution so the blocked worker thread returns instead of
        // encoding after the screen is gone.
        FFmpeg.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The back key is consumed and routed through the exit confirmation; other keys return false
     * so they are not handled here.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        back();
        return true;
    }

    /**
     * Builds a deleteDialog asking whether to exit; the activity finishes only from its listener,
     * so declining keeps the screen and any conversion running.
     */
    private void back(){
        new deleteDialog(VoiceConvertActivity.this, getString(R.string.whether_to_exit_music_conversion)).setListerner(() -> {
            finish();
        });
    }
}
