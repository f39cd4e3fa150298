/*
 * Builds a title bar by inflating a layout into this FrameLayout and filling its centre text, back
 * label and right text from the "title" XML attributes. The back image finishes the hosting
 * Activity by default. back() and right() let callers set other click handlers, and setBackImage
 * swaps the icon. The context must be an Activity, because the default handler casts it to one.
 */
package com.tellaza.speektotext.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaza.speektotext.R;

public class TitleView extends FrameLayout {

    private String name;
    private String backText;
    private String rightName;
    private boolean backVisiable;
    public TextView tvName;
    public TextView tvRight;
    private ImageView back;
    public TextView backName;
    Context mContext;

    public TitleView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TitleView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All three constructors call this. The attributes are read and the TypedArray is recycled
     * before the layout is inflated. A string attribute that isn't set gives null text, and
     * backShow defaults to false.
     */
    private void init(final Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title);
        name = a.getString(R.styleable.title_name);
        backText = a.getString(R.styleable.title_backText);
        rightName = a.getString(R.styleable.title_rightName);
        backVisiable = a.getBoolean(R.styleable.title_backShow, false);
        // Recycling hands the TypedArray back to the system, so the array must not be read after
        // this line.
        a.recycle();
        // Passing this as the root attaches the layout's views as children, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        tvName = findViewById(R.id.title_name);
        tvRight = findViewById(R.id.right);
        back = findViewById(R.id.back);
        backName = findViewById(R.id.back_name);
        tvName.setText(name);
        backName.setText(backText);
        tvRight.setText(rightName);
        if (backVisiable) {
            back.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hidden back image's layout space, where GONE would remove it.
            back.setVisibility(INVISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * A non-null listener replaces the default finish handler. A null listener sets no handler; it
     * finishes the Activity immediately.
     */
    public void back(OnClickListener l) {
        if (l != null) {
            back.setOnClickListener(l);
        } else {
            ((Activity) mContext).finish();
        }
    }

    public void right(OnClickListener l) {
        tvRight.setOnClickListener(l);
    }

    /**
     * This shows the image even when backShow was false.
     */
    public void setBackImage(int id) {
        back.setImageResource(id);
        back.setVisibility(View.VISIBLE);
    }
}
