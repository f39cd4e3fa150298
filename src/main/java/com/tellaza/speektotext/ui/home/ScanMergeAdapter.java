/*
 * Lists the audio files chosen for merging and lets the user reorder them with up and down
 * buttons. The adapter owns the current order: getList returns the same list the buttons
 * rearrange, so a caller reading it after reordering gets the files in their displayed order. Each
 * row shows a format icon, the name, the size and the play length.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class ScanMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private boolean isSettings = false;
    private ArrayList<VoiceBean> voiceBeans = new ArrayList<VoiceBean>();
    /**
     * Formats a play length in milliseconds as a clock time. The GMT zone set in the constructor
     * keeps the offset at zero, so 95000 ms prints as 00:01:35, and a length of 24 hours or more
     * wraps back to 00.
     */
    private SimpleDateFormat playFormat = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Context mContext = null;

    public ScanMergeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        playFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

    }

    /**
     * Keeps the caller's list itself, not a copy, so later swaps and clear() act on that same
     * list.
     */
    public void setList(ArrayList<VoiceBean> list) {
        voiceBeans = list;
        notifyDataSetChanged();
    }

    public void setSetting(boolean is) {
        isSettings = is;
        notifyDataSetChanged();
    }

    public void clear() {
        voiceBeans.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends to the end and notifies only that row, so RecyclerView can animate the insert.
     */
    public void addItem(VoiceBean voiceBean) {
        voiceBeans.add(voiceBean);
        notifyItemInserted(voiceBeans.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.voice_merge_item, parent, false);
        return new HolderScanView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initScanView((HolderScanView) holder, voiceBeans.get(position), position);
    }

    private void initScanView(HolderScanView holderScanView, VoiceBean voiceBean, int pos) {
        if (voiceBean != null) {
            // The icon is picked by an exact lowercase suffix match; any other suffix, including
            // mp3 or null, falls back to the mp3 icon.
            holderScanView.flagIv.setImageResource(TextUtils.equals(voiceBean.suffix, "m4a") ? R.mipmap.doc_m4a_icon :
                    TextUtils.equals(voiceBean.suffix, "aac") ? R.mipmap.doc_aac_icon :
                            TextUtils.equals(voiceBean.suffix, "wav") ? R.mipmap.doc_wav_icon :
                                    TextUtils.equals(voiceBean.suffix, "wma") ? R.mipmap.doc_wma_icon :
                                            TextUtils.equals(voiceBean.suffix, "flac") ? R.mipmap.doc_flac_icon : R.mipmap.doc_mp3_icon);
            holderScanView.tvTitle.setText(voiceBean.name);
            String time = playFormat.format(new Date(voiceBean.playtime));
            String size = Utils.formatFileSize(voiceBean.size);
            holderScanView.tvDsc1.setText(size+"  "+time);
            // Moves this file one place down by swapping it with the next one, and the last row
            // stays put. The full refresh rebinds every row, so each listener again captures its
            // current position.
            holderScanView.bottomIv.setOnClickListener(v->{
                if(pos!=getItemCount()-1){
                    Collections.swap(voiceBeans, pos, pos+1);
                    notifyDataSetChanged();
                }
            });

            // Moves this file one place up by swapping it with the previous one; the first row
            // cannot move higher.
            holderScanView.topIv.setOnClickListener(v->{
                if(pos!=0){
                    Collections.swap(voiceBeans, pos, pos-1);
                    notifyDataSetChanged();
                }
            });


        }
    }

    public ArrayList<VoiceBean> getList() {
        return voiceBeans;
    }

    @Override
    public int getItemCount() {
        return voiceBeans.size();
    }

    public class HolderScanView extends RecyclerView.ViewHolder {

        ImageView flagIv,topIv,bottomIv;
        TextView tvTitle,tvDsc1;
        RelativeLayout relayout;

        public HolderScanView(View itemView) {
            super(itemView);
            bottomIv = itemView.findViewById(R.id.bottom_iv);
            flagIv = itemView.findViewById(R.id.flag_iv);
            relayout = itemView.findViewById(R.id.layout);
            topIv = itemView.findViewById(R.id.top_iv);
            tvDsc1 = itemView.findViewById(R.id.tv_dsc1);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setTag(this);
        }
    }
}
