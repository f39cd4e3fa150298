/*
 * Binds a list of VoiceBean entries (audio files and folders) into RecyclerView rows and handles
 * the actions on each row: multi-selection, share or delete through an options dialog, opening a
 * file in VoicePreActivity, and a play/pause state driven by one shared ExoPlayer. Selection lives
 * in AppApplication.choose, keyed by file path, so it survives row recycling. Playback state is
 * shared through the player plus the currentPlayBtn, currentLoadIv and currentBean fields, which
 * RefreshView fills during binding and which play, playStart, playPause and the polling runnable
 * update in place. Play-state changes are pushed to rows through a payload rebind that only reruns
 * RefreshView.
 */
package com.tellaza.speektotext.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.ui.home.VoicePreActivity;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.Doc2ItemDialog;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses a single view type, so every holder is a HolderScanView and the casts in the bind methods
 * hold.
 */
public class ScandocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Formats VoiceBean.time, which is passed to Date and so is read as milliseconds since the
     * epoch.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");

    /**
     * Holds the list given to setList itself, not a copy, so clear and removeDataByPosition also
     * change the caller's list.
     */
    private List<VoiceBean> voiceBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * When true, each row shows its selection toggle (imageD); setSetting rebinds every row to
     * apply it.
     */
    private boolean isSettings = false;
    /**
     * The one shared player; it is null until playback starts and again after playStop releases
     * it.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * The play icon and loading image of the row that matches currentBean, captured in RefreshView
     * so the play methods and the runnable can update that row without a rebind.
     */
    private ImageView currentPlayBtn;
    private ImageView currentLoadIv;
    /**
     * The row treated as the playing one; RefreshView matches rows to it by filePath, and
     * playPause2 clears it.
     */
    private VoiceBean currentBean;
    private RelativeLayout currentPlayLayout;
    private Context mContext = null;
    private BaseActivity activity;
    /**
     * Upper bound for the player position in the polling runnable; when the position passes it,
     * playback is reset.
     */
    private int max = 0;
    private String resultPath = "";

    /**
     * The context must be a BaseActivity, because the cast here fails otherwise; the activity is
     * later used to get back to the UI thread after a background delete.
     */
    public ScandocAdapter(Context context) {
        mContext = context;
        activity = (BaseActivity) mContext;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the data reference and rebinds everything; the adapter does not compute a diff.
     */
    public void setList(List<VoiceBean> list) {
        voiceBeans = list;
        notifyDataSetChanged();
    }

    public void setSetting(boolean isSettings) {
        this.isSettings = isSettings;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, which also empties a list passed in through setList.
     */
    public void clear() {
        voiceBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends and announces only the new last index; for example, a list of 3 becomes 4 and only
     * position 3 is inserted.
     */
    public void addItem(VoiceBean voiceBean) {
        voiceBeans.add(voiceBean);
        notifyItemInserted(voiceBeans.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.voice_doc_item, parent, false));
    }

    /**
     * Full bind, used directly and also by the payload overload when the payload list is empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initScanView((HolderScanView) holder, voiceBeans.get(position), position);
    }

    /**
     * Listeners are reattached on every bind, so each one closes over the bean now shown in this
     * recycled holder. A null bean binds nothing and leaves the holder's earlier content on
     * screen.
     */
    private void initScanView(HolderScanView holderScanView, VoiceBean voiceBean, int position) {
        if (voiceBean != null) {
            holderScanView.tvTitle.setText(voiceBean.name);
            holderScanView.tvDsc.setText(dateFormat.format(new Date(voiceBean.time)));
            holderScanView.imageD.setVisibility(isSettings ? View.VISIBLE : View.GONE);
            // The check state comes from the global choose set instead of the holder, so a
            // recycled row shows the selection of its own path.
            holderScanView.imageD.setImageResource(AppApplication.choose.contains(voiceBean.filePath) ? R.mipmap.doc_dian : R.mipmap.doc_dian_null);
            holderScanView.imageD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the path in the shared set and repaints only this icon, without
                    // notifying the adapter.
                    if (AppApplication.choose.contains(voiceBean.filePath))
                        AppApplication.choose.remove(voiceBean.filePath);
                    else AppApplication.choose.add(voiceBean.filePath);
                    holderScanView.imageD.setImageResource(AppApplication.choose.contains(voiceBean.filePath) ? R.mipmap.doc_dian : R.mipmap.doc_dian_null);

                }
            });

            holderScanView.rightV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores rapid repeat taps so that only one options dialog opens.
                    if (Utils.isFastClick()) return;
                    // The dialog is given whether the entry is a folder, and it reports the chosen
                    // option back; the same value is passed as both option and pos.
                    new Doc2ItemDialog(mContext, voiceBean.isDir, voiceBean.filePath, new Doc2ItemDialog.sortListener() {
                        @Override
                        public void onSort(int i) {
                            onOptionChosen(i, voiceBean, i);
                        }
                    });
                }
            });

            holderScanView.relayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Folders do nothing on tap; files open the preview screen with the path and
                    // an isFromDoc flag.
                    if (!voiceBean.isDir)
                        mContext.startActivity(new Intent(mContext, VoicePreActivity.class).putExtra("path", voiceBean.filePath).putExtra("isFromDoc", true));
                }
            });

            // Folders hide the size, but the text is still set so that a recycled row never keeps
            // a stale value.
            holderScanView.tvSize.setVisibility(voiceBean.isDir ? View.GONE : View.VISIBLE);
            holderScanView.tvSize.setText(Utils.formatFileSize(voiceBean.size));
            RefreshView(holderScanView, voiceBean);
        }
    }

    /**
     * Option 1 shares the file; any other value goes down the delete path behind a confirmation
     * dialog. A successful delete posts "finish" on DOC_SWITCH, presumably so that whoever
     * observes it reloads the list.
     */
    private void onOptionChosen(int option, VoiceBean voiceBean, int pos) {
        if (option == 1) {
            File file = new File(voiceBean.filePath);
            shareAudioFile(file);
        } else {
            // A second fast-click check, so that a quick repeat after the dialog cannot open two
            // confirmations.
            if (Utils.isFastClick()) return;
            // Folder deletion runs recursively on the calling (UI) thread inside onOK, then posts
            // the bus event directly.
            if (voiceBean.isDir) {//是文件夹
                new deleteDialog(mContext, mContext.getString(R.string.are_you_sure_to_delete_the_selected_folder)).setListerner(new deleteDialog.deleteListener() {
                    @Override
                    public void onOK() {
                        deleteFolder(new File(voiceBean.filePath));
                        LiveDataBus.get().with("DOC_SWITCH").setValue("finish");
                    }
                });
            } else {//是文件
                new deleteDialog(mContext, mContext.getString(R.string.confirm_deletion_of_selected_files)).setListerner(new deleteDialog.deleteListener() {
                    @Override
                    public void onOK() {
                        // A single-file delete runs on the ThreadManager pool; the result of
                        // delete() is not checked, so the event is posted either way.
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(voiceBean.filePath);
                                file.delete();
                                // Posts the bus update back through the activity so that setValue
                                // runs on the main thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveDataBus.get().with("DOC_SWITCH").setValue("finish");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Depth-first: it empties each subfolder by recursion before trying to delete the directory
     * itself, because a non-empty directory cannot be deleted with File.delete.
     */
    public void deleteFolder(File directory) {
        try {
            // listFiles returns null for a path that is not a readable directory, and the loop is
            // then skipped.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFolder(file);
                    } else {
                        file.delete();
                    }
                }
            }

            // The toast tells whether the folder itself went (each nested folder shows its own).
            ToastUtils.showLongToast(mContext.getString(directory.delete() ? R.string.successfully_deleted : R.string.failed_to_delete));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast(mContext.getString(R.string.failed_to_delete));
        }
    }

    /**
     * With a payload present (only from notifyDataItemCount), only the play indicators are
     * refreshed; the text, listeners and selection stay as they were bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HolderScanView) {
                HolderScanView scanView = (HolderScanView) holder;
                initLineCountView(scanView, voiceBeans.get(position), position);  //点击播放的时候更新item view数据
            }
        }
    }


    private void initLineCountView(HolderScanView holderScanView, VoiceBean voiceBean, int position) {
        RefreshView(holderScanView, voiceBean);
    }

    /**
     * Marks every row as changed with a payload, so the rows rebind through the light path and
     * RefreshView repaints the play indicators.
     */
    public void notifyDataItemCount() {//播放和暂停的时候更新item被点击view
        notifyItemRangeChanged(0, getItemCount(), "payload");
    }

    /**
     * Decides the row's play indicator by comparing paths with currentBean. It is called from both
     * full and payload binds.
     */
    private void RefreshView(HolderScanView holderScanView, VoiceBean voiceBean) {  //更新播放和暂停时item view数据
        // TextUtils.equals is null-tolerant, so beans with a null filePath compare without
        // throwing.
        if (currentBean != null && TextUtils.equals(currentBean.filePath, voiceBean.filePath)) {
            holderScanView.imageDian.setImageResource(isPlaying() ? R.mipmap.play_pause_icon2 : R.mipmap.play_continue_icon2);
            // Keeps a reference to the matching row's views; because holders are recycled, these
            // references point at whichever holder last bound the current bean.
            currentPlayBtn = holderScanView.imageDian;
            currentLoadIv = holderScanView.loadIv;
            currentBean = voiceBean;
            // Shows the animated loading image only while the player is set to play.
            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                Glide.with(mContext).load(R.drawable.loading).into(holderScanView.loadIv);
            }
        } else {
            // Clears any loading animation left over from the bean this recycled holder showed
            // before, and shows the folder icon or the idle play icon.
            holderScanView.loadIv.setImageDrawable(null);
            holderScanView.imageDian.setImageResource(voiceBean.isDir ? R.mipmap.doc_flag_icon : R.mipmap.play_continue_icon2);
        }
    }

    /**
     * Polls playback every 400 ms on the app handler. When the player is gone, paused, or its
     * position passes max, it stops rescheduling and resets the current row to idle.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int position = exoPlayer != null ? (int) exoPlayer.getCurrentPosition() : 0;
            boolean playWhenReady = exoPlayer != null && exoPlayer.getPlayWhenReady();
            // For example, with max 5000 and a position of 5200 while playing, this check fails,
            // so the else branch pauses the player, seeks to 0 and restores the play icon.
            if (exoPlayer != null && position <= max && playWhenReady) {
                AppApplication.mHandler.postDelayed(this, 400);
            } else {//恢复初始状态
                // Only true here when the position has run past max, because the other two exits
                // mean the player is null or already paused.
                if (isPlaying()) {
                    exoPlayer.setPlayWhenReady(false);
                    exoPlayer.seekTo(0);
                }
                if (currentPlayBtn != null) {
                    currentPlayBtn.setImageResource(R.mipmap.play_continue_icon2);
                }
                if (currentLoadIv != null) {
                    currentLoadIv.setImageDrawable(null);
                }
            }

        }
    };

    class AMRRunnable implements Runnable {
        String path;

        public AMRRunnable(String path) {
            this.path = path;
        }

        @Override
        public void run() {
        }
    }

    private void playVoice(String file) {//播放当前文件

        try {
            AppApplication.mHandler.removeCallbacks(runnable);
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            max = (int) Utils.getVoiceDuration(file);
            exoPlayer = new SimpleExoPlayer.Builder(mContext).build();
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "vocie"));

            ProgressiveMediaSource mediaSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(file));
            exoPlayer.prepare(mediaSource);
            if (currentPlayBtn != null) {
                currentPlayBtn.setImageResource(R.mipmap.play_pause_icon2);
            }
            if (currentLoadIv != null) {
                Glide.with(mContext).load(R.drawable.loading).into(currentLoadIv);
            }
            play();
            AppApplication.mHandler.postDelayed(runnable, 100);
        } catch (Exception e) {
            e.printStackTrace();
            playStop();
            ToastUtils.showToast(mContext.getString(R.string.abnormal_playback));
        }

    }

    private void changeProgeree(int i) {
        exoPlayer.seekTo(i);
    }

    /**
     * Uses playWhenReady rather than the actual playback state, so a buffering player still counts
     * as playing.
     */
    private boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    /**
     * A toggle that pauses when the player is set to play and otherwise resumes; with no player,
     * it only updates the icons and starts polling.
     */
    public void play() {//继续播放 or 暂停播放
        if (isPlaying()) {
            playPause();
        } else {
            playStart();
        }
    }

    public void playStart() {//继续播放
        if (currentPlayBtn != null) {
            currentPlayBtn.setImageResource(R.mipmap.play_pause_icon2);
        }
        if (currentLoadIv != null) {
            Glide.with(mContext).load(R.drawable.loading).into(currentLoadIv);
        }
        // Removes any pending poll before posting a new one, so repeated starts never run two
        // polling loops at the same time.
        AppApplication.mHandler.removeCallbacks(runnable);
        AppApplication.mHandler.postDelayed(runnable, 100);
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Stops the polling loop too, so it cannot reset the row while playback is paused.
     */
    public void playPause() {//暂停播放
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (currentPlayBtn != null) {
            currentPlayBtn.setImageResource(R.mipmap.play_continue_icon2);
        }
        if (currentLoadIv != null) {
            currentLoadIv.setImageDrawable(null);
        }
        AppApplication.mHandler.removeCallbacks(runnable);
    }

    /**
     * Acts only while playback is requested; it clears currentBean so that the payload rebind,
     * which runs on a later layout pass, paints every row as idle.
     */
    public void playPause2() {//暂停播放
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            notifyDataItemCount();
            exoPlayer.setPlayWhenReady(false);
            currentBean = null;
            AppApplication.mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Releases the player and stops polling, but does not reset row icons; any exception during
     * release is swallowed.
     */
    public void playStop() {//释放播放器
        try {
            AppApplication.mHandler.removeCallbacks(runnable);
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Out-of-range positions are ignored; a valid removal rebinds the whole list, so later rows
     * get their new positions.
     */
    public void removeDataByPosition(int position) {
        if (position >= 0 && position < voiceBeans.size()) {
            voiceBeans.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list itself, so callers share the adapter's data.
     */
    public List<VoiceBean> getList() {
        return voiceBeans;
    }

    @Override
    public int getItemCount() {
        return voiceBeans.size();
    }

    public class HolderScanView extends RecyclerView.ViewHolder {
        ImageView imageDian;
        ImageView loadIv;
        ImageView rightV;
        LinearLayout relayout;
        TextView tvDsc;
        TextView tvSize;
        TextView tvTitle;
        ImageView imageD;

        /**
         * Looks up every row view once so that binds reuse them; setTag lets other code get back
         * to the holder from the row view.
         */
        public HolderScanView(View view) {
            super(view);
            this.imageD = view.findViewById(R.id.image_d);
            this.imageDian = view.findViewById(R.id.image_dian);
            this.loadIv = view.findViewById(R.id.load_iv);
            this.relayout = view.findViewById(R.id.layout);
            this.rightV = view.findViewById(R.id.right_v);
            this.tvDsc = view.findViewById(R.id.tv_dsc);
            this.tvSize = view.findViewById(R.id.tv_size);
            this.tvTitle = view.findViewById(R.id.tv_title);
            view.setTag(this);
        }
    }

    /**
     * Opens a share chooser for one file; it shows a toast and returns when the file is null or
     * missing, and any failure is caught and shown as a toast.
     */
    public void shareAudioFile(File audioFile) {
        try {
            if (audioFile == null || !audioFile.exists()) {
                ToastUtils.showToast(mContext.getString(R.string.shared_music_file_does_not_exist));
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".fileprovider", and it has to match a
                // FileProvider declared for the app, or getUriForFile throws and the catch shows
                // the error toast.
                Uri contentUri = FileProvider.getUriForFile(mContext, AppApplication.instance().getPackageName() + ".fileprovider", audioFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            } else {
                Uri contentUri = Uri.fromFile(audioFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            }
            // The wildcard MIME type lets any receiving app appear in the chooser, whatever the
            // file's format.
            shareIntent.setType("*/*");
            // setFlags replaces any earlier flags, so the read grant is added after it instead of
            // being set before.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 授权临时访问权限
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_music)));


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(mContext.getString(R.string.abnormal_sharing_function));
        }

    }


}
