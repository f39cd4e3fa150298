/*
 * Lets the user pick audio files from external storage and hands the choice to an editing screen.
 * Once the write-storage permission is granted, init clears the shared AppApplication.choose
 * selection, reads the "type" extra and starts a worker scan. The scan walks the storage tree,
 * collects files by audio extension into allBeans and shows them newest first. A search box
 * filters allBeans by name into currentBeans on a worker thread, debounced through the application
 * handler. Selection events on the LiveDataBus "choose" channel limit every type other than 1 to
 * one path and toggle the OK button, which opens the screen that matches the type.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.databinding.ActivitySelectVoiceBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SDCardUtils;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.util.permission.U_permissions;
import com.tellaza.speektotext.view.MyLinearLayoutManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SelectVoiceActivity extends BaseActivity {

    private ActivitySelectVoiceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.scanView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.scanView.setItemAnimator(new DefaultItemAnimator());
        binding.scanView.setHasFixedSize(true);
        adapter = new ScanSecdapter(this);
        binding.scanView.setAdapter(adapter);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the merge screen without a path extra. Types 2 to 5 pass only the
                // first chosen path, so choose must be non-empty; the observer below shows this
                // button only when it is.
                if (type == 1) {
                    intent = new Intent(SelectVoiceActivity.this, VoiceMergeActivity.class);
                } else if (type == 2) {
                    intent = new Intent(SelectVoiceActivity.this, VoiceCutActivity.class);
                    intent.putExtra("path", AppApplication.choose.get(0));
                } else if (type == 3) {
                    intent = new Intent(SelectVoiceActivity.this, VoiceConvertActivity.class);
                    intent.putExtra("path", AppApplication.choose.get(0));
                } else if (type == 4) {
                    intent = new Intent(SelectVoiceActivity.this, VoiceSpeedActivity.class);
                    intent.putExtra("path", AppApplication.choose.get(0));
                } else if(type == 5){
                    intent = new Intent(SelectVoiceActivity.this, VoiceVolumeActivity.class);
                    intent.putExtra("path", AppApplication.choose.get(0));
                }
                // Finishing after the launch removes the picker from the back stack.
                startActivity(intent);
                finish();
            }
        });


        // Scanning and the search listener are set up only in the success callback. If the
        // permission is refused, nothing is loaded and the list stays empty.
        U_permissions.applyWriteStoragePermission(this, new U_permissions.RequestPermissionCallBack() {
            @Override
            public void requestPermissionSuccess() {
                FileUtil.createAllDir();
                init();
            }

            @Override
            public void requestPermissionFail(Map<String, Boolean> permission) {

            }
        });

        // The observer is bound to this activity's lifecycle. For single-file types, e.g. type 3
        // with choose holding [a, b], the selection is cut to [b], the path just delivered, and a
        // payload refresh redraws the check marks. Type 1 keeps every pick for merging.
        LiveDataBus.get()
                .with("choose", VoiceBean.class)//key值
                .observe(this, data -> {

                    if (type != 1) {
                        if (AppApplication.choose.size() > 1) {
                            AppApplication.choose.clear();
                            AppApplication.choose.add(data.filePath);
                            adapter.notifyDataItemCount();
                        }
                    }

                    binding.okBtn.setVisibility(AppApplication.choose.size() > 0 ? View.VISIBLE : View.GONE);
                });

    }

    /**
     * Synchronized because the scan thread appends to it while the filter thread iterates over it,
     * and the UI thread receives it through setList.
     */
    private List<VoiceBean> allBeans = Collections.synchronizedList(new ArrayList<VoiceBean>());
    /**
     * Filtered view of allBeans, rebuilt from empty on each search.
     */
    private List<VoiceBean> currentBeans = Collections.synchronizedList(new ArrayList<VoiceBean>());

    private ScanSecdapter adapter;
    /**
     * Starts at 1, but init overwrites it with the "type" extra, which yields 0 when the extra is
     * missing.
     */
    private int type = 1;
    private Intent intent;

    private void init() {
        // Clears picks left in the global selection from any earlier use before the new list
        // appears.
        AppApplication.choose.clear();
        type = getIntent().getIntExtra("type", 0);
        showLoading();
        ThreadManager.getInstance().execute(new SelectVoiceActivity.ScanRunnable());
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: every edit cancels the pending filter and reposts it 800 ms later, so
                // typing "abc" quickly runs a single filter for "abc".
                AppApplication.mHandler.removeCallbacks(mRunnable);
                AppApplication.mHandler.postDelayed(mRunnable, 800);
            }
        });

    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread. Matching is a case-sensitive substring test on the file
            // name, and an empty key restores every scanned entry.
            ThreadManager.getInstance().execute(() -> {
                currentBeans.clear();
                String key = binding.searchEdit.getText().toString();
                if (TextUtils.isEmpty(key))
                    currentBeans.addAll(allBeans);
                else {
                    for (VoiceBean voiceBean : allBeans) {
                        if (voiceBean.name.contains(key)) {
                            currentBeans.add(voiceBean);
                        }
                    }
                }
                // The adapter receives currentBeans itself, so it shows whatever this list holds
                // when rows are bound.
                runOnUiThread(() -> {
                    adapter.setList(currentBeans);
                });
            });
        }
    };

    class ScanRunnable implements Runnable {
        @Override
        public void run() {
            // Cleared first so that a rescan does not duplicate entries.
            allBeans.clear();
            scanAudioFiles(SDCardUtils.getSDCardPath());
            // Sorts by modification time, newest first: the comparator returns 1 when o1 is older,
            // so times 100 and 300 sort as 300, 100. Equal times keep their scan order because
            // Collections.sort is stable.
            Collections.sort(allBeans, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) return 1;
                    return (o1.time == o2.time) ? 0 : -1;
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setList(allBeans);
                    // The loading indicator shown in init is dismissed only after the full scan
                    // and sort.
                    disMissLoading();
                }
            });
        }
    }


    /**
     * listFiles is used only as a walker. All collection happens inside accept, which recurses
     * into subdirectories depth first, and the returned array is discarded.
     */
    private void scanAudioFiles(String path) {
        File file = new File(path);
        file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                File f2 = new File(file, name);
                String path = f2.getAbsolutePath();
                if (f2.isDirectory()) {
                    //文件夹
                    if (path.contains("/chatpic") || path.contains("/head") || path.contains("/image") || path.contains("/voice2")) {
                        return false;
                    }
                    if (path.contains("/imgs") || path.contains("/UIPics") || path.contains("/video")) {
                        return false;
                    }


                    scanAudioFiles(path);
                } else {
                    //文件
                    long size = f2.length();
                    // The extension test is case-sensitive, so a name ending in ".MP3" is not
                    // collected.
                    if (path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".m4a") || path.endsWith(".wma") || path.endsWith(".aac") || path.endsWith(".flac")) {
                        VoiceBean bean = new VoiceBean(size, path, name, f2.lastModified(), 0);
                        bean.suffix = Utils.getEndWith(f2.getName());
                        allBeans.add(bean);
                        int count = allBeans.size();
                        // At 50 and at 200 entries, the unsorted list is pushed to the adapter
                        // early so that rows appear before the walk ends; sorting happens only
                        // after the full scan.
                        if (count == 50 || count == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(allBeans);
                                }
                            });
                        }
                    }
                }
                // Returning false for every entry keeps the listFiles result empty, since the
                // beans are already gathered in allBeans.
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disMissLoading();
        // Removing mRunnable stops a pending debounced search from firing after the screen is
        // destroyed.
        AppApplication.mHandler.removeCallbacks(mRunnable);
    }
}
