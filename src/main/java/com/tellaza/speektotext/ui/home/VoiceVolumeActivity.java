/*
 * Lets the user choose a gain from -30 dB to +30 dB for the audio file passed in the "path" extra,
 * then re-encodes it with FFmpeg's volume filter into a user-named file under FileUtil.cachePath.
 * The shared field current holds the slider position. The seek bar and the +/- buttons write it on
 * the UI thread, and VolumeRunnable reads it on a ThreadManager worker. init must run before
 * initDialog, because initDialog reads path to size the loading dialog.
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
import com.tellaza.speektotext.databinding.ActivityVoiceVolumeBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceVolumeActivity extends BaseActivity {

    private ActivityVoiceVolumeBinding binding;

    /**
     * Slider position from 0 to 60, with 30 as the neutral point, so the applied gain in dB is
     * current - 30.
     */
    private int current=30;

    private SimpleDateFormat dateFormat=new SimpleDateFormat("MMddHHmmss");

    private String path;



    /**
     * Extension used in the default file name: it starts as mp3 and is replaced by the input's
     * extension each time VolumeRunnable runs.
     */
    private String end="mp3";

    private LoadingDialog dialog;

    private String outPath="";

    private long len;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityVoiceVolumeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        initDialog();
        onViewClicked();


    }


    private void init(){
        path=getIntent().getStringExtra("path");
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                current=progress;
                // The label shows the signed offset from 30: progress 35 gives +5dB, 22 gives
                // -8dB, and 30 falls into the else branch as -0dB.
                if(progress>30){
                    binding.dbTv.setText("+"+(progress-30)+"dB");
                }else{
                    binding.dbTv.setText("-"+(30-progress)+"dB");
                }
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
        binding.addV.setOnClickListener(v->{
            // Clamped by hand to 0..60; setProgress then fires onProgressChanged, which updates
            // the label.
            current++;
            if(current>60)current=60;
            binding.seekBar.setProgress(current);
        });
        binding.backBtn.setOnClickListener(v->back());
        binding.subV.setOnClickListener(v->{
            current--;
            if(current<0)current=0;
            binding.seekBar.setProgress(current);
        });
        binding.okBtn.setOnClickListener(v->{
            RenameEditDialog reDialog=new RenameEditDialog(VoiceVolumeActivity.this,getString(R.string.volume_)+dateFormat.format(new Date(System.currentTimeMillis()))+"."+end);
            reDialog.setListerner(fileName -> {
                // outPath must be set before the worker starts, because VolumeRunnable reads it to
                // build the command.
                outPath=FileUtil.cachePath+fileName;
                if(dialog!=null)dialog.show(getString(R.string.adjusting_the_volume));
                ThreadManager.getInstance().execute(new VolumeRunnable());
            });
        });
    }

    class VolumeRunnable implements Runnable{
        @Override
        public void run() {
            end= Utils.getEndWith(path);
            // Builds ffmpeg -i <path> -af volume=<n>dB <outPath>; with current at 40 the filter is
            // volume=10dB, and FFmpeg picks the output format from outPath's extension.
            String[] command= new String[]{"-i", path, "-af", "volume="+(current-30)+"dB", outPath};
            final String partial = FileUtil.partialPath(outPath);
            // Blocks this worker until FFmpeg finishes; return code 0 counts as success and any
            // other value as failure.
            final int rc=  FFmpeg.execute(command);
            // Results go back through runOnUiThread, since dialogs, toasts and startActivity must
            // run on the UI thread.
            runOnUiThread(()->{
                if(rc==0){
                    Intent intent=new Intent(VoiceVolumeActivity.this, VoicePreActivity.class);
                    intent.putExtra("path",outPath);
                    startActivity(intent);
                    if(dialog!=null)dialog.dismiss();
                    finish();
                }else{
                    Failed(partial);
                }
                LogUtil.d("path=="+outPath);
            });
        }
    }

    private void initDialog() {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                len = file.length();
            }
            // Created only when a path was given, which is why every use checks dialog for null.
            dialog = new LoadingDialog(this, len, () -> dialog.cancel());
        }
    }

    /**
     * Shows a toast, deletes any file at the given path and cancels the loading dialog, while the
     * activity stays open for another try.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.volume_adjustment_failed));
        File file = new File(path);
        if (file.exists()) file.delete();
        if (dialog != null) dialog.cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the exit dialog and consumed; any other key returns false
        // without reaching the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }

    private void back() {
        deleteDialog dia= new deleteDialog(VoiceVolumeActivity.this, getString(R.string.whether_to_exit_volume_adjustment));
        dia.setListerner(() -> {
            finish();
        });

    }
}
