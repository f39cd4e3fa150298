/*
 * Lists audio files found on the SD card, lets the user search them by name and opens a chosen
 * file in FileRecogDetailActivity. Once the write-storage permission is granted, init starts
 * ScanRunnable on a ThreadManager thread. ScanRunnable walks the directory tree into the shared
 * allBeans list, sorts it newest first and hands it to FileRecogAdapter on the UI thread. Edits in
 * the search box are debounced through mRunnable, which filters allBeans into currentBeans off the
 * UI thread. Tapping a row's more button stores the row in voiceBean and shows a four-option
 * dialog whose choices arrive in onClick. A VIP prompt is checked on creation and again on each
 * "VIP" bus event.
 */
package com.tellaza.speektotext.ui.ActivityFileRecog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.databinding.ActivitySelectVoiceBinding;
import com.tellaza.speektotext.ui.dialog.DialogUtil;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SDCardUtils;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.util.permission.U_permissions;
import com.tellaza.speektotext.view.MyLinearLayoutManager;
import com.tellaza.speektotext.view.VipDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Desc:选择录音文件
 */
public class FileRecogActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySelectVoiceBinding binding;
    private FileRecogAdapter adapter;

    /**
     * Every audio file found by the scan, written by the scan thread and read by the UI thread and
     * the search thread; the synchronized wrapper covers single calls, while iterating needs the
     * list's own lock.
     */
    private List<VoiceBean> allBeans = Collections.synchronizedList(new ArrayList<>());
    /**
     * Result of the last search, cleared and refilled in place on each search, so it is the same
     * list object the adapter holds after the first search.
     */
    private List<VoiceBean> currentBeans = Collections.synchronizedList(new ArrayList<>());
    private int type = 1;
    private Intent intent;
    /**
     * Row whose more button was tapped last; onClick reads its file path when a dialog option is
     * chosen.
     */
    VoiceBean voiceBean;

    /**
     * Options of the chooser dialog, looked up again each time it is shown and wired to this
     * activity's onClick.
     */
    private TextView tvChose1;
    private TextView tvChose2;
    private TextView tvChose3;
    private TextView tvChose4;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectVoiceBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.scanView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.scanView.setItemAnimator(new DefaultItemAnimator());
        binding.scanView.setHasFixedSize(true);
        adapter = new FileRecogAdapter(this);
        binding.scanView.setAdapter(adapter);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Directory creation, the scan and the search watcher all start only once the permission
        // is granted; on refusal the list stays empty and typing triggers no search.
        U_permissions.applyWriteStoragePermission(this, new U_permissions.RequestPermissionCallBack() {
            @Override
            public void requestPermissionFail(Map<String, Boolean> map) {
            }

            @Override
            public void requestPermissionSuccess() {
                FileUtil.createAllDir();
                init();
            }
        });

        adapter.setListener(new FileRecogAdapter.FileRecogAdapterListener() {
            @Override
            public void onClick(VoiceBean file) {
                voiceBean = file;
                // The option views are looked up after the show call, on the dialog DialogUtil
                // holds at that moment, and then pointed at onClick, which relies on voiceBean set
                // just above.
                DialogUtil.instance().showVoiceChoseDialog1(FileRecogActivity.this);
                tvChose1 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_1);
                tvChose2 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_2);
                tvChose3 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_3);
                tvChose4 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_4);
                tvChose1.setOnClickListener(FileRecogActivity.this);
                tvChose2.setOnClickListener(FileRecogActivity.this);
                tvChose3.setOnClickListener(FileRecogActivity.this);
                tvChose4.setOnClickListener(FileRecogActivity.this);

            }

            @Override
            public void onPlay(VoiceBean file) {
                // A tap on the row itself skips the chooser and opens the detail screen with pid
                // 1537, the same extras as the first dialog option.
                Intent intent = new Intent(FileRecogActivity.this, FileRecogDetailActivity.class);
                intent.putExtra("path", file.filePath);
                intent.putExtra("pid",1537);
                startActivity(intent);
            }
        });
        initDialog();

        // Tied to this activity's lifecycle, so the prompt check repeats whenever another screen
        // posts on the "VIP" bus while this one is active.
        LiveDataBus.get().with("VIP", String.class).observe(this, key -> {
            initDialog();
        });
    }

    /**
     * Shows the prompt only when the stored IS_OPEN_VIP flag is true (true when never stored) and
     * Utils.isVip() returns false.
     */
    private void initDialog() {
        if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true)) {
            if (!Utils.isVip()) {
                showVipDialog();
            }
        }
    }

    /**
     * The prompt's action sends a user whose IS_LOGIN flag is false or unset to LoginActivity, and
     * anyone else to VipActivity.
     */
    private void showVipDialog() {
        new VipDialog(this, getString(R.string.audio_limit_tip1), getString(R.string.audio_limit_tip2)).setListerner(
                () -> {
                    if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                        ActivityUtil.intentActivity(FileRecogActivity.this, LoginActivity.class);
                    } else {
                        ActivityUtil.intentActivity(FileRecogActivity.this, VipActivity.class);
                    }
                }
        );
    }

    private void init() {
        // A missing "type" extra gives 0, overwriting the field's initial value of 1.
        type = getIntent().getIntExtra("type", 0);
        // The loading indicator stays up until ScanRunnable's final UI update closes it.
        showLoading();
        ThreadManager.getInstance().execute(new ScanRunnable());

        binding. searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending search and reschedules it, so the filter
                // runs once, 800 ms after the last keystroke; for example, three letters typed 200
                // ms apart cause a single search 800 ms after the third.
                AppApplication.mHandler.removeCallbacks(mRunnable);
                AppApplication.mHandler.postDelayed(mRunnable, 800);
            }
        });
    }

    /**
     * Posted on the shared application handler, or called directly from ScanRunnable's last UI
     * update, and in both cases it moves the filtering itself to a ThreadManager thread.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            ThreadManager.getInstance().execute(
                    () -> {
                        currentBeans.clear();
                        String key = binding. searchEdit.getText().toString();
                        // An empty key restores the whole list; otherwise matching is a
                        // case-sensitive substring test on the file name, so key "rec" matches
                        // "rec01.mp3" but not "Rec01.mp3".
                        if(TextUtils.isEmpty(key)){
                            currentBeans.addAll(allBeans);
                        }else {
                            // Under allBeans' lock, as the scan may still be adding to it.
                            synchronized (allBeans) {
                                for (VoiceBean bean : allBeans) {
                                    if(bean.name.contains(key)){
                                        currentBeans.add(bean);
                                    }
                                }
                            }
                        }
                        runOnUiThread(()->{
                            // From here the adapter shows the filtered list instead of allBeans,
                            // until the next search or the end of the scan.
                            adapter.setList(currentBeans);
                        });
                    }
            );
        }
    };

    /**
     * Recursive walk that uses the FilenameFilter only for its side effects: every entry is
     * visited, audio files are added to allBeans and subdirectories are descended into. Because
     * accept returns false for every entry, the array that listFiles returns is empty and ignored,
     * and a path that cannot be listed visits nothing.
     */
    private void scanAudioFiles(String path) {
        File dirFile = new File(path);
        dirFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String str) {
                File file = new File(dir, str);
                String fileAbsolutePath = file.getAbsolutePath();
                if (!file.isDirectory()) { // regular file: collect audio
                    long size = file.length();
                    // The extension test is case-sensitive on the full path, so "a.mp3" is
                    // collected but "a.MP3" is not.
                    if (fileAbsolutePath.endsWith(".mp3") || fileAbsolutePath.endsWith(".wav") || fileAbsolutePath.endsWith(".m4a") || fileAbsolutePath.endsWith(".wma") || fileAbsolutePath.endsWith(".aac") || fileAbsolutePath.endsWith(".flac")) {
                        // The bean gets the size in bytes, the full path, the file name and the
                        // last-modified time in milliseconds; suffix is then derived from the name
                        // by Utils.getEndWith.
                        VoiceBean item = new VoiceBean(size, fileAbsolutePath, str, file.lastModified(), 0);
                        item.suffix = Utils.getEndWith(file.getName());
                        allBeans.add(item);
                        // Pushes partial results to the UI exactly twice during a long scan, when
                        // the 50th and the 200th files are added, so the list is not blank until
                        // the scan ends; these interim lists are not yet sorted.
                        if (allBeans.size() == 50 || allBeans.size() == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(allBeans);
                                }
                            });
                        }
                    }
                } else {

                    // Matching is a substring test on the whole path, so a directory whose parent
                    // matches is skipped along with everything below it, and "/images" is excluded
                    // because it contains "/image".
                    boolean skipped = fileAbsolutePath.contains("/chatpic") || fileAbsolutePath.contains("/head") || fileAbsolutePath.contains("/image") || fileAbsolutePath.contains("/voice2") || fileAbsolutePath.contains("/imgs") || fileAbsolutePath.contains("/UIPics") || fileAbsolutePath.contains("/video");
                    if (!skipped) {
                        scanAudioFiles(fileAbsolutePath);
                    }
                }

                return false;
            }
        });
    }


    /**
     * Scans from the SD card root, sorts, then makes one final UI update that also closes the
     * loading indicator; a search typed meanwhile is applied again to the whole list.
     */
    class ScanRunnable implements Runnable {
        @Override
        public void run() {
            // Clearing first means a repeated scan starts from an empty list instead of adding
            // duplicates.
            allBeans.clear();
            scanAudioFiles(SDCardUtils.getSDCardPath());
            // Sorts newest first: a bean with time 2000 comes before one with time 1000, and equal
            // times keep their scan order because Collections.sort is stable.
            Collections.sort(allBeans, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setList(allBeans);
                    disMissLoading();
                    if (binding.searchEdit.length() > 0) {
                        mRunnable.run();
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disMissLoading();
        // Drops a search still waiting on the shared application handler, since that handler
        // outlives this activity.
        AppApplication.mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Handles the chooser dialog's options: options 1 to 3 each close the dialog and open
     * FileRecogDetailActivity with voiceBean's path, differing only in the pid extra, and option 4
     * only closes the dialog.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this, FileRecogDetailActivity.class);
        switch (v.getId()) {
            case R.id.chose_voice_1:
                DialogUtil.instance().dismissVoiceChoseDialog1();
                intent.putExtra("path", voiceBean.filePath);
                intent.putExtra("pid",1537);
                startActivity(intent);

                break;
            case R.id.chose_voice_2:

                DialogUtil.instance().dismissVoiceChoseDialog1();
                intent.putExtra("path", voiceBean.filePath);
                intent.putExtra("pid",1737);
                startActivity(intent);

                break;
            case  R.id.chose_voice_3:

                DialogUtil.instance().dismissVoiceChoseDialog1();
                intent.putExtra("path", voiceBean.filePath);
                intent.putExtra("pid",1637);
                startActivity(intent);

                break;
            case  R.id.chose_voice_4:

                DialogUtil.instance().dismissVoiceChoseDialog1();

                break;

        }
    }

}
