/*
 * Lists audio files with a check mark that the user toggles by tapping a row. The selection is not
 * kept in the adapter but in the shared AppApplication.choose collection, keyed by file path, so
 * it survives rebinding and other screens can see it. Each toggle also posts the tapped VoiceBean
 * on the LiveDataBus channel "choose" so observers can react. notifyDataItemCount lets a caller
 * redraw only the check marks after the selection changes elsewhere.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Context;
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
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScanSecdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private boolean isSettings = false;
    private List<VoiceBean> voiceBeans = new ArrayList<VoiceBean>();
    private SimpleDateFormat playFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Shows each row's time value as a full date and time in the device's default time zone,
     * unlike the GMT-based playFormat.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Context mContext = null;
    private long time = 0;

    public ScanSecdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        playFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

    }

    /**
     * Keeps the caller's list, not a copy, so clear() and removeDataByPosition change that list
     * too.
     */
    public void setList(List<VoiceBean> list) {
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


    public void addItem(VoiceBean voiceBean) {
        voiceBeans.add(voiceBean);
        notifyItemInserted(voiceBeans.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.voice_sec_item, parent, false);
        return new HolderScanView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initScanView((HolderScanView) holder, voiceBeans.get(position), position);
    }

    private void initScanView(HolderScanView holderScanView, VoiceBean voiceBean, int pos) {
        if (voiceBean != null) {
            // Uses the same suffix-to-icon choice as the merge list, but sets the icon as a
            // background; unmatched suffixes get the mp3 icon.
            holderScanView.flagIv.setBackgroundResource(TextUtils.equals(voiceBean.suffix, "m4a") ? R.mipmap.doc_m4a_icon :
                    TextUtils.equals(voiceBean.suffix, "aac") ? R.mipmap.doc_aac_icon :
                            TextUtils.equals(voiceBean.suffix, "wav") ? R.mipmap.doc_wav_icon :
                                    TextUtils.equals(voiceBean.suffix, "wma") ? R.mipmap.doc_wma_icon :
                                            TextUtils.equals(voiceBean.suffix, "flac") ? R.mipmap.doc_flac_icon : R.mipmap.doc_mp3_icon);
            holderScanView.tvTitle.setText(voiceBean.name);
            String time = dateFormat.format(new Date(voiceBean.time));
            String size = Utils.formatFileSize(voiceBean.size);
            holderScanView.tvDsc1.setText(size+"  "+time);
            // The check mark is recomputed from the shared selection on every bind, so a recycled
            // row never shows the previous file's state.
            holderScanView.gouV.setBackgroundResource(AppApplication.choose.contains(voiceBean.filePath)? R.mipmap.sec_gou1:R.mipmap.sec_gou);
            holderScanView.relayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the path in the shared selection and updates this row's mark at
                    // once, without notifying the adapter.
                    if (AppApplication.choose.contains(voiceBean.filePath)){
                        AppApplication.choose.remove(voiceBean.filePath);
                        holderScanView.gouV.setBackgroundResource(R.mipmap.sec_gou);
                    }else {
                        holderScanView.gouV.setBackgroundResource(R.mipmap.sec_gou1);
                        AppApplication.addChoose(voiceBean.filePath);
                    }

                    // setValue must run on the main thread, which holds inside a click handler,
                    // and observers receive the bean after the selection has already been updated.
                    LiveDataBus.get().with("choose").setValue(voiceBean);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; any payload, such as the one sent by
        // notifyDataItemCount, refreshes only the check mark.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HolderScanView) {
                initLineCountView((HolderScanView) holder, voiceBeans.get(position), position);
            }
        }
    }

    private void initLineCountView(HolderScanView holderScanView, VoiceBean voiceBean, int pos) {
        holderScanView.gouV.setBackgroundResource(AppApplication.choose.contains(voiceBean.filePath)? R.mipmap.sec_gou1:R.mipmap.sec_gou);

    }

    /**
     * Marks every row as changed with a payload, so each row redraws only its check mark from the
     * shared selection and keeps its text and listeners.
     */
    public void notifyDataItemCount() {
        notifyItemRangeChanged(0, getItemCount(), "payload");
    }


    /**
     * Out-of-range positions, including -1, are ignored instead of throwing.
     */
    public void removeDataByPosition(int position) {
        if (position >= 0 && position < voiceBeans.size()) {
            voiceBeans.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<VoiceBean> getList() {
        return voiceBeans;
    }

    @Override
    public int getItemCount() {
        return voiceBeans.size();
    }

    public class HolderScanView extends RecyclerView.ViewHolder {

        View flagIv,gouV;
        TextView tvTitle,tvDsc1;
        RelativeLayout relayout;



        public HolderScanView(View itemView) {
            super(itemView);
            flagIv = itemView.findViewById(R.id.flag_iv);
            gouV = itemView.findViewById(R.id.gou_v);
            relayout = itemView.findViewById(R.id.layout);
            tvDsc1 = itemView.findViewById(R.id.tv_dsc1);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setTag(this);
        }


    }

}
