/*
 * Keeps one static progress dialog shared by all callers. Showing always dismisses and drops any
 * existing dialog first, then builds a new non-cancelable one for the given activity.
 */
package com.tellaza.speektotext.ui.loading;

import android.app.Activity;

import com.tellaza.speektotext.R;

public class LoadingProgress {
    private static LoadingProgressDialog mProgresDialog;

    public static void showProgressDialog(Activity act) {
        dismissProgressDialog();

        if (mProgresDialog == null) {
            mProgresDialog = new LoadingProgressDialog(act, R.style.LodingDialog);
            mProgresDialog.setCancelable(false);
        }

        // Skipped when the activity is finishing, since a dialog cannot attach to a window that is
        // going away.
        if (!mProgresDialog.isShowing()) {
            //留意context是否是activity
            if (!act.isFinishing()) {
                mProgresDialog.show();
            }
        }
    }

    public static void dismissProgressDialog() {
        if (mProgresDialog != null) {
            try {
                mProgresDialog.dismiss();
                mProgresDialog = null;
            } catch (Exception e) {
            } finally {
                mProgresDialog = null;
            }
        }
    }
}
