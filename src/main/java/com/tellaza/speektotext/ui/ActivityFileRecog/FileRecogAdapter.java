/*
 * Binds VoiceBean entries to rows of R.layout.item_file_recog that show the file name, the
 * formatted size and the last-modified time, and reports taps through FileRecogAdapterListener. A
 * tap on the ivMore view calls onClick, and a tap elsewhere on the row calls onPlay.
 * FileRecogActivity supplies the data through setList and the listener through setListener.
 */
package com.tellaza.speektotext.ui.ActivityFileRecog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.util.TimeUtils;
import com.tellaza.speektotext.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FileRecogAdapter extends RecyclerView.Adapter<FileRecogAdapter.ViewHodler> {
    /**
     * Starts empty, so getItemCount returns 0 before the first setList.
     */
    List<VoiceBean> list = new ArrayList<>();

    private final Context context;

    public FileRecogAdapter( Context context) {
        this.context = context;
    }

    public void setListener(FileRecogAdapterListener listener) {
        this.listener = listener;
    }
    FileRecogAdapterListener listener;


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_recog, parent, false);
        return new ViewHodler(v);
    }

    /**
     * Keeps the caller's list object rather than copying it and redraws every row, so later
     * changes to that list appear when rows are next bound.
     */
    public void setList(List<VoiceBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        VoiceBean info = list.get(position);
        holder.title.setText(info.name);
        String formatFileSize = Utils.formatFileSize(info.size);
        // Size and time are the byte count and the last-modified milliseconds stored by the scan,
        // shown as size text plus a yyyy-MM-dd HH:mm:ss timestamp.
        holder.des.setText(formatFileSize + " " + TimeUtils.convertLongToTime(info.time, "yyyy-MM-dd HH:mm:ss"));
        // Both listeners are set again on every bind, so a recycled holder reports the VoiceBean
        // bound now and not the one it showed before; while no listener is set, taps are ignored.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(info);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPlay(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView title;
        TextView des;
        ImageView ivMore;
        ImageView ivPlay;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            des = itemView.findViewById(R.id.des);
            ivMore = itemView.findViewById(R.id.fun);
            ivPlay = itemView.findViewById(R.id.iv);
        }
    }

    public interface FileRecogAdapterListener{
        void onPlay(VoiceBean file);
        void onClick(VoiceBean file);
    }
}
