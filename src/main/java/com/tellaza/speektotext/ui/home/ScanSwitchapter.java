/*
 * Shows audio file entries as RecyclerView rows, each with an icon picked from the file suffix,
 * the file name, and one line joining the formatted size and the modification date-time. The list
 * is held by reference: setList swaps in the caller's list, and clear, addItem and
 * removeDataByPosition then change that same list before notifying. A row tap builds an intent
 * that carries the file path, for the activity chosen by the value given to setSound_type, starts
 * it and finishes the host activity. notifyDataItemCount drives a payload rebind that only
 * refreshes each row's check mark against the shared AppApplication.choose paths.
 */
package com.tellaza.speektotext.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScanSwitchapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full date-time for the description line, rendered in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<VoiceBean> voiceBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private boolean isSettings = false;
    private Context mContext = null;
    /**
     * Pinned to GMT+0 in the constructor so a millisecond count prints as elapsed time with no
     * zone offset added, e.g. 65000 becomes 00:01:05.
     */
    private SimpleDateFormat playFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Operation code read by the row click: 2, 3, 4 and 5 map to the cut, convert, speed and
     * volume screens.
     */
    private int type;

    private long time = 0;

    public ScanSwitchapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        playFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * Stores the given list itself rather than a copy, so later clear, addItem and remove calls
     * also change the caller's list.
     */
    public void setList(List<VoiceBean> voiceBeans) {
        this.voiceBeans = voiceBeans;
        notifyDataSetChanged();
    }

    public void setSetting(boolean isSettings) {
        this.isSettings = isSettings;
        notifyDataSetChanged();
    }

    public void clear() {
        voiceBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and reports only that slot, e.g. with 3 rows the new item is announced at
     * index 3.
     */
    public void addItem(VoiceBean voiceBean) {
        voiceBeans.add(voiceBean);
        notifyItemInserted(voiceBeans.size() - 1);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderScanView(mInflater.inflate(R.layout.voice_sec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initScanView((HolderScanView) holder, voiceBeans.get(position), position);
    }

    private void initScanView(HolderScanView holder, final VoiceBean voiceBean, int position) {
        if (voiceBean == null) {
            return;
        }

        // The mp3 icon is the fallback for "mp3", for any unlisted suffix and for a null suffix,
        // because TextUtils.equals returns false when null is compared with a literal.
        int imageRes = R.mipmap.doc_mp3_icon;

        if (TextUtils.equals(voiceBean.suffix, "m4a")) {
            imageRes = R.mipmap.doc_m4a_icon;
        } else if (TextUtils.equals(voiceBean.suffix, "aac")) {
            imageRes = R.mipmap.doc_aac_icon;
        } else if (TextUtils.equals(voiceBean.suffix, "wav")) {
            imageRes = R.mipmap.doc_wav_icon;
        } else if (TextUtils.equals(voiceBean.suffix, "wma")) {
            imageRes = R.mipmap.doc_wma_icon;
        } else if (TextUtils.equals(voiceBean.suffix, "flac")) {
            imageRes = R.mipmap.doc_flac_icon;
        }
        holder.flagIv.setBackgroundResource(imageRes);
        holder.tvTitle.setText(voiceBean.name);

        String time = dateFormat.format(new Date(voiceBean.time));
        String size = Utils.formatFileSize(voiceBean.size);


        holder.tvDsc1.setText(size + "  " + time);

        // The check mark is hidden on each full bind, but its drawable still follows the
        // selection, so a later payload rebind keeps it consistent.
        holder.gouV.setVisibility(View.GONE);
        holder.gouV.setBackgroundResource(AppApplication.choose.contains(voiceBean.filePath) ? R.mipmap.sec_gou1 : R.mipmap.sec_gou);

        // The listener is reattached on each bind so that it captures the bean now at this
        // position.
        holder.relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (type == 2) {
                    intent = new Intent(mContext, VoiceCutActivity.class);
                    intent.putExtra("path", voiceBean.filePath);
                } else if (type == 3) {
                    intent = new Intent(mContext, VoiceConvertActivity.class);
                    intent.putExtra("path", voiceBean.filePath);
                } else if (type == 4) {
                    intent = new Intent(mContext, VoiceSpeedActivity.class);
                    intent.putExtra("path", voiceBean.filePath);
                } else if (type == 5) {
                    intent = new Intent(mContext, VoiceVolumeActivity.class);
                    intent.putExtra("path", voiceBean.filePath);
                }
                // The picker is finished after the launch so that going back skips it.
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        });
    }


    /**
     * Empty payloads mean a full bind. Any payload only swaps the check-mark drawable and leaves
     * the text, icon and click listener as they were bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HolderScanView) {
                initLineCountView((HolderScanView) holder, voiceBeans.get(position), position);
            }
        }
    }

    private void initLineCountView(HolderScanView holder, VoiceBean voiceBean, int position) {
        holder.gouV.setBackgroundResource(AppApplication.choose.contains(voiceBean.filePath) ? R.mipmap.sec_gou1 : R.mipmap.sec_gou);
    }

    /**
     * Marks every row as changed with a non-empty payload, which routes each rebind through the
     * partial path instead of a full bind.
     */
    public void notifyDataItemCount() {
        this.notifyItemRangeChanged(0, this.getItemCount(), "payload");
    }

    @Override
    public int getItemCount() {
        return voiceBeans.size();
    }


    /**
     * Caches the row views once per inflated layout; setTag lets code that holds the item view get
     * its holder back.
     */
    public class HolderScanView extends RecyclerView.ViewHolder {
        View flagIv;
        TextView tvDsc1, tvTitle;
        RelativeLayout relayout;
        View gouV;

        public HolderScanView(View view) {
            super(view);
            flagIv = view.findViewById(R.id.flag_iv);
            gouV = view.findViewById(R.id.gou_v);
            relayout = view.findViewById(R.id.layout);
            tvDsc1 = view.findViewById(R.id.tv_dsc1);
            tvTitle = view.findViewById(R.id.tv_title);
            view.setTag(this);
        }
    }

    /**
     * Out-of-range positions, including any position on an empty list, are ignored; a valid
     * removal refreshes the whole list instead of playing a single-item removal animation.
     */
    public void removeDataByPosition(int position) {
        if (position < 0 || position >= voiceBeans.size()) {
            return;
        }
        voiceBeans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it do not trigger the adapter's
     * notifications.
     */
    public List<VoiceBean> getList() {
        return this.voiceBeans;
    }


    public void setSound_type(int sound_type) {
        type = sound_type;
    }
}
