/*
 * Lists voice entries in a RecyclerView and narrows them by the text in a search box. The first
 * time the fragment is shown with permission granted, findAudioList shows a loading indicator. A
 * background thread then posts onFindListEnd to the UI thread, which builds a fresh adapter. Each
 * search edit goes through onFindListEnd in the same way with findAll cleared, so that one flag
 * decides between the whole list and the filtered one. Playback goes through either
 * AudioTrackManager or a reused MediaPlayer, which is stopped in onPause and released in onDestroy
 * together with the SoundPool.
 */
package com.tellaza.speektotext.ui.dashboard;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.base.BaseFragment;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogAdapter;
import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogDetailActivity;
import com.tellaza.speektotext.ui.synth.MySyntherizer;
import com.tellaza.speektotext.util.AudioTrackManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment implements View.OnClickListener {

    private EditText etSearch;
    private RecyclerView recyclerView;
    /**
     * onFindListEnd reads this flag: true shows list itself, and false rebuilds listFilter from
     * the search text.
     */
    private boolean findAll;//加载全部
    private FileRecogAdapter adapter;
    private List<VoiceBean> list = new ArrayList<>();
    /**
     * On every search this list is cleared and refilled, and the adapter shown after the search
     * reads it.
     */
    private List<VoiceBean> listFilter = new ArrayList<>();
    private TextView tvChose1;
    private TextView tvChose2;
    private TextView tvChose3;
    private TextView tvChose4;
    private int type = 0;//文件类型

    /**
     * One instance is reused across plays through reset() in playOther. After onDestroy releases
     * it, it can't be used again.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Allows up to 100 simultaneous streams on the music stream type, and is released in
     * onDestroy.
     */
    SoundPool soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);

    private int mPosition;
    /**
     * Makes setUserVisibleHint load only on the first visible call. It is set even when the
     * permission check fails, so later visibility changes don't trigger a load.
     */
    private boolean isLoad = false;

    protected MySyntherizer mSpeechSynthesizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_file_chose, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        etSearch = view.findViewById(R.id.search_edit);

        // Only afterTextChanged does anything, so each edit, deletions included, filters once.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Without permission the current list stays as it is.
                if (!checkPermission()) {
                    return;
                }
                // The thread only posts back to the UI thread, where findAll is cleared and the
                // list is filtered.
                new Thread() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findAll = false;
                                onFindListEnd();
                            }
                        });
                    }
                }.start();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("tag", "isVisibleToUser:" + isVisibleToUser);
        // For example, the first call with true and permission granted loads the list. Any later
        // call, true or false, does nothing.
        if (isVisibleToUser && !isLoad) {
            if (((BaseActivity) getActivity()).checkPermission()) {
                findAudioList();
            }
            isLoad = true;
        }
    }

    /**
     * findAll is set before the post, so onFindListEnd shows the whole list. The loading indicator
     * shown here is dismissed there.
     */
    private void findAudioList() {
        findAll = true;
        ((BaseActivity) getActivity()).showLoading();
        new Thread() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFindListEnd();
                    }
                });
            }
        }.start();
    }

    /**
     * Runs on the UI thread. It dismisses the loading indicator and shows a new adapter with the
     * whole list, or after a search the entries whose name contains the search text.
     */
    private void onFindListEnd() {
        ((BaseActivity) getActivity()).disMissLoading();
        if (findAll) {
            adapter = new FileRecogAdapter(getActivity());
            adapter.setList(list);
        } else {
            adapter = new FileRecogAdapter(getActivity());
            listFilter.clear();
            String key = etSearch.getText().toString();
            for (VoiceBean bean : list) {
                // The match is case-sensitive. An empty search text matches every name, so
                // clearing the box shows every entry again.
                if (bean.name.contains(key)) {
                    listFilter.add(bean);
                }
            }
            adapter.setList(listFilter);
        }
        // Each result gets a new adapter that replaces the previous one, rather than updating it.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mediaPlayer and soundPool can't be used, because this object owns both.
        mediaPlayer.release();
        soundPool.release();
    }

    @Override
    public void onClick(View view) {
        new Intent(getActivity(), FileRecogDetailActivity.class);
        view.getId();
    }

    private boolean hide = true;


    /**
     * Stopping first makes sure a new PCM file never plays over the previous AudioTrack playback.
     */
    private void playPcm(String path) {
        AudioTrackManager.getInstance().stopPlay();
        AudioTrackManager.getInstance().startPlay(path);
    }

    /**
     * AudioTrack playback is stopped first so the two players never sound together. reset returns
     * the MediaPlayer to idle so a new data source can be set. prepare blocks the calling thread;
     * a source that can't be opened or prepared is not started.
     */
    private void playOther(String path) {
        AudioTrackManager.getInstance().stopPlay();
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared player can't start.
            return;
        }

        mediaPlayer.start();
    }

    private void play(int position) {
        playOther("");
    }

}
