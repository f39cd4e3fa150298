/*
 * Draws a horizontal range selector with two thumbs over a three-part bar and turns the thumb
 * positions into a start and end time. Pixel positions live in mOffsetLow and mOffsetHigh.
 * onMeasure derives the track length mDistance from the width and places both thumbs from the
 * stored percentages. Touch events move the thumbs and request a redraw, and each onDraw then
 * passes the resulting times to OnSeekBarListener if one is set. Drags are also reported to
 * OnSeekBarChangeListener as percentages, the same unit that setProgressLow/High take and store
 * for later measure passes.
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

/**
 * 双滑块的SeekBar，用左右两个滑块选择一个时间区间，并限制滑动的极限值
 */
public class SeekTimePressure extends View {
    private static final String TAG = "SeekBarPressure";
    // 正常状态集合，被点击后的状态集合
    private static final int[] STATE_NORMAL = {};
    /**
     * Applied to the thumb under the finger on ACTION_DOWN, and replaced by STATE_NORMAL on up or
     * cancel.
     */
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_window_focused};
    // 点击标识常量，用以记录当前点击位置：无效区域,低滑块,高滑块,低进度条区域,高进度条区域,区域外
    private static final int CLICK_INVAILD = 0;
    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    /**
     * The two area values are only recorded in mFlag; ACTION_MOVE acts on the two thumb values
     * alone, so a drag that starts on the bar moves nothing.
     */
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;
    /**
     * onDraw multiplies this by each thumb's fraction of the track and divides by 1000, so with
     * max in milliseconds the times sent to onTime are in seconds.
     */
    private int max;
    /**
     * The constructor sets GMT+0 on it so a millisecond count formats as elapsed hours, minutes
     * and seconds rather than local clock time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public int mThumbWidth;
    public int mThumbHeight;
    // 低、高滑块的位置
    private double mOffsetLow = 0;
    /**
     * mOffsetLow is the x of the low thumb's right edge and this is the x of the high thumb's left
     * edge; both stay between mThumbWidth and mThumbWidth + mDistance, and a drag never leaves low
     * past high.
     */
    private double mOffsetHigh = 0;
    // 自定义背景资源、拖动滑块资源、总长、滚动条高度、滑动滚动条高度
    private Drawable hasScrollBarBg, leftScrollBarBg, rihgtScrollBarBg;
    private Drawable mThumbLow;
    private Drawable mThumbHigh;
    private int mScollBarWidth;
    private int mScollBarHeight;
    /**
     * Distance the thumbs can travel: the width minus one thumb width at each end, where the
     * thumbs rest at the extremes. Example: width 1000 px with a 50 px thumb gives 900.
     */
    private int mDistance = 0;
    private int mThumbMarginTop = 30;
    // 滑动标识：低进度条标识，高进度条标识
    private int mFlag = CLICK_INVAILD;
    // 默认最小、最大范围百分比
    private double defaultScreenLow = 0;
    /**
     * Percent positions from 0 to 100 that onMeasure converts to pixels; setProgressLow/High write
     * them so a later measure pass keeps the chosen values.
     */
    private double defaultScreenHigh = 100;
    // 进度是否由代码设置
    private boolean isEdit = false;

    private OnSeekBarChangeListener mBarChangeListener;

    private OnSeekBarListener mBarListener;

    public SeekTimePressure(Context context) {
        this(context, null);
    }

    public SeekTimePressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekTimePressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();

        // Left and right segments are two fields even though they use the same resource, because
        // onDraw gives each its own bounds.
        leftScrollBarBg = resources.getDrawable(R.drawable.seek_czy_bar_bg1);
        rihgtScrollBarBg = resources.getDrawable(R.drawable.seek_czy_bar_bg1);
        hasScrollBarBg = resources.getDrawable(R.drawable.seek_czy_bar_bg2);
        mThumbLow = resources.getDrawable(R.mipmap.c_left_bar);
        mThumbHigh = resources.getDrawable(R.mipmap.c_right_bar);

        // 恢复btn初始状态
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        // 修改完背景，重新定义高度

        mScollBarHeight = DensityUtil.dip2px(context, 50);
        // Only the thumb width comes from the image; the heights are fixed in dp, and with bar and
        // thumb both 50 dp the bar's band in onDraw coincides with the thumbs' band.
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = DensityUtil.dip2px(context, 50);
        mThumbMarginTop= DensityUtil.dip2px(context, 30);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = mThumbHeight + mThumbMarginTop;
        mScollBarWidth = width;
        mDistance = mScollBarWidth - mThumbWidth * 2;

        // Dragging does not update defaultScreenLow/High, so a relayout puts the thumbs back at
        // the last set percentages. Example: 20% of 900 is 180, plus 50 gives an offset of 230.
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth;

        mOffsetHigh = formatDouble(defaultScreenHigh / 100 * mDistance) + mThumbWidth;

        setMeasuredDimension(width, height+2);
    }

    public void setMaxTime(int max) {
        this.max = max;
    }

    // 重新测量view的宽度

    private int measureWidth(int measureSpec) {
        // The spec size is taken in every mode, so the view fills whatever width the parent
        // offers.
        int result = 0;
        // 模式
        int specMode = MeasureSpec.getMode(measureSpec);
        // 期望值
        int specSize = MeasureSpec.getSize(measureSpec);

        result = specSize;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        // 模式
        int specMode = MeasureSpec.getMode(measureSpec);
        // 期望值
        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST and UNSPECIFIED both give 100 px; only EXACTLY uses the parent's size.
        if (specMode == MeasureSpec.AT_MOST) {
            result = 100;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 100;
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
        int centerY = mThumbMarginTop + (mThumbHeight / 2);
        int top = centerY - mScollBarHeight / 2;
        int bottom = top + mScollBarHeight;
        // Three segments: before the low thumb, after the high thumb, and the selected span
        // between them. They are drawn before the thumbs so the thumbs stay on top.
        leftScrollBarBg.setBounds(0, top, (int) mOffsetLow, bottom);
        leftScrollBarBg.draw(canvas);
        rihgtScrollBarBg.setBounds((int) mOffsetHigh, top, mScollBarWidth, bottom);
        rihgtScrollBarBg.draw(canvas);
        hasScrollBarBg.setBounds((int) mOffsetLow, top, (int) mOffsetHigh, bottom);
        hasScrollBarBg.draw(canvas);

        // 设置左右按钮的位置
        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth), mThumbMarginTop,
                (int) mOffsetLow, mThumbMarginTop + mThumbHeight);
        mThumbLow.draw(canvas);
        // The low thumb fills the thumb width left of mOffsetLow and the high thumb the width
        // right of mOffsetHigh, so with equal offsets they sit side by side.
        mThumbHigh.setBounds((int) mOffsetHigh, mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth), mThumbMarginTop + mThumbHeight);
        mThumbHigh.draw(canvas);

        // 按滑块位置占比换算出起止时间（秒）
        double lowFraction = (mOffsetLow - mThumbWidth) / mDistance;
        // Fractions run from 0 to 1 across the track. With offsets 230 and 500, a 50 px thumb, a
        // 900 px track and max 60000, they are 0.2 and 0.5, giving onTime(12.0, 30.0).
        double highFraction = (mOffsetHigh - mThumbWidth) / mDistance;
        if (mBarListener != null) {
            // This runs on every redraw, including ones the user did not cause, so the listener
            // can receive the same times repeatedly.
            mBarListener.onTime((float) (max * lowFraction / 1000), (float) (max * highFraction / 1000));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手指按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {

                mBarChangeListener.onProgressBefore();
                // isEdit is cleared only when a change listener is set.
                isEdit = false;
            }

            // The flag chosen at ACTION_DOWN decides, for the rest of the gesture, which thumb the
            // moves drag.
            mFlag = getAreaFlag(event);
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            }
            refresh();
        }
        // 手指移动事件
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (mFlag == CLICK_ON_LOW) {
                // x within the first thumb width pins the low thumb to the track start. x within a
                // thumb width of the right edge sends both thumbs to the end (width 1000, thumb
                // 50: x 960 sets both to 950). Otherwise the thumb follows x rounded to two
                // decimals and pushes the high thumb ahead if it passes it.
                if (event.getX() < 0 || event.getX() <= mThumbWidth) {
                    mOffsetLow = mThumbWidth;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth) {
                    mOffsetLow = mOffsetHigh = mDistance + mThumbWidth;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        if ((mDistance + mThumbWidth) > mOffsetLow) {
                            mOffsetHigh = mOffsetLow;
                        } else {
                            mOffsetHigh = mDistance + mThumbWidth;
                        }
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Mirrors the low thumb: x under one thumb width sends both thumbs to the start,
                // and x past width minus a thumb width pins this thumb to the end. Otherwise it
                // follows x and pulls the low thumb back with it if it crosses.
                if (event.getX() < mThumbWidth) {
                    mOffsetLow = mOffsetHigh = mThumbWidth;
                } else if (event.getX() > mScollBarWidth - mThumbWidth) {
                    mOffsetHigh = mDistance + mThumbWidth;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        if (mThumbWidth < mOffsetHigh) {
                            mOffsetLow = mOffsetHigh;
                        } else {
                            mOffsetLow = mThumbWidth;
                        }
                    }
                }
            }
            refresh();
            // Reports the thumbs as percentages of the track, the unit of setProgressLow/High.
            if (mBarChangeListener != null) {
                // Example: offsets 230 and 500 with a 50 px thumb and a 900 px track report 20 and
                // 50.
                mBarChangeListener.onProgressChanged(this, (mOffsetLow - mThumbWidth) * 100 / mDistance,
                        (mOffsetHigh - mThumbWidth) * 100 / mDistance);
            }
        }
        // 手指抬起事件
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, sent when a parent takes the gesture over, ends the drag as an up does.
            // 恢复btn初始状态
            mThumbLow.setState(STATE_NORMAL);
            // mFlag is left unchanged here; the next ACTION_DOWN sets it again.
            mThumbHigh.setState(STATE_NORMAL);

            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
        }

        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    // 根据点击位置返回点击标识
    public int getAreaFlag(MotionEvent event) {
        // All hit areas share the thumbs' vertical band. A thumb's hit area spans one thumb width
        // either side of its offset, and the low thumb is tested first, so it wins where the two
        // overlap. The bar between the thumbs is split at the midpoint of the two offsets.
        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop + mThumbHeight;
        // 在低按钮区域
        if ((event.getY() >= top && event.getY() <= bottom)
                && (event.getX() >= (mOffsetLow - mThumbWidth) && event
                .getX() <= (mOffsetLow + mThumbWidth))) {
            return CLICK_ON_LOW;

        }
        // 在高按钮区域
        else if ((event.getY() >= top && event.getY() <= bottom)
                && (event.getX() >= (mOffsetHigh - mThumbWidth) && event
                .getX() <= (mOffsetHigh + mThumbWidth))) {
            return CLICK_ON_HIGH;

        }
        // 在低进度条区域
        else if ((event.getY() >= top && event.getY() <= bottom)
                && ((event.getX() >= 0 && event.getX() < mOffsetLow
                - mThumbWidth) || (event.getX() > mOffsetLow + mThumbWidth && event
                .getX() <= (mOffsetHigh + mOffsetLow) / 2))) {
            return CLICK_IN_LOW_AREA;

        }
        // 在高进度条区域
        else if ((event.getY() >= top && event.getY() <= bottom)
                && ((event.getX() > (mOffsetHigh + mOffsetLow) / 2 && event
                .getX() < mOffsetHigh - mThumbWidth) || (event.getX() > mOffsetHigh
                + mThumbWidth && event.getX() <= mScollBarWidth))) {
            return CLICK_IN_HIGH_AREA;
        }
        // 区域外
        else if (event.getX() < 0 || event.getX() > mScollBarWidth
                || event.getY() < top || event.getY() > bottom) {
            return CLICK_OUT_AREA;
        } else {
            return CLICK_INVAILD;
        }

    }

    private void refresh() {
        // This only schedules a redraw; onTime fires from the following onDraw, not here.
        invalidate();
    }

    public void setProgressLow(double progress) {
        defaultScreenLow = progress;
        // The percent is stored before conversion so onMeasure reapplies it; before the first
        // measure mDistance is 0 and the thumb stays at the start until then. The value is used
        // unclamped.
        double num = formatDouble(defaultScreenLow / 100 * mDistance);
        mOffsetLow = num + mThumbWidth;
        isEdit = true;
        refresh();
    }

    public void setProgressHigh(double progress) {
        defaultScreenHigh = progress;
        // Same conversion as setProgressLow, for the high thumb.
        double num = formatDouble(defaultScreenHigh / 100 * mDistance);
        mOffsetHigh = num + mThumbWidth;
        isEdit = true;
        refresh();
    }

    public void setProgressX(int progress) {

        if (mBarListener != null) {
            // With positions measured from the track start, this reports true when progress is at
            // or after the low thumb and before the high thumb. Example with low 180 and high 450:
            // 300 gives true, 450 gives false.
            if (((mOffsetHigh - mThumbWidth) - progress) > ((mOffsetHigh - mThumbWidth) - (mOffsetLow - mThumbWidth)) || ((mOffsetHigh - mThumbWidth) - progress) <= 0) {
                mBarListener.onProgresse(false);
            } else {
                mBarListener.onProgresse(true);
            }
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        this.mBarChangeListener = mListener;
    }

    public void setOnSeekBarListener(OnSeekBarListener mBarListener) {
        this.mBarListener = mBarListener;
    }

    public interface OnSeekBarListener {

        void onTime(float start, float end);

        void onProgresse(boolean b);
    }

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(SeekTimePressure mSeekBar, double progressLow,
                               double progressHigh);

        void onProgressAfter();
    }

    // 保留两位小数，四舍五入
    public static double formatDouble(double pDouble) {
        // Rounds half up to two decimals. new BigDecimal(double) uses the exact binary value, so
        // 2.675, stored slightly below, becomes 2.67.
        BigDecimal bd = new BigDecimal(pDouble);
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        pDouble = bd1.doubleValue();
        return pDouble;
    }
}
