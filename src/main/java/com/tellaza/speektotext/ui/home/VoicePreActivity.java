/*
 * Plays one audio file, given by the path extra, with ExoPlayer and shows its name, length and
 * progress. While playing, a loop on AppApplication.mHandler ticks every 100 ms, moving the seek
 * bar and time label and turning a disc view. When the position reaches the file's length, the
 * loop rewinds and resets the display. The save button checks login and membership through
 * SaveUtils and Utils before copying the file to the root folder. Unless the isFromDoc extra is
 * true, the file at path is deleted when the screen is destroyed.
 */
package com.tellaza.speektotext.ui.home;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.arthenica.mobileffmpeg.FFprobe;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.databinding.ActivityVoicePreBinding;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.VipDialog;
import com.tellaza.speektotext.view.VoiceInfoDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VoicePreActivity extends BaseActivity {

    private ActivityVoicePreBinding binding;
    private Animation rotateAnimation;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    private SimpleDateFormat playFormat = new SimpleDateFormat("mm:ss");
    private SimpleExoPlayer exoPlayer;
    /**
     * Duration in milliseconds from FFprobe; the seek bar range and the end mark for the tick
     * loop.
     */
    private long max;
    /**
     * Filled in init and shown in the info dialog.
     */
    private String path,suffix,size,time,name,type;
    /**
     * Disc angle in degrees, held in 0 to 359 by the modulo.
     */
    private float rota=0f;

    boolean isFromDoc=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityVoicePreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        onViewClicked();
    }

    private void init(){
        path=getIntent().getStringExtra("path");
        type=getIntent().getStringExtra("type");
        // True when opened from the document list; that hides saving and, in onDestroy, keeps the
        // file from being deleted.
        final boolean isFromDoc = getIntent().getBooleanExtra("isFromDoc", false);
        if (isFromDoc){
            binding.saveBtn.setVisibility(View.GONE);
        }
        // With no path nothing is set up and the player stays null, which play and onPause check
        // for.
        if (!TextUtils.isEmpty(path)){
            final File f=new File(path);
            name=f.getName();
            binding.title.setText(name);

            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            try {
                // The duration in milliseconds is both the seek bar range and the end mark for the
                // progress loop. 75000 ms formats as "01:15" in GMT+0, whatever the device's zone.
                // mm:ss wraps past one hour.
                playFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                max= Utils.getIntValue(FFprobe.getMediaInformation(path).getDuration());
                binding.seekBar.setMax((int) max);
                time=playFormat.format(new Date(max));
                suffix= Utils.getEndWith(path);
                size=Utils.formatFileSize(f.length());
            }catch (Exception e){
                e.printStackTrace();
                finish();
                ToastUtils.showLongToast(getString(R.string.there_is_a_problem_with_the_music_file));
            }
            binding.rightTime.setText(time);

            final Uri uri = Uri.parse(path);
            exoPlayer =new SimpleExoPlayer.Builder(VoicePreActivity.this).build();
            final DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(VoicePreActivity.this, Util.getUserAgent(VoicePreActivity.this, "vocie"));
            final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            // Preparing leaves playWhenReady false, so the play() call below is what starts
            // playback.
            exoPlayer.prepare(mediaSource);

            rotateAnimation= AnimationUtils.loadAnimation(this, R.anim.anim_top_out);

            play();
        }

    }

    /**
     * A player that is playing is paused and its loop stopped; a paused one is started and the
     * loop scheduled.
     */
    public void play(){
        if (exoPlayer!=null){
            if (exoPlayer.getPlayWhenReady()){
                exoPlayer.setPlayWhenReady(false);
                playPause();
            }else {
                exoPlayer.setPlayWhenReady(true);
                playStart();
            }
        }
    }

    public void playStart(){
        binding.playBtn.setImageResource(R.mipmap.pre_pause_icon);
        // Removing before posting keeps a single tick pending, so repeated starts do not speed up
        // the loop.
        AppApplication.mHandler.removeCallbacks(runnable);
        AppApplication.mHandler.postDelayed(runnable,100);
    }

    public void playPause(){
        binding.playBtn.setImageResource(R.mipmap.pre_play_icon);
        AppApplication.mHandler.removeCallbacks(runnable);
    }


    /**
     * Each tick turns the disc 15 degrees, so at one tick per 100 ms it turns 150 degrees a
     * second, a full turn every 2.4 seconds.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            final long left = exoPlayer.getCurrentPosition();
            final boolean playWhenReady = exoPlayer.getPlayWhenReady();
            rota=(rota+15f)%360;
            // Ticking goes on only while the position is short of max and playback is wanted;
            // otherwise playback stops, rewinds to 0 and the display clears, ready for the next
            // play().
            if(left<max&&playWhenReady){
                binding.leftTime.setText(playFormat.format(new Date(left)));
                binding.seekBar.setProgress((int) left);
                binding.yuan.setRotation(rota);
                AppApplication.mHandler.postDelayed(this,100);
            }else{
                if (playWhenReady){
                    exoPlayer.setPlayWhenReady(false);
                }
                binding.seekBar.setProgress(0);
                exoPlayer.seekTo(0);
                playPause();
                binding.leftTime.setText("00:00");
            }
        }
    };

    ObjectAnimator rotate;


    @Override
    public void onPause() {
        // Leaving the foreground pauses playback and also stops the tick loop.
        super.onPause();
        if(exoPlayer!=null){
            exoPlayer.setPlayWhenReady(false);
            playPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop is removed before release, since a pending tick reads exoPlayer.
        AppApplication.mHandler.removeCallbacks(runnable);
        final SimpleExoPlayer ep = this.exoPlayer;
        final boolean isFromDoc = getIntent().getBooleanExtra("isFromDoc", false);
        // A file not opened from the document list is deleted here; after a save, the copy in the
        // root folder remains.
        if (!isFromDoc){
            if (!TextUtils.isEmpty(path)){
                File file=new File(path);
                if (file.exists()){
                    file.delete();
                }
            }
        }
        // Nulling the field after release lets later null checks see that no player is left.
        if (ep != null) {
            ep.stop();
            ep.release();
            this.exoPlayer = null;
        }
        if (rotate!=null)
            rotate.cancel();
    }

    public void onViewClicked() {

        binding.backBtn.setOnClickListener(v->{
            finish();
        });

        binding.infoBtn.setOnClickListener(v->{
            new VoiceInfoDialog(this, name,time,suffix,size,path);
        });

        binding.playBtn.setOnClickListener(v->{
            play();
        });

        // A user who is not logged in goes to login; with IS_OPEN_VIP on (its default) only
        // members save and others go to VipActivity, and with it off any logged-in user saves.
        binding.saveBtn.setOnClickListener(v->{
            if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                ActivityUtil.intentActivity(this, LoginActivity.class);
                return;
            }
            boolean isVip = SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true);
            if (isVip){
                if (Utils.isVip()){
                    savaFile();
                }else {
                    ActivityUtil.intentActivity(this, VipActivity.class);
                }
            }else {
                savaFile();
            }

        });
    }

    private void showVipDialog(){
        new VipDialog(this,getString(R.string.text_limit_tip1),getString(R.string.text_limit_tip2)).setListerner(() -> {
            if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                ActivityUtil.intentActivity(VoicePreActivity.this, LoginActivity.class);
                return;
            }
            ActivityUtil.intentActivity(VoicePreActivity.this, VipActivity.class);
        });
    }

    /**
     * Copies to the root folder under the same name, broadcasts the new file, signals finish on
     * DOC_SWITCH and closes; the source at path is then deleted in onDestroy unless isFromDoc.
     */
    private void savaFile(){
        final String oPath=FileUtil.rootPath+name;
        FileUtil.copyFile(path,oPath);
        ToastUtils.showLongToast(getString(R.string.successfully_saved));
        Utils.sendFileBroadcast(oPath);
        LiveDataBus.get().with("DOC_SWITCH").setValue("finish");
        finish();
    }

}
