/*
 * Progress bar with a percent label that advances itself on a posted tick: fast until a caller-set
 * limit and slower past it. Unless the limit is 100, the value is held at 98 at most. Once the
 * value passes 100, the tick calls the deleteListener and stops reposting. start() and cancel()
 * manage the single posted runnable, and the setters change pace, step, limit or value while it
 * runs.
 */
package com.tellaza.speektotext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellaza.speektotext.R;

public class LoadingView extends SimpleLinearLayout {
    public interface deleteListener {
        void onDone();
    }

    ProgressBar seekBar;

    TextView progressTv;
    private deleteListener listener;
    /**
     * time_speed is the next tick delay in ms, add the step per tick, current the shown percent,
     * delay_time the delay at or above the limit, and limit the target the tick hurries toward.
     */
    private int time_speed = 1000;
    private int add = 1;
    private int current = 0;
    private int delay_time = 1000;
    private int limit = 0;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.dialog_loading_edit, this);
        seekBar = contentView.findViewById(R.id.seekBar);
        progressTv = contentView.findViewById(R.id.progress_tv);
        // The 0 to 100 range matches the percent that the tick writes.
        seekBar.setProgress(0);
        seekBar.setMax(100);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Below the limit the delay is 100 ms; at or above it, delay_time is used. With limit
            // 100 the delay becomes 50 ms and 5 more is added each tick. E.g. with limit 100, add
            // 1 and current 94, the value becomes 100 and shows 100%. The next tick makes 106,
            // which is not shown, and the one after that calls onDone.
            if (current < 101) {
                if (current < limit) {
                    time_speed = 100;
                    current += add;
                } else {
                    time_speed = delay_time;
                    current += add;
                }
                if (limit == 100) {
                    time_speed = 50;
                    current += 5;
                }
                if (current > 98 && limit != 100) {
                    current = 98;
                }
                if (current < 101) {
                    seekBar.setProgress(current);
                    progressTv.setText(current + "%");
                }

                // The loop also stops once the view is no longer shown, and then onDone is not
                // called.
                if (isShown()) {
                    postDelayed(this, time_speed);
                }
            } else {
                if (listener != null) {
                    listener.onDone();
                }
            }
        }
    };

    /**
     * Removing the runnable first leaves at most one pending tick, so repeated starts do not speed
     * up the bar.
     */
    public void start() {
        removeCallbacks(runnable);
        post(runnable);
    }

    public void cancel() {
        removeCallbacks(runnable);
    }

    public void setTimeDelay(int timeDelay) {
        this.delay_time = timeDelay;
    }

    public void setListener(deleteListener listener) {
        this.listener = listener;
    }

    /**
     * Picks pace and step from fileSize. Below 102,400 the step is 2; e.g. 2,000,000 falls under
     * 5,120,000, giving 500 and step 1. A later show with a time delay replaces the pace.
     */
    public void setSpeedAdd(long fileSize) {
        if (fileSize < 100 * 1024) {
            time_speed = 100;
            add = 2;
        } else if (fileSize < 50 * 1024) {
            time_speed = 100;
            add = 1;
        } else if (fileSize < 1000 * 1024) {
            time_speed = 200;
            add = 1;
        } else if (fileSize < 5000 * 1024) {
            time_speed = 500;
            add = 1;
        } else if (fileSize < 10000 * 1024) {
            time_speed = 1000;
            add = 1;
        } else if (fileSize < 50000 * 1024) {
            time_speed = 5000;
            add = 1;
        } else {
            time_speed = 10000;
            add = 1;
        }
        // The tick overwrites time_speed, so the pace chosen here is kept as the one at or above
        // the limit.
        delay_time = time_speed;
    }

    public void setLimit(int limit) {
        // If current is behind, it jumps to five below the new limit; e.g. at 30 with limit 60 it
        // becomes 55, and ticks climb quickly from there.
        if (current < (limit - 5)) {
            current = (limit - 5);
        }
        this.limit = limit;
    }

    /**
     * Changes only the target; current keeps its value.
     */
    public void setNormLimit(int limit) {
        this.limit = limit;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setViewProgress(int viewProgress) {
        seekBar.setProgress(viewProgress);
        progressTv.setText(viewProgress + "%");
    }
}
