/*
 * Lists audio files found on external storage in four tabs and lets the user filter them by name.
 * After write-storage permission is granted, ScanRunnable walks the wx and qq folders and then the
 * rest of storage on a pool thread. It fills wxlist, qqlist, phlist and otherlist, sorts each by
 * time with the largest first, and posts the first non-empty list and the tab counts to the UI
 * thread. Typing in the search box schedules mRunnable, which rebuilds the four search lists off
 * the UI thread and then shows a tab. Tab clicks go through onViewClicked, where setSortView and
 * setView keep the adapter's list, the selected button and file_type in step.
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
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.databinding.ActivityVoiceSwitchBinding;
import com.tellaza.speektotext.util.FileUtil;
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

public class VoiceSwhitchActivity extends BaseActivity {

    /**
     * These three paths are used only in scanOtherAudioFiles, where SDCardPath anchors the
     * recorder folder checks.
     */
    private static final String SDCardPath = SDCardUtils.getSDCardPath();
    private static final String QQPath = SDCardPath + "/tencent/MobileQQ";
    private static final String WeixinPath = SDCardPath + "/tencent/MicroMsg";

    /**
     * Each of the wx and qq groups is scanned under two roots, and the results of both roots are
     * merged into one list.
     */
    private static final String sdPath = SDCardUtils.getSDCardPath();
    private static final String qqPath = sdPath + "/tencent/MobileQQ";
    private static final String qqPath2 = sdPath + "/Android/data/com.tencent.mobileqq";
    private static final String wxPath = sdPath + "/tencent/MicroMsg";
    private static final String wxPath2 = sdPath + "/Android/data/com.tencent.mm";
    /**
     * Tab shown now: 1 wx, 2 qq, 3 phone, 4 other. Only setView writes it, and mRunnable reads it
     * to decide whether to stay on the same tab after a search.
     */
    int file_type = 1;
    String msg;

    /**
     * Debounced search body, posted by the text watcher 800 ms after the last edit. It clears and
     * refills the four search lists on a pool thread, then picks the tab on the UI thread.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The lists are cleared first because filterByName only appends to them.
                    wxSearchlist.clear();
                    qqSearchlist.clear();
                    phSearchlist.clear();
                    otherSearchlist.clear();
                    filterByName(wxSearchlist, wxlist);
                    filterByName(qqSearchlist, qqlist);
                    filterByName(phSearchlist, phlist);
                    filterByName(otherSearchlist, otherlist);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int wxNum = wxSearchlist.size();
                            int qqNum = qqSearchlist.size();
                            int phNum = phSearchlist.size();
                            int otherNum = otherSearchlist.size();
                            msg = binding.searchEdit.getText().toString();
                            // The current tab is kept if it has hits. Otherwise the first tab with
                            // hits wins, in the order wx, qq, phone, other. For example, with
                            // file_type 3, no phone hits and 2 qq hits, the qq results are shown
                            // and file_type becomes 2. If every list is empty, no branch runs, and
                            // the adapter and nullTv keep their previous state.
                            if (file_type == 1 && wxNum > 0) {
                                setSortView(wxSearchlist, 1);
                            } else if (file_type == 2 && qqNum > 0) {
                                setSortView(qqSearchlist, 2);
                            } else if (file_type == 3 && phNum > 0) {
                                setSortView(phSearchlist, 3);
                            } else if (file_type == 4 && otherNum > 0) {
                                setSortView(otherSearchlist, 4);
                            } else {
                                if (wxNum > 0) {
                                    setSortView(wxSearchlist, 1);
                                } else {
                                    if (qqNum > 0) {
                                        setSortView(qqSearchlist, 2);
                                    } else {
                                        if (phNum > 0) {
                                            setSortView(phSearchlist, 3);
                                        } else {
                                            if (otherNum > 0) {
                                                setSortView(otherSearchlist, 4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    };
    private ActivityVoiceSwitchBinding binding;
    /**
     * Each list is wrapped as synchronized because the scan thread fills the full lists while the
     * UI thread and the search thread read them. The *Searchlist lists hold the filtered copies
     * that are shown while the query is not empty.
     */
    private List<VoiceBean> phSearchlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> phlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> qqSearchlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> qqlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> otherSearchlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> otherlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private ScanSwitchapter adapter;
    /**
     * The "type" extra from the starting intent, read in init. It goes to the adapter and is
     * passed on to SelectVoiceActivity by the all button. If init never runs, it stays at 1.
     */
    private int sound_type = 1;
    private List<VoiceBean> wxSearchlist = Collections.synchronizedList(new ArrayList<VoiceBean>());
    private List<VoiceBean> wxlist = Collections.synchronizedList(new ArrayList<VoiceBean>());

    @Override
    protected void onStart() {
        super.onStart();
        Utils.setNavigationBar(this, false, false, R.color.navigation_bar_bg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The wx tab starts selected to match file_type's initial value of 1, since the first scan
        // result shows wxlist without calling setView.
        binding.weixinBtn.setSelected(true);

        binding.recyleView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyleView.setItemAnimator(new DefaultItemAnimator());
        binding.recyleView.setHasFixedSize(true);
        adapter = new ScanSwitchapter(this);
        binding.recyleView.setAdapter(adapter);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        binding.weixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        binding.qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        binding.phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        binding.docBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        binding.allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // init, and with it the scan and the search listener, runs only after permission is
        // granted. If permission is denied, the callback does nothing, so the list stays empty and
        // no loading view is shown.
        U_permissions.applyWriteStoragePermission(VoiceSwhitchActivity.this, new U_permissions.RequestPermissionCallBack() {
            @Override
            public void requestPermissionSuccess() {
                FileUtil.createAllDir();
                init();
            }

            @Override
            public void requestPermissionFail(Map<String, Boolean> permissions) {
            }
        });
    }

    private void init() {
        sound_type = getIntent().getIntExtra("type", 1);
        binding.loadingView.setVisibility(View.VISIBLE);
        // The scan runs on the pool, so the UI thread never blocks on the file walk. The loading
        // view shown just before it is hidden by the scan's final UI post.
        ThreadManager.getInstance().execute(new ScanRunnable());
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppApplication.mHandler.removeCallbacks(mRunnable);
                // Removing the pending callback before posting again restarts the 800 ms wait on
                // every edit. Typing "abc" quickly therefore triggers one search, 800 ms after the
                // "c".
                AppApplication.mHandler.postDelayed(mRunnable, 800);
            }
        });
        adapter.setSound_type(sound_type);
    }

    /**
     * Points the adapter at the given list, selects the tab for type and shows nullTv only when
     * the list is empty.
     */
    private void setSortView(List<VoiceBean> list, int type) {
        adapter.setList(list);
        setView(type);
        binding.nullTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Scans one group after another so results can appear early. The wx list is shown as soon as
     * it is sorted. The qq list is shown only when wx found nothing. Phone and other lists are
     * shown only when both wx and qq are empty.
     */
    class ScanRunnable implements Runnable {

        @Override
        public void run() {
            // The full lists are cleared first, so a repeated run does not add duplicate entries.
            clearList();
            scanWxAudioFiles(wxPath);
            scanWxAudioFiles(wxPath2);

            // Sorts by time in descending order. Equal times compare as 0, and Collections.sort is
            // stable, so ties keep their scan order.
            Collections.sort(wxlist, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    }
                    return -1;
                }
            });

            // The count is saved here because the qq step below must know whether the wx list was
            // already shown.
            final int wxNum = wxlist.size();
            if (wxlist.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(wxlist);
                    }
                });
            }

            scanQQAudioFiles(qqPath);
            scanQQAudioFiles(qqPath2);

            Collections.sort(qqlist, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    }
                    return -1;
                }
            });
            if (qqlist.size() > 0 && wxNum == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(qqlist);
                        setView(2);
                    }
                });
            }
            // The walk starts at the storage root, but it skips directories whose path contains
            // "/tencent" or "/com.tencent". This keeps files already counted in the wx and qq
            // lists out of phlist and otherlist.
            scanOtherAudioFiles(sdPath);

            Collections.sort(phlist, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    }
                    return -1;
                }
            });
            Collections.sort(otherlist, new Comparator<VoiceBean>() {
                @Override
                public int compare(VoiceBean o1, VoiceBean o2) {
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    }
                    return -1;
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int wxListNum = wxlist.size();
                    // The count labels are capped: 150 files show "(99+)", and 99 files show
                    // "(99)".
                    if (wxListNum > 99) {
                        binding.weixinNum.setText("(99+)");
                    } else {
                        binding.weixinNum.setText("(" + wxListNum + ")");
                    }
                    int qqListNum = qqlist.size();
                    if (qqListNum > 99) {
                        binding.qqNum.setText("(99+)");
                    } else {
                        binding.qqNum.setText("(" + qqListNum + ")");
                    }
                    int phoneNum = phlist.size();
                    if (phoneNum > 99) {
                        binding.phoneNum.setText("(99+)");
                    } else {
                        binding.phoneNum.setText("(" + phoneNum + ")");
                    }
                    int otherNum = otherlist.size();
                    if (otherNum > 99) {
                        binding.docNum.setText("(99+)");
                    } else {
                        binding.docNum.setText("(" + otherNum + ")");
                    }
                    // The phone list is shown only when both wx and qq are empty. The other list
                    // is shown only when the phone list is empty as well. When wx or qq had files,
                    // the list posted earlier stays shown.
                    if (wxListNum == 0 && qqListNum == 0 && phoneNum > 0) {
                        adapter.setList(phlist);
                        setView(3);
                    } else if (wxListNum == 0 && qqListNum == 0 && phoneNum == 0 && otherNum > 0) {
                        adapter.setList(otherlist);
                        setView(4);
                    }
                    binding.loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Walks filedir depth-first and collects audio files into wxlist. listFiles is used only to
     * visit entries: the filter adds files and recurses into directories itself, always returns
     * false, and the returned array is ignored. If filedir is missing or cannot be read, listFiles
     * does not call the filter, so the walk adds nothing.
     */
    private void scanWxAudioFiles(String filedir) {
        File mFile = new File(filedir);
        mFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                File fl = new File(file, name);
                String path = fl.getAbsolutePath();
                if (fl.isDirectory()) {
                    // Exclusion is a substring test on the whole absolute path. It skips any
                    // directory whose path contains one of these segments, including longer names:
                    // a folder named "headset" matches "/head".
                    if (!(path.contains("/chatpic") || path.contains("/head") || path.contains("/image") || path.contains("/voice2") || path.contains("/imgs") || path.contains("/UIPics") || path.contains("/video"))) {
                        scanWxAudioFiles(path);
                    }
                    return false;
                } else {
                    long size = fl.length();
                    // The extension test is case-sensitive. "a.mp3" is collected, but "a.MP3" is
                    // not.
                    if (path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".m4a") || path.endsWith(".wma") || path.endsWith(".aac") || path.endsWith(".flac")) {
                        VoiceBean voiceBean = new VoiceBean(size, path, name, fl.lastModified(), 2L);
                        voiceBean.suffix = Utils.getEndWith(fl.getName());
                        // The type stored on each bean differs from the tab number. wx files get
                        // type 2, qq files get 3, phone files get 1 and other files get 4, while
                        // the tabs are numbered wx 1, qq 2, phone 3 and other 4.
                        voiceBean.type = 2;
                        wxlist.add(voiceBean);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Same walk as scanWxAudioFiles with the same exclusions and extensions, but entries get type
     * 3 and go to qqlist.
     */
    private void scanQQAudioFiles(String filedir) {
        File mFile = new File(filedir);
        mFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                File fl = new File(file, name);
                String path = fl.getAbsolutePath();
                if (fl.isDirectory()) {
                    if (!(path.contains("/chatpic") || path.contains("/head") || path.contains("/image") || path.contains("/voice2") || path.contains("/imgs") || path.contains("/UIPics") || path.contains("/video"))) {
                        scanQQAudioFiles(path);
                    }
                    return false;
                } else {
                    long size = fl.length();
                    if (path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".m4a") || path.endsWith(".wma") || path.endsWith(".aac") || path.endsWith(".flac")) {
                        VoiceBean voiceBean = new VoiceBean(size, path, name, fl.lastModified(), 2L);
                        voiceBean.suffix = Utils.getEndWith(fl.getName());
                        voiceBean.type = 3;
                        qqlist.add(voiceBean);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Walks the whole storage tree. Audio files in the recorder folders go to phlist, and all
     * other audio files go to otherlist.
     */
    private void scanOtherAudioFiles(String filedir) {
        File mFile = new File(filedir);
        mFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                File fl = new File(file, name);
                String path = fl.getAbsolutePath();
                if (fl.isDirectory()) {
                    if (!(path.contains("/tencent") || path.contains("/com.tencent") || path.contains("/image") || path.contains("/voice2") || path.contains("/imgs") || path.contains("/UIPics") || path.contains("/video"))) {
                        scanOtherAudioFiles(path);
                    }
                    return false;
                } else {
                    long size = fl.length();
                    if (path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".m4a") || path.endsWith(".wma") || path.endsWith(".aac") || path.endsWith(".flac")) {
                        // A file lands in phlist only if its path contains one of these recorder
                        // folders under the storage root; every other audio file goes to otherlist.
                        // For example, <root>/Recordings/a.mp3 goes to phlist and
                        // <root>/Music/a.mp3 goes to otherlist.
                        if (path.contains(SDCardPath + "/录音") || path.contains(SDCardPath + "/Recordings") || path.contains(SDCardPath + "/Sounds") || path.contains(SDCardPath + "/MINU/sound_recorder") || path.contains(SDCardPath + "/MINU/Recorder")) {
                            VoiceBean voiceBean = new VoiceBean(size, path, name, fl.lastModified(), 1L);
                            voiceBean.suffix = Utils.getEndWith(fl.getName());
                            voiceBean.type = 1;
                            phlist.add(voiceBean);
                        } else {
                            VoiceBean voiceBean = new VoiceBean(size, path, name, fl.lastModified(), 4L);
                            voiceBean.suffix = Utils.getEndWith(fl.getName());
                            voiceBean.type = 4;
                            otherlist.add(voiceBean);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Empties only the four full lists. The search lists are rebuilt separately by mRunnable.
     */
    private void clearList() {
        wxlist.clear();
        qqlist.clear();
        phlist.clear();
        otherlist.clear();
    }

    /**
     * Each tab shows its full list when the search box is empty and its filtered list otherwise.
     * The filtered list reflects the query as of the last debounced run. Clicks count only when
     * Utils.isFastClick(300) returns false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_btn:
                if (!Utils.isFastClick(300)) {
                    msg = binding.searchEdit.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        setSortView(wxlist, 1);
                    } else {
                        setSortView(wxSearchlist, 1);
                    }
                }
                break;
            case R.id.qq_btn:
                if (!Utils.isFastClick(300)) {
                    msg = binding.searchEdit.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        setSortView(qqlist, 2);
                    } else {
                        setSortView(qqSearchlist, 2);
                    }
                }
                break;
            case R.id.phone_btn:
                if (!Utils.isFastClick(300)) {
                    msg = binding.searchEdit.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        setSortView(phlist, 3);
                    } else {
                        setSortView(phSearchlist, 3);
                    }
                }
                break;
            case R.id.doc_btn:
                if (!Utils.isFastClick(300)) {
                    msg = binding.searchEdit.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        adapter.setList(otherlist);
                        setSortView(otherlist, 4);
                    } else {
                        setSortView(otherSearchlist, 4);
                    }
                }
                break;
            case R.id.all_btn:
                if (!Utils.isFastClick(300)) {
                    // Opens SelectVoiceActivity with sound_type rather than switching tabs here.
                    selectVoice(sound_type);
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Rebuilds a search list from its source. An empty query copies every item, and any other
     * query keeps items whose name contains it (case-sensitive). Callers must clear searchlist
     * first, or entries accumulate. The source is walked under its lock, as the scan may still be
     * adding to it.
     */
    private void filterByName(List<VoiceBean> searchlist, List<VoiceBean> list) {
        String msg = binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            searchlist.addAll(list);
        } else {
            synchronized (list) {
                for (VoiceBean item : list) {
                    if (item.name.contains(msg)) {
                        searchlist.add(item);
                    }
                }
            }
        }
    }

    /**
     * Stores type in file_type and leaves exactly one of the four tab buttons selected. A type
     * outside 1 to 4 is still stored, but it leaves all four buttons unselected.
     */
    private void setView(int type) {
        file_type = type;
        binding.weixinBtn.setSelected(false);
        binding.qqBtn.setSelected(false);
        binding.phoneBtn.setSelected(false);
        binding.docBtn.setSelected(false);
        switch (type) {
            case 1:
                binding.weixinBtn.setSelected(true);
                break;
            case 2:
                binding.qqBtn.setSelected(true);
                break;
            case 3:
                binding.phoneBtn.setSelected(true);
                break;
            case 4:
                binding.docBtn.setSelected(true);
                break;
        }
    }

    private void selectVoice(int type) {
        Intent intent = new Intent(VoiceSwhitchActivity.this, SelectVoiceActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A search still waiting in its 800 ms delay is dropped so it cannot touch the binding
        // after destroy. A search already running on the pool is not stopped. The navigation bar
        // colour set in onStart is then replaced with colorPrimaryDark.
        AppApplication.mHandler.removeCallbacks(mRunnable);
        Utils.setNavigationBar(this, false, false, R.color.colorPrimaryDark);
    }
}
