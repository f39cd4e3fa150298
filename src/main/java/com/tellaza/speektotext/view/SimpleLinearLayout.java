/*
 * Base LinearLayout that stores the context, starts isPreparingData at false and then calls the
 * overridable initViews hook from both constructors, so subclasses set up their content before
 * their own constructor bodies run.
 */
package com.tellaza.speektotext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleLinearLayout extends LinearLayout {
    protected Context mContext;
    protected View contentView;
    protected AtomicBoolean isPreparingData;

    public SimpleLinearLayout(Context context) {
        super(context);
        isPreparingData = new AtomicBoolean(false);
        this.mContext = context;
        initViews();
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPreparingData = new AtomicBoolean(false);
        this.mContext = context;
        initViews();
    }

    public void initViews() {
    }
}
