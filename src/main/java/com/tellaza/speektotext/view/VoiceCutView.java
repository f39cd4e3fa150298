/*
 * Wraps the seek bar from layout_voice_cut_view and turns the times it reports into three text
 * labels and FloatListener callbacks. initViews runs from the base constructor and finds the bar.
 * initView must be called afterwards to pass the total duration and to register the listener that
 * formats start, end and selected length as HH:mm:ss. setProgressLow/High pass percentages through
 * to the bar.
 */
package com.tellaza.speektotext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.DensityUtil;
import com.tellaza.speektotext.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VoiceCutView extends SimpleLinearLayout {
    private int max;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private int width;
    SeekTPressure seekBar;
    float start;
    float end;

    public VoiceCutView(Context context) {
        super(context);
        this.mContext = context;
    }

    public VoiceCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * SimpleLinearLayout's constructors call this, once.
     */
    public void initViews() {
        // This runs from the base constructor before this class's field initializers, so format is
        // not yet assigned here; only fields set in this method are usable.
        contentView = inflate(mContext, R.layout.layout_voice_cut_view, this);
        seekBar = contentView.findViewById(R.id.seek_bar);
    }

    public void initView(VoiceCutView.FloatListener floatListener, int max, TextView tv1, TextView tv2, TextView tv3) {
        this.max = max;
        width = Utils.getWidth(mContext) - DensityUtil.dip2px(mContext, 48);
        // With GMT+0, a Date built from a millisecond count formats as elapsed time: 75.5 s
        // becomes 75500 ms, shown as 00:01:15.
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        seekBar.setMaxTime(max);
        seekBar.setOnSeekBarListener(new SeekTPressure.OnSeekBarListener() {
            @Override
            public void onTime(float newStart, float newEnd) {
                // Labels and the stored times update only when a FloatListener was passed in.
                if (floatListener != null) {
                    floatListener.onTime(newStart, newEnd);

                    // onFloat fires only when both previous values are positive. It does not fire
                    // on the first report, where both are still 0, and then fires once for each
                    // value that changed.
                    if (start > 0 && end > 0 ) {
                        if (start != newStart) floatListener.onFloat(newStart);
                        if (end != newEnd) floatListener.onFloat(newEnd);
                    }
                    // Stored after the comparison so the next call compares against this call's
                    // values.
                    start = newStart;
                    end = newEnd;
                    tv1.setText("开始："+format.format(new Date((int) (newStart * 1000))));
                    tv2.setText("结束："+format.format(new Date((int) (newEnd * 1000))));
                    // Selected length: start 12.0 and end 30.0 give 18000 ms, shown as 00:00:18.
                    tv3.setText("已选："+format.format(new Date((int) ((newEnd - newStart) * 1000))));
                }
            }

            @Override
            public void onProgresse(boolean b) {

            }
        });
    }

    public void setProgressLow(double progress) {
        seekBar.setProgressLow(progress);
    }

    public void setProgressHigh(double progress) {
        // Only the high value is capped at 100; the low value passes through as given.
        if (progress > 100) progress = 100;
        seekBar.setProgressHigh(progress);
    }

    public interface FloatListener{
        void onFloat(float value);
        void onTime(float start, float end);
    }
}
