/*
 * Runs live speech-to-text: a recognizer reports results as messages to a Handler, which builds
 * the on-screen transcript, while a one-second tick on the same Handler counts recording time. The
 * play button switches between idle and recording. Each start reads parameters from the default
 * SharedPreferences plus the chosen language pid, and each stop re-enables copy and share.
 * Recorded seconds add up across sessions of one activity instance; past 60 of them, non-VIP users
 * are stopped and shown the VIP dialog whenever the IS_OPEN_VIP preference (default true) is on.
 * Saving converts the cached raw audio file with FFmpeg on a worker thread and reports back on the
 * UI thread.
 */
package com.tellaza.speektotext.ui.ActivityOnlineRecog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.recognize.AutoCheck;
import com.tellaza.speektotext.recognize.CommonRecogParams;
import com.tellaza.speektotext.recognize.MyRecognizer;
import com.tellaza.speektotext.recognize.OnlineRecogParams;
import com.tellaza.speektotext.recognize.listener.MessageStatusRecogListener;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.TimeUitl;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.util.permission.U_permissions;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.LoadingView;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.VipDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class OnlineRecogActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = OnlineRecogActivity.class.getSimpleName();
    /**
     * Message code for the one-second recording tick; it goes through the same switch in handleMsg
     * as the recognizer status codes 1 and 4.
     */
    private static final int TIME_COUNT = 12;
    /**
     * 识别控制器，使用MyRecognizer控制识别的流程
     */
    protected MyRecognizer myRecognizer;



    /**
     * 识别配置参数
     */
    private CommonRecogParams apiParams;


    /**
     * Passed to AutoCheck each time recording starts; nothing in this class changes it.
     */
    protected boolean enableOffline = false;

    protected TextView txtLog;
    private LinearLayout llChoseVoice;
    private TextView tvVoiceCommon, tvVoiceCantonese, tvVoiceEnglish;
    private TextView tvPlay, tvState, tvTime, tvNum, tvShare, tvCopy;
    private Drawable drawablePlay,drawableStop;
    private long lastTime;
    /**
     * Seconds recorded so far, raised once per tick; nothing here resets it, so it keeps counting
     * over every start and stop of this activity instance.
     */
    private long time = 0L;
    /**
     * Language model id put into the start parameters; the default matches the first voice button,
     * and onClick switches it to 1637 or 1737 for the other two.
     */
    private int pid = 1537;

    /**
     * The play button only moves between UNKNOW (idle) and RESUME (recording); these are the only
     * values the class assigns.
     */
    private State state = State.UNKNOW;
    /**
     * Save target, set on the UI thread in onSave before convertRunnable is queued and read by
     * that runnable.
     */
    private String outPath;
    /**
     * Holds only text committed through code 1; interim text from code 4 is drawn after it but
     * never stored here.
     */
    private StringBuilder text = new StringBuilder();
    private SimpleDateFormat dateFormat=new SimpleDateFormat("MMddHHmmss");
    private LoadingDialog dialog;
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMsg(msg);
        }

    };

    protected void handleMsg(Message msg) {
        switch (msg.what) { // 处理MessageStatusRecogListener中的状态回调
            case 1:
                if (txtLog != null && msg.obj != null) {
                    txtLog.setGravity(Gravity.TOP|Gravity.LEFT);
                    // Code 1 commits its text: with text "Hello" and obj " world", both the
                    // builder and the view become "Hello world".
                    text = text.append(msg.obj.toString());
                    Log.d("TAG", "TEXT1:" + text + "/" + msg.obj.toString());
                    txtLog.setText(text);
                    // Counts every character shown, including any interim tail from code 4,
                    // followed by the 字 suffix.
                    tvNum.setText(txtLog.getText().toString().toCharArray().length + "字");
                }
                break;
            case 4:
                if (txtLog != null && msg.obj != null) {
                    txtLog.setGravity(Gravity.TOP|Gravity.LEFT);
                    // Code 4 shows text plus obj without storing obj, so the next 4 replaces that
                    // tail and the next 1 appends for good. With text "Hello" and obj " wor", the
                    // view shows "Hello wor" until a later message replaces it.
                    Log.d("TAG", "TEXT:" + text + "/" + msg.obj.toString());
                    txtLog.setText(text + msg.obj.toString());
                    tvNum.setText(txtLog.getText().toString().toCharArray().length + "字");
                }
                break;
            // A new tick is only posted from timeState, so when the limit branch runs instead, no
            // tick follows and the clock stops.
            case TIME_COUNT:
                // time is checked before it is raised: after 60 ticks it equals 60, so the 61st
                // tick is the first to apply the limit.
                if (time >= 60){
                    if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP,true)){
                        if (Utils.isVip()){
                            timeState();
                        }else {
                            // Stops only if still recording; setStopState also drops any pending
                            // tick.
                            if(state==State.RESUME) setStopState();
                            showVipDialog();
                        }
                    }else {
                        timeState();
                    }
                }else {
                    timeState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raises the second count, shows it as time*1000 ms through TimeUitl.generateTime (time 75
     * gives 75000 ms), and posts the next tick one second later; this self-posting keeps the clock
     * running.
     */
    private void timeState() {
        time++;
        Log.d("tag", "time=" + time);
        tvTime.setText(TimeUitl.generateTime(time * 1000));
        handler.sendEmptyMessageDelayed(TIME_COUNT, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_online_recog);
        initSpeech();
        txtLog = findViewById(R.id.content_dsc);
        tvTime = findViewById(R.id.time);
        tvState = findViewById(R.id.play_status);
        tvNum = findViewById(R.id.text_num);
        llChoseVoice = findViewById(R.id.ll_voice);
        tvVoiceCommon = findViewById(R.id.sound_1);
        tvVoiceCantonese = findViewById(R.id.sound_2);
        tvVoiceEnglish = findViewById(R.id.sound_3);
        tvCopy = findViewById(R.id.fz);
        tvShare = findViewById(R.id.dc);

        tvVoiceCommon.setOnClickListener(this);
        tvVoiceCantonese.setOnClickListener(this);
        tvVoiceEnglish.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvVoiceCommon.setOnClickListener(this);

        // Must exist before start calls fetchParams.
        apiParams = new OnlineRecogParams();

        tvPlay = findViewById(R.id.play);
        tvPlay.setOnClickListener(this);
        drawablePlay=getResources().getDrawable(R.mipmap.play2_start);
        drawableStop=getResources().getDrawable(R.mipmap.play2_stop);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineRecogActivity.this.finish();
            }
        });
        findViewById(R.id.ok_btn).setVisibility(View.GONE);
        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is stopped before the cached outfile.pcm is read.
                if(state==State.RESUME) setStopState();
                if(Utils.isVip()){
                    File file = new File(FileUtil.cachePath + "outfile.pcm");
                    if (file.exists()) {
                        // Default name: the recode_to_text string, an underscore, ten digits of
                        // month, day, hour, minute and second, then .mp3.
                        new RenameEditDialog(OnlineRecogActivity.this, getString(R.string.recode_to_text)+"_"+dateFormat.format(new Date(System.currentTimeMillis()))+".mp3").setListerner(new RenameEditDialog.RenameListener() {
                            @Override
                            public void onSave(String content) {
                                // The typed name is joined to rootPath as is, so isInsideRoot must
                                // reject names that resolve outside it before anything is written.
                                outPath = FileUtil.rootPath + content;
                                if (!isInsideRoot(outPath)) {
                                    ToastUtils.showLongToast(getString(R.string.the_music_does_not_support_this_parameter));
                                    return;
                                }
                                // The loading dialog receives the input file's length; its onDone
                                // callback closes it.
                                dialog = new LoadingDialog(OnlineRecogActivity.this, file.length(), new LoadingView.deleteListener() {
                                    @Override
                                    public void onDone() {
                                        dialog.cancel();
                                    }
                                });
                                dialog.show(getString(R.string.music_in_transition));
                                // Conversion runs off the UI thread; outPath is already set at
                                // this point.
                                ThreadManager.getInstance().execute(new convertRunnable());
                            }
                        });
                    }
                } else showVipDialog();
            }
        });

        initDialog();
        LiveDataBus.get().with("VIP", String.class)
                .observe(this, (s)->{
                    initDialog();
                });
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links, so the check compares real locations.
     * A separator is appended to the base so that a root of /a/app does not accept /a/app2/x.mp3.
     * Example: root /a/app and name "../x.mp3" resolve to /a/x.mp3, which is rejected. An
     * IOException also gives false.
     */
    private static boolean isInsideRoot(String path) {
        try {
            String base = new File(FileUtil.rootPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Cleans up after a failed conversion: shows a toast, deletes any partial output at path, and
     * closes the loading dialog if one exists.
     */
    private void Failed(String path) {
        ToastUtils.showLongToast(getString(R.string.the_music_does_not_support_this_parameter));
        File file=new File(path);
        if (file.exists()) file.delete();
        if (dialog != null) dialog.cancel();
    }

    /**
     * Shows the VIP prompt only when the gating preference is on (default true) and the user is
     * not VIP.
     */
    private void initDialog() {
        if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP,true)&&!Utils.isVip()){
            showVipDialog();
        }
    }

    private void initSpeech() {
        // The listener gets this activity's handler, so recognizer callbacks reach handleMsg as
        // messages.
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);
    }

    /**
     * 开始录音，点击“开始”按钮后调用。
     */
    protected void start() {
        // The voice chooser is hidden while recording, so pid cannot change mid-session; copy and
        // share stay disabled and grey until stop.
        llChoseVoice.setVisibility(View.GONE);
        tvCopy.setEnabled(false);
        tvShare.setEnabled(false);
        tvCopy.setTextColor(getResources().getColor(R.color.grey));
        tvShare.setTextColor(getResources().getColor(R.color.grey));
        Map<String, Object> params = fetchParams();

        Set<String> sets = params.keySet();
        for (String s : sets) {
            Log.d("tag", "key is :" + s + " value:" + params.get(s));
        }
        // These puts come after the fetch, so they replace any same keys from preferences; pid is
        // read only here, so a voice change applies from the next start.
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", pid);
        params.put("accept-audio-volume", false);

        Log.i(TAG, "设置的start输入参数：" + params);
        // AutoCheck reports with code 100, and this handler only logs its error message while
        // holding a lock on the AutoCheck object; recognition starts whatever that check finds.
        AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.d("AutoCheckMessage", message);

                    }
                }
            }
        }, enableOffline);
        autoCheck.checkAsr(params);
        myRecognizer.start(params);
    }

    protected Map<String, Object> fetchParams() {
        // Parameters come from the default SharedPreferences, read through OnlineRecogParams.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return apiParams.fetch(sp);
    }

    /**
     * 开始录音后，手动停止录音。SDK会识别在此过程中的录音。
     */
    protected void stop() {
        // Reverses start: copy and share are enabled again in black, the recognizer is stopped,
        // and the voice chooser shows again.
        tvCopy.setEnabled(true);
        tvShare.setEnabled(true);
        tvCopy.setTextColor(getResources().getColor(R.color.black));
        tvShare.setTextColor(getResources().getColor(R.color.black));
        myRecognizer.stop();
        llChoseVoice.setVisibility(View.VISIBLE);
    }

    /**
     * 取消本次识别，取消后将立即停止不会返回识别结果。
     */
    protected void cancel() {
        myRecognizer.cancel();
    }

    /**
     * 销毁时需要释放识别资源。
     */
    @Override
    public void onDestroy() {
        // Releases the recognizer and removes any pending tick, so timeState cannot run after the
        // activity is gone; then deletes the cached raw audio.
        myRecognizer.release();
        handler.removeMessages(TIME_COUNT);
        File file = new File(FileUtil.cachePath + "/outfile.pcm");
        if (file.exists()){
            file.delete();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_1:
                // Only pid and the highlight change; the recognizer is not restarted, so the
                // choice applies to the next start.
                pid=1537;
                switchVoice(1);
                break;
            case R.id.sound_2:
                pid=1637;
                switchVoice(2);
                break;
            case R.id.sound_3:
                pid=1737;
                switchVoice(3);
                break;
            case R.id.dc:
                // Sharing needs login; with the gating preference on it also needs VIP, and with
                // it off any logged-in user can share.
                if(!SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
                    ActivityUtil.intentActivity(this, LoginActivity.class);
                }else  if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP,true)){
                    if(Utils.isVip()) shareText();
                    else showVipDialog();
                } else {
                    shareText();
                }
                break;
            case R.id.fz:
                // Copying needs login, and then runs only when the gating preference is on and the
                // user is VIP.
                if(!SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
                    ActivityUtil.intentActivity(this, LoginActivity.class);
                }else  if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP,true)){
                    if(Utils.isVip()) copyText();
                    else showVipDialog();
                }
                break;
            case R.id.play:
                // Storage and microphone permissions are requested on every press; the toggle runs
                // only in the success callback.
                U_permissions.applyPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        },
                        new U_permissions.RequestPermissionCallBack() {
                            @Override
                            public void requestPermissionSuccess() {
                                // From idle: under 60 recorded seconds recording starts at once;
                                // at 60 or more it needs login and, with gating on, VIP.
                                if (state==State.UNKNOW){
                                    if (time >= 60){
                                        if(!SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
                                            ActivityUtil.intentActivity(OnlineRecogActivity.this, LoginActivity.class);
                                        }else  if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP,true)){
                                            if(Utils.isVip()) starState();
                                            else showVipDialog();
                                        } else {
                                            starState();
                                        }
                                    }else {
                                        starState();
                                    }
                                } else if (state==State.RESUME) {
                                    // A press while recording stops it.
                                    setStopState();
                                }
                            }
                            @Override
                            public void requestPermissionFail(Map<String, Boolean> map) {
                                Toast.makeText(OnlineRecogActivity.this,getString(R.string.permission),Toast.LENGTH_LONG).show();
                            }
                        });
        }
    }

    private void shareText() {
        // An empty transcript is refused first, so recording goes on in that case.
        if (TextUtils.isEmpty(txtLog.getText().toString())) {
            showToast("分享内容不能为空");
            return;
        }

        // Recording stops before the chooser opens; the shared text is the trimmed view text,
        // including any interim tail.
        if(state==State.RESUME) setStopState();
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_TEXT, txtLog.getText().toString().trim());
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }

    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the view text untrimmed, interim tail included.
        ClipData clip = ClipData.newPlainText("Label", txtLog.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "已将内容复制到剪贴板", Toast.LENGTH_LONG).show();
    }

    private void showVipDialog() {
        // The dialog's confirm callback opens the login screen if the user is not logged in,
        // otherwise the VIP page.
        new VipDialog(this, getString(R.string.time_limit_tip1), getString(R.string.time_limit_tip2)).setListerner(() -> {
            if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
                ActivityUtil.intentActivity(this, LoginActivity.class);
            }else {
                ActivityUtil.intentActivity(this, VipActivity.class);
            }
        });
    }

    private void starState() {
        // start runs before the UI switches to recording, and the first tick is posted a second
        // later, so the clock first moves one second after starting.
        start();
        tvPlay.setCompoundDrawablesWithIntrinsicBounds(null, drawableStop, null, null);
        state = State.RESUME;
        tvState.setText(getString(R.string.recoding));
        tvPlay.setText(getString(R.string.recoding));
        handler.sendEmptyMessageDelayed(TIME_COUNT, 1000);

    }

    private void setStopState(){
        // The state is reset and queued ticks are removed before stop, so no tick can raise time
        // after the stop.
        state=State.UNKNOW;
        tvPlay.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlay, null, null);
        tvPlay.setText(getString(R.string.continue_recode));
        tvState.setText(getString(R.string.stop));
        handler.removeMessages(TIME_COUNT);
        stop();
    }
    private void switchVoice(int pos) {
        // Greys all three buttons, then highlights the one for pos 1 to 3; any other pos leaves
        // none highlighted.
        tvVoiceCommon.setBackground(getDrawable(R.drawable.sty_grey_switch));
        tvVoiceCommon.setTextColor(getResources().getColor(R.color.color_666));
        tvVoiceCantonese.setBackground(getDrawable(R.drawable.sty_grey_switch));
        tvVoiceCantonese.setTextColor(getResources().getColor(R.color.color_666));
        tvVoiceEnglish.setBackground(getDrawable(R.drawable.sty_grey_switch));
        tvVoiceEnglish.setTextColor(getResources().getColor(R.color.color_666));
        if (pos == 1) {
            tvVoiceCommon.setBackground(getDrawable(R.drawable.sty_main_switch));
            tvVoiceCommon.setTextColor(getResources().getColor(R.color.main_color));
        } else if (pos == 2) {
            tvVoiceCantonese.setBackground(getDrawable(R.drawable.sty_main_switch));
            tvVoiceCantonese.setTextColor(getResources().getColor(R.color.main_color));
        } else if (pos == 3) {
            tvVoiceEnglish.setBackground(getDrawable(R.drawable.sty_main_switch));
            tvVoiceEnglish.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Runs on a ThreadManager worker. FFmpeg.execute blocks and returns an exit code, 0 meaning
     * success. The options before -i describe the cached outfile.pcm as raw 16-bit mono audio at
     * 16000 Hz, and the output is written to outPath.
     */
    class convertRunnable implements Runnable {
        @Override
        public void run() {
            // Computed before the conversion and passed to Failed for cleanup if it does not
            // succeed.
            final String partial = FileUtil.partialPath(outPath);
            final int result = FFmpeg.execute(new String[]{"-f", "s16be", "-ac", "1", "-ar", "16000", "-acodec", "pcm_s16le", "-i", FileUtil.cachePath + "outfile.pcm", outPath});
            // The result is handled on the UI thread because it touches the dialog and toasts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        if (dialog != null) dialog.dismiss();
                        ToastUtils.showLongToast("保存成功!");
                        Utils.sendFileBroadcast(outPath);
                        // Posts "finish" under DOC_SWITCH to whatever observes that key.
                        LiveDataBus.get().with("DOC_SWITCH").setValue("finish");
                    } else  Failed(partial);
                }
            });


        }
    }
    private enum State {
        UNKNOW,
        RESUME,
        PAUSE,
        STOP,
    }
}
