/*
 * RecyclerView that creates its own linear layout manager, default animator and ScandocAdapter in
 * the constructor. It exposes the adapter's list operations as pass-through calls, so callers need
 * not touch the adapter directly.
 */
package com.tellaza.speektotext.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.ui.dashboard.ScandocAdapter;

import java.util.List;

public class DocRecyclerView extends RecyclerView {
    public ScandocAdapter adapter;
    public int price;
    private Context mContext;

    /**
     * This is the only constructor, so the view must be created with an AttributeSet, as when
     * inflated from XML. setHasFixedSize(true) tells RecyclerView that content changes do not
     * alter the view's own size.
     */
    public DocRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutManager(new MyLinearLayoutManager(context));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter = new ScandocAdapter(mContext));
    }

    public void setRecycleList(List<VoiceBean> list) {
        adapter.setList(list);
    }

    public void addItem(VoiceBean voiceBean) {
        adapter.addItem(voiceBean);
    }

    public void setSetting(boolean boo) {
        adapter.setSetting(boo);
    }

    public void clearData() {
        adapter.clear();
    }

    /**
     * The adapter is set in the constructor, but the field is public and can be set to null, which
     * this guard turns into 0.
     */
    public int getCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        } else {
            return 0;
        }
    }
}
