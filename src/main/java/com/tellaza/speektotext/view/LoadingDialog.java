/*
 * Centered progress dialog that wraps a LoadingView and forwards title, pacing and limit calls to
 * it. The plain constructor leaves pacing at LoadingView's defaults. The file-size constructor
 * lets setSpeedAdd pick the step and delay and registers a listener called when the animation
 * finishes. show(...) and showMessage start the view's timed loop, while showViewProgress draws a
 * fixed value without starting it.
 */
package com.tellaza.speektotext.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.UiUtils;

public class LoadingDialog extends Dialog {
    private Context activity = null;
    TextView titleTv;
    public LoadingView progressV;

    /**
     * Both constructors build the view but do not show it; one of the show methods must be called.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.activity = context;
        init();
    }

    public LoadingDialog(Context context, long fileSize, LoadingView.deleteListener listener) {
        super(context);
        this.activity = context;
        initSpeed(fileSize, listener);
    }

    /**
     * setCanceledOnTouchOutside(false) together with the onKeyDown override keeps taps and the
     * back key from closing it. Width is nine tenths of the screen, e.g. 1080 px gives 972.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiUtils.getScreenWidth(getContext()) * 9 / 10;
        window.setAttributes(params);
    }

    private void initSpeed(long fileSize, LoadingView.deleteListener listener) {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_progress, null);
        progressV = view.findViewById(R.id.progress_v);
        titleTv = view.findViewById(R.id.title);
        setContentView(view);
        // Pace is set before any show call; a later show(title, timedelay) replaces the delay used
        // at or above the limit.
        progressV.setSpeedAdd(fileSize);
        progressV.setListener(listener);
    }

    private void init() {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_progress, null);
        progressV = view.findViewById(R.id.progress_v);
        titleTv = view.findViewById(R.id.title);
        setContentView(view);
    }

    public void show(String title) {
        titleTv.setText(title);
        progressV.start();
        show();
    }

    /**
     * timedelay is in milliseconds and becomes the tick interval once progress reaches the limit.
     */
    public void show(String title, int timedelay) {
        titleTv.setText(title);
        progressV.setTimeDelay(timedelay);
        progressV.start();
        show();
    }

    /**
     * The first call sets the title, starts the loop and shows the dialog. While the dialog is
     * already showing, only the target changes, without the jump that setLimit makes, and the
     * title is left as it was.
     */
    public void showMessage(String title, int limit) {
        if (!isShowing()) {
            titleTv.setText(title);
            progressV.start();
            show();
        } else {
            progressV.setNormLimit(limit);
        }
    }

    /**
     * Calls made while the dialog is hidden are dropped.
     */
    public void setLimit(int limit) {
        if (isShowing()) {
            progressV.setLimit(limit);
        }
    }

    public void setNormLimit(int limit) {
        if (isShowing()) {
            progressV.setNormLimit(limit);
        }
    }

    /**
     * Draws the given percent directly without starting the loop, so the bar stays at that value
     * until the next call.
     */
    public void showViewProgress(String title, int progress) {
        if (!isShowing()) {
            titleTv.setText(title);
            progressV.setViewProgress(progress);
            show();
        } else {
            progressV.setViewProgress(progress);
        }
    }

    public void setViewProgress(int progress) {
        if (isShowing()) {
            progressV.setViewProgress(progress);
        }
    }

    /**
     * Unlike the setters above, this acts even while hidden; a running loop continues from the new
     * value.
     */
    public void setProgressCurrent(int current) {
        progressV.setCurrent(current);
    }

    /**
     * Returning false without calling super skips Dialog's own key handling, so the back key does
     * not cancel it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Stops the pending tick before closing, so no further updates are posted.
     */
    public void Cancel() {
        progressV.cancel();
        dismiss();
    }
}
