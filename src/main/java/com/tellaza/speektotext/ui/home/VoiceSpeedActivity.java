/*
 * Changes the playback speed of the audio file passed in the "path" extra. A seek bar from 0 to 20
 * and two step buttons pick a tempo from 0.5x to 2.0x, and confirming opens a rename dialog that
 * names the output in FileUtil's cache path. VolumeRunnable then runs FFmpeg's atempo filter on a
 * ThreadManager worker thread and returns to the UI thread to open VoicePreActivity with the
 * result or to report failure. The listeners and the worker share current, speed, outPath and end,
 * and the click handler sets outPath before it starts the worker.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.baidu.speech.utils.LogUtil;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.databinding.ActivityVoiceSpeedBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceSpeedActivity extends BaseActivity {
    /**
     * Seek bar progress from 0 to 20, where 10 means 1.0x. onProgressChanged keeps it in step with
     * the bar, and it also fires after the step buttons call setProgress.
     */
    private int current=10;
    private LoadingDialog dialog;
    private SimpleDateFormat dateFormat=new SimpleDateFormat("MMddHHmmss");
    // A dot whatever the device's language: the value goes into FFmpeg's atempo filter.
    private DecimalFormat df = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
    private String path;
    private long len;
    /**
     * Extension used in the default output name; it starts as mp3 and is replaced by the input
     * file's ending once a conversion runs.
     */
    private String end="mp3";
    private String outPath="";
    private String speed=" "+1.0;
    private ActivityVoiceSpeedBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityVoiceSpeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        initDialog();
        onViewClicked();
    }
    private void init() {
        path=getIntent().getStringExtra("path");
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                current=progress;
                // Above 10 the scale is linear up to 2.0x; below it maps 0..10 onto 0.5x..1.0x
                if (progress>10){
                    double value=progress;
                    speed=df.format(value/10);
                }else {
                    double value=progress;
                    // Each unit here is 0.05x, so progress 4 gives 0.7 and 0 gives 0.5; odd values
                    // fall halfway between tenths and are rounded by the one-decimal format.
                    speed=df.format(0.5+(value*0.5)/10);
                }
                binding.dbTv.setText(speed+"x");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    public void onViewClicked() {
        binding.addV.setOnClickListener(v -> {
            // Above 1.0x a press moves one unit (0.1x); below it the value jumps to the next even
            // number, so 3 goes to 4 and 4 to 6, which keeps steps at 0.1x.
            if (current>=10){
                current=current+1;
            }else {
                if (current%2==1){
                    current=current+1;
                }else {
                    current=current+2;
                }
            }
            if (current>20){
                current=20;
            }
            // setProgress fires onProgressChanged, which recomputes speed and the label.
            binding.seekBar.setProgress(current);
        });
        binding.backBtn.setOnClickListener(v -> back());
        binding.subV.setOnClickListener(v -> {
            // Mirror of addV: 12 goes to 11, 10 to 8 and 7 to 6, and the clamp stops at 0 (0.5x).
            if (current>10){
                current=current-1;
            }else {
                if (current%2==1){
                    current=current-1;
                }else {
                    current=current-2;
                }
            }
            if (current<0){
                current=0;
            }
            binding.seekBar.setProgress(current);
        });
        binding.okBtn.setOnClickListener(view1 -> {
            // The default name is the localized prefix plus a month-to-second timestamp and the
            // current extension.
            new RenameEditDialog(VoiceSpeedActivity.this,getString(R.string.speed_control_)+dateFormat.format(new Date(System.currentTimeMillis()))+"."+end).setListerner(name-> {
                outPath=FileUtil.cachePath+name;
                // dialog is null when no path extra was given.
                if (dialog!=null){
                    dialog.show(getString(R.string.music_tempo_is_in_progress));
                }
                ThreadManager.getInstance().execute(new VolumeRunnable());
            });
        });
    }

    private void initDialog() {
        if (!TextUtils.isEmpty(path)){
            File file=new File(path);
            if (file.exists()){
                // len stays 0 if the file is missing and is passed to LoadingDialog.
                len=file.length();
            }
            dialog=new LoadingDialog(VoiceSpeedActivity.this,len,() -> {
                dialog.cancel();
            });
        }
    }

    /**
     * Runs on the UI thread; it deletes the path VolumeRunnable derived from outPath with
     * FileUtil.partialPath, then closes the loading dialog.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.music_tempo_failed));
        File file=new File(path);
        if (file.exists()){
            file.delete();
        }
        if (dialog!=null){
            dialog.cancel();
        }
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    class VolumeRunnable implements Runnable{
        @Override
        public void run() {
             // This only affects the default name of the next rename dialog, because outPath is
             // already fixed.
             end=Utils.getEndWith(path);
            final String partial = FileUtil.partialPath(outPath);
            // Blocks this worker thread until FFmpeg finishes; -vn drops any video stream, and a
            // return code of 0 means success.
            int rc= FFmpeg.execute(new String[]{"-i", path, "-filter:a", "atempo="+speed, "-vn", outPath});
            // Starting activities, toasts and dialog changes must happen back on the UI thread.
            runOnUiThread(() -> {
                if (rc==0){
                    Intent intent=new Intent(VoiceSpeedActivity.this,VoicePreActivity.class);
                    intent.putExtra("path",outPath);
                    startActivity(intent);
                    if (dialog!=null){
                        dialog.dismiss();
                    }finish();
                }else {
                    Failed(partial);
                }
                LogUtil.d("path=="+outPath);
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode)
        {
            // Back is consumed and routed to the exit confirmation; other keys return false
            // without calling super.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }
    private void back() {
        // The activity closes only after the user confirms in the dialog.
        new deleteDialog(VoiceSpeedActivity.this,getString(R.string.whether_to_exit_the_music_speed_control)).setListerner(() -> finish());
    }
}
