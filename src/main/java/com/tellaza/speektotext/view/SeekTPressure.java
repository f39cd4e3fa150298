/*
 * A horizontal two-thumb range selector that draws a track in three parts around a low and a high
 * thumb, moves the touched thumb on drag, and reports the chosen range. Both positions are kept as
 * pixel offsets from the left edge that run from mThumbWidth to mThumbWidth + mDistance, and
 * percentages from 0 to 100 map onto them as progress / 100 * mDistance + mThumbWidth. onMeasure
 * rebuilds the offsets from the stored percentages, so progress set before layout survives the
 * first measure. Touch handling in onTouchEvent keeps low at or below high and sends percentages
 * to OnSeekBarChangeListener. Each onDraw sends scaled times to OnSeekBarListener.
 */
package com.tellaza.speektotext.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.DensityUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class SeekTPressure extends View {

    /**
     * The empty state set clears the pressed look, and STATE_PRESSED is applied only to the thumb
     * hit on ACTION_DOWN.
     */
    private static final int[] STATE_NORMAL = {};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed,
            android.R.attr.state_window_focused,};
    private Drawable mThumbLow;
    private Drawable mThumbHigh;
    /**
     * Set in the constructor to 1.5 times the thumb drawable's width; it is also the margin kept
     * free at each end of the track.
     */
    public int mThumbWidth;
    public int mThumbHeight;
    /**
     * These are the area codes from getAreaFlag, and only CLICK_ON_LOW and CLICK_ON_HIGH make a
     * later ACTION_MOVE change an offset.
     */
    private static final int CLICK_INVAILD = 0;
    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;

    /**
     * These draw the track left of the low thumb, right of the high thumb and between the thumbs;
     * the left and right parts use the same resource.
     */
    private Drawable leftScrollBarBg;
    private Drawable rihgtScrollBarBg;
    private Drawable hasScrollBarBg;

    private OnSeekBarChangeListener mBarChangeListener;
    private OnSeekBarListener mBarListener;

    /**
     * 滑动条的总宽度和高度
     **/
    private int mScollBarWidth;
    private int mScollBarHeight;

    /**
     * 滑动条的偏移
     **/
    private double mOffsetLow = 0;
    private double mOffsetHigh = 0;
    /**
     * This is width minus two thumb widths, set in onMeasure and 0 before it, e.g. width 500 and
     * thumb width 30 give 440.
     */
    private int mDistance = 0;
    private int mThumbMarginTop = 30;

    private static final String TAG = "SeekBarPressure";
    /**
     * Chosen on ACTION_DOWN and kept for the moves that follow, so a drag never switches thumbs.
     */
    private int mFlag = CLICK_INVAILD;
    /**
     * These hold percentages, not pixels, so each measure can map them onto the current width.
     */
    private double defaultScreenLow = 0.0d;
    private double defaultScreenHigh = 100.0d;
    private boolean isEdit = false;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Set by setMaxTime, it scales the track fractions passed to onTime in onDraw.
     */
    private int max;

    public SeekTPressure(Context context) {
        this(context, null);
    }

    public SeekTPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekTPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        leftScrollBarBg = resources.getDrawable(R.drawable.seek_czy_bar_bg4);
        rihgtScrollBarBg = resources.getDrawable(R.drawable.seek_czy_bar_bg4);
        hasScrollBarBg = resources.getDrawable(R.mipmap.voice2_bg);

        mThumbLow = resources.getDrawable(R.mipmap.c_bar);
        mThumbHigh = resources.getDrawable(R.mipmap.c_bar);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        // Track and thumb are both 250dp tall, so onDraw's track top works out to 0 and the track
        // fills the thumb's height.
        mScollBarHeight = DensityUtil.dip2px(context, 250);
        mThumbWidth = (int) (mThumbLow.getIntrinsicWidth() * 1.5);
        mThumbHeight = DensityUtil.dip2px(context, 250);
        mThumbMarginTop = 0;
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthsize = measureWidth(widthMeasureSpec);
        mScollBarWidth = widthsize;
        // Example: width 500, thumb width 30 and low at 25% give mDistance 440 and mOffsetLow 110
        // + 30 = 140.
        mDistance = (mScollBarWidth - mThumbWidth * 2);
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth;
        mOffsetHigh = formatDouble(defaultScreenHigh / 100 * mDistance) + mThumbWidth;
        // The height ignores heightMeasureSpec and is the thumb height plus top margin plus 2
        // pixels.
        setMeasuredDimension(widthsize, mThumbHeight + mThumbMarginTop + 2);
    }

    public void setMaxTime(int max) {
        this.max = max;
    }

    /**
     * Returns the spec size whatever the mode.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        return specSize;
    }

    /**
     * AT_MOST and UNSPECIFIED both keep the default of 100, and only EXACTLY takes the spec size.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 100;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {

        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the track vertically on the thumbs.
        int top = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;
        int bottom = top + mScollBarHeight;
        leftScrollBarBg.setBounds(0, top, (int) mOffsetLow, bottom);
        leftScrollBarBg.draw(canvas);
        rihgtScrollBarBg.setBounds((int) mOffsetHigh, top, mScollBarWidth, bottom);
        rihgtScrollBarBg.draw(canvas);
        // The middle part is drawn last, over the two outer parts.
        hasScrollBarBg.setBounds((int) mOffsetLow, top, (int) mOffsetHigh, bottom);
        hasScrollBarBg.draw(canvas);

        // The low thumb spans [mOffsetLow - width, mOffsetLow] and the high one [mOffsetHigh,
        // mOffsetHigh + width], so at equal offsets they touch edge to edge without overlapping.
        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth),
                mThumbMarginTop,
                (int) (mOffsetLow), mThumbMarginTop + mThumbHeight);
        mThumbLow.draw(canvas);

        mThumbHigh.setBounds((int) mOffsetHigh, mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth), mThumbMarginTop + mThumbHeight);

        mThumbHigh.draw(canvas);
        // Fractions run from 0 to 1, e.g. offset 140 with mDistance 440 gives 0.25, and with max
        // 60000 onTime gets 15.0 for low.
        double lowFraction = (mOffsetLow - mThumbWidth) / mDistance;
        double highFraction = (mOffsetHigh - mThumbWidth) / mDistance;
        if (mBarListener != null) {
            mBarListener.onTime((float) (lowFraction * max / 1000), (float) (highFraction * max / 1000));
        }
    }

    /**
     * Rounds half-up to two decimals, e.g. 110.456 becomes 110.46.
     */
    public static double formatDouble(double d){
        BigDecimal bg = new BigDecimal(d);
        double doubleValue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return doubleValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                // isEdit is reset only when a change listener is set.
                isEdit = false;
            }
            mFlag = getAreaFlag(event);
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example with width 500 and thumb width 30: x 20 pins low to 30, x 480 pins both to
            // 470, and x 300 with high at 250 also pushes high up to 300.
            if (mFlag == CLICK_ON_LOW) {//滑动左边
                if (event.getX() < 0 || event.getX() <= mThumbWidth) {
                    mOffsetLow = mThumbWidth;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth) {
                    mOffsetLow = mDistance + mThumbWidth;
                    mOffsetHigh = mDistance + mThumbWidth;//需要强制覆盖
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        mOffsetHigh = mOffsetLow > (mDistance + mThumbWidth) ? (mDistance + mThumbWidth)
                                : mOffsetLow;
                    }
                }

            } else if (mFlag == CLICK_ON_HIGH) {//滑动右边
                // A finger left of the first thumb width collapses both thumbs to the start, while
                // inside the track the high thumb follows the finger and pushes low down if it
                // passes it.
                if (event.getX() < mThumbWidth) {
                    mOffsetLow = mThumbWidth;//需要强制覆盖
                    mOffsetHigh = mThumbWidth;//需要强制覆盖
                } else if (event.getX() > mScollBarWidth - mThumbWidth) {
                    mOffsetHigh = mDistance + mThumbWidth;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        mOffsetLow = mOffsetHigh < mThumbWidth ? mThumbWidth : mOffsetHigh;
                    }
                }
            }
            refresh();
            // Reports the thumbs as percentages of the track, the unit of setProgressLow/High.
            if (mBarChangeListener != null) {
                // Example: offsets 140 and 470 with mDistance 440 report 25 and 100.
                mBarChangeListener.onProgressChanged(this, (mOffsetLow - mThumbWidth) * 100 / mDistance,
                        (mOffsetHigh - mThumbWidth) * 100 / mDistance);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, sent when a parent takes the gesture over, ends the drag as an up does.
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);

            if (mBarChangeListener != null) {
                // Runs on both ACTION_UP and ACTION_CANCEL, after the thumbs leave the pressed
                // state.
                mBarChangeListener.onProgressAfter();
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Each thumb's hit zone is twice the thumb width, centred on its offset, and low is tested
     * first, so when the thumbs meet a touch in both zones picks low. Example: both offsets at 200
     * with width 30 means x 215 returns CLICK_ON_LOW.
     */
    public int getAreaFlag(MotionEvent event) {
        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop + mThumbHeight;
        if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= (mOffsetLow - mThumbWidth) && event.getX() <= (mOffsetLow + mThumbWidth)) {

            return CLICK_ON_LOW;
        }
        if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= (mOffsetHigh - mThumbWidth)
                && event.getX() <= (mOffsetHigh + mThumbWidth)) {
            return CLICK_ON_HIGH;
        }

        if (event.getY() >= top && event.getY() <= bottom) {

            // Empty track is split at the midpoint of the two offsets, with the left half counting
            // as the low area.
            if (event.getX() >= 0 && event.getX() < (mOffsetLow - mThumbWidth)) {
                return CLICK_IN_LOW_AREA;
            } else if (event.getX() > (mOffsetLow + mThumbWidth) && event.getX() <= (mOffsetLow + mOffsetHigh) / 2) {
                return CLICK_IN_LOW_AREA;
            }
        }
        if (event.getY() >= top && event.getY() <= bottom) {
            if (event.getX() > (mOffsetLow + mOffsetHigh) / 2 && event.getX() < (mOffsetHigh - mThumbWidth)) {
                return CLICK_IN_HIGH_AREA;
            } else if (event.getX() > (mOffsetHigh + mThumbWidth) && event.getX() <= mScollBarWidth) {
                return CLICK_IN_HIGH_AREA;
            }
        }

        // Any point outside the view's width or the thumb band is CLICK_OUT_AREA, and leftover
        // points such as the exact zone edges give CLICK_INVAILD.
        if (event.getX() < 0 || event.getX() > mScollBarWidth || event.getY() < top || event.getY() > bottom) {
            return CLICK_OUT_AREA;
        }

        return CLICK_INVAILD;
    }

    /**
     * The invalidate leads to onDraw, which in turn calls onTime.
     */
    private void refresh() {
        invalidate();

    }

    /**
     * The percentage is not clamped and is stored so the next onMeasure maps it again, e.g. 50
     * with mDistance 440 sets the offset to 250 when the thumb width is 30.
     */
    public void setProgressLow(double progress) {
        defaultScreenLow = progress;
        mOffsetLow = formatDouble(progress / 100 * mDistance) + mThumbWidth;
        isEdit = true;
        refresh();
    }

    public void setProgressHigh(double progress) {
        defaultScreenHigh = progress;
        mOffsetHigh = formatDouble(progress / 100 * mDistance) + mThumbWidth;
        isEdit = true;
        refresh();
    }

    /**
     * With L and H as the offsets minus the thumb width, reports true only when L <= time < H,
     * e.g. L 110 and H 440 give true for 200 and false for 100 or 440.
     */
    public void setProgressX(int time) {
        if (mBarListener != null) {
            if (((mOffsetHigh - mThumbWidth) - time > (mOffsetHigh - mThumbWidth) - (mOffsetLow - mThumbWidth))
                    || (((mOffsetHigh - mThumbWidth) - time) <= 0)) {
                mBarListener.onProgresse(false);
            } else {
                mBarListener.onProgresse(true);
            }
        }
    }

    /**
     * Only one listener of each kind is held, and setting a new one replaces the old.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        mBarChangeListener = mListener;
    }

    public void setOnSeekBarListener(OnSeekBarListener  mListener) {
        mBarListener = mListener;
    }


    /**
     * 通知用户自己去处理逻辑，以下三个方法是该控件需要的一些条件
     */
    public interface OnSeekBarChangeListener {
        /**
         * Both values are percentages of the track, from 0 to 100.
         */
        void onProgressChanged(SeekTPressure mSeekBarPressure, double progressLow, double progressHigh);

        /**
         * Sent on ACTION_DOWN, before the thumb is hit-tested.
         */
        void onProgressBefore();

        void onProgressAfter();
    }

    public interface OnSeekBarListener {
        /**
         * Sent on every draw with each track fraction times max divided by 1000.
         */
        void onTime(float Low, float high);

        /**
         * Receives the in-range result worked out by setProgressX.
         */
        void onProgresse(boolean boo);
    }
}
