/*
 * Scans the app's save folder on external storage and shows its subfolders, then its audio files,
 * in the binding's scan view. A scan starts whenever the fragment becomes visible or a
 * "DOC_SWITCH" message arrives on LiveDataBus. It first asks for write-storage permission, then
 * creates the folders and runs ScanRunnable on ThreadManager. The runnable fills three
 * synchronized lists off the UI thread, sorts the files newest first and posts the combined list
 * back to the UI thread. binding lives from onCreateView to onDestroyView, which is why the posted
 * update checks it.
 */
package com.tellaza.speektotext.ui.dashboard;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.databinding.FragmentDocBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.permission.U_permissions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DocFragment extends Fragment {

    private FragmentDocBinding binding;
    private DocViewModel docViewModel;
    /**
     * This is what the view shows: every entry of dirlist followed by every entry of voicelist.
     * All three lists are cleared at the start of each scan, and they are synchronized wrappers
     * because a worker thread fills them.
     */
    private List<VoiceBean> Alllist = Collections.synchronizedList(new ArrayList<>());
    private List<VoiceBean> dirlist = Collections.synchronizedList(new ArrayList<>());
    private List<VoiceBean> voicelist = Collections.synchronizedList(new ArrayList<>());


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        docViewModel =
                new ViewModelProvider(this).get(DocViewModel.class);

        binding = FragmentDocBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // The posted string is ignored, and any message starts a new scan.
        LiveDataBus.get().with("DOC_SWITCH", String.class)
                .observe(getViewLifecycleOwner(), s -> {
                    init();
                });
        binding.addressTv.setText(getString(R.string.save_route) + FileUtil.rootPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view be freed. The scan's UI update returns early when
        // this is null.
        binding = null;
    }

    private void init() {

        // If permission is granted, the folders are created and the scan runs on the thread pool.
        // If it is refused, nothing happens and the shown list stays as it was.
        U_permissions.applyWriteStoragePermission(getActivity(), new U_permissions.RequestPermissionCallBack() {
            @Override
            public void requestPermissionSuccess() {
                FileUtil.createAllDir();
                ThreadManager.getInstance().execute(new ScanRunnable());
            }

            @Override
            public void requestPermissionFail(Map<String, Boolean> lackPermissionMap) {

            }
        });

    }

    public class ScanRunnable implements Runnable {
        ScanRunnable() {
        }

        @Override
        public void run() {
            Alllist.clear();
            dirlist.clear();
            voicelist.clear();
            // The scanned path is the external storage directory, then "/", then the save_path
            // string resource.
            String saveDir = AppApplication.instance().getString(R.string.save_path);
            //获取文件夹下所有文件及文件夹
            scanFolder(Environment.getExternalStorageDirectory() + "/" + saveDir);
            //刷新按照时间排序
            Collections.sort(voicelist, (data1, data2) -> {
                // A larger time sorts first. For example, times 5 and 9 end up as 9, then 5.
                // Comparing directly, rather than subtracting, keeps long times from overflowing
                // an int result.
                if (data1.time < data2.time) {
                    return 1;
                } else if (data1.time == data2.time) {
                    return 0;
                } else {
                    return -1;
                }
            });
            // Folders are not sorted, so they keep the order in which listFiles visited them.
            Alllist.addAll(dirlist);
            Alllist.addAll(voicelist);
            // getActivity() is null once the fragment is detached, and then no update is posted.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be gone by now (or not made yet): then there is nothing
                        // to show.
                        if (binding == null) {
                            return;
                        }
                        // An empty scan shows the empty-state text instead of a list.
                        binding.nullTv.setVisibility(Alllist.size() == 0 ? View.VISIBLE : View.GONE);
                        binding.scanView.setRecycleList(Alllist);
                    }
                });
            }
        }
    }

    /**
     * Only the direct children of rootPath are looked at; subfolders are listed but not scanned.
     * Each child is handled inside the filter's accept. If the folder doesn't exist, listFiles
     * returns null without calling accept, and nothing is added.
     */
    private void scanFolder(String rootPath) {
        // 将所有的本地文件扫描识别开
        File rootFile = new File(rootPath);//新建一级主目录
        rootFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                File singleFile = new File(file, name);
                String filePath = singleFile.getAbsolutePath();
                // File.length() is only meaningful for files; for a folder its value is
                // unspecified.
                long size = singleFile.length();
                if (singleFile.isDirectory()) {
                    // 是文件夹
                    VoiceBean bean = new VoiceBean(size, filePath, name, singleFile.lastModified(), 1L);
                    bean.isDir = true;
                    dirlist.add(bean);
                } else {
                    // 是文件  以音频后缀结尾的为语音文件
                    if (name.endsWith(".m4a") || name.endsWith(".mp3") || name.endsWith(".wav")
                            || name.endsWith(".wma") || name.endsWith(".flac") || name.endsWith(".aac") || name.endsWith(".pcm")) {
                        VoiceBean bean = new VoiceBean(size, filePath, name, singleFile.lastModified(), 1L);
                        bean.isDir = false;
                        voicelist.add(bean);
                    }
                }
                // Returning false leaves listFiles' result array empty; the work is done in the
                // list additions above.
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike DashboardFragment, this rescans every time the fragment becomes visible, not only
        // the first time.
        if (isVisibleToUser) {
            init();
        }
    }
}
