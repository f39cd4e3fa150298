/*
 * Keeps one process-wide holder for three custom dialogs: a type chooser and two voice choosers,
 * each built with the tt_dislikeDialog style. Every show method first runs the matching dismiss,
 * which clears the field, so each call builds a fresh dialog for the given Activity and shows it.
 * The field then holds that dialog until the next dismiss, so only one dialog of each kind is
 * tracked at a time.
 */
package com.tellaza.speektotext.ui.dialog;

import android.app.Activity;

import com.tellaza.speektotext.R;

/**
 * 自定义Dialog管理
 */
public class DialogUtil {

    /**
     * Volatile so that the double-checked lazy init in instance() hands other threads a fully
     * built object.
     */
    private static volatile DialogUtil sInstance;

    public TypeChoseDialog mTypeChoseDialog;
    public VoiceChoseDialog mVoiceChoseDialog;
    public VoiceChoseDialog1 mVoiceChoseDialog1;

    private DialogUtil() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static DialogUtil instance() {
        if (sInstance == null) {
            synchronized (DialogUtil.class) {
                if (sInstance == null) {
                    sInstance = new DialogUtil();
                }
            }
        }

        return sInstance;
    }


    public void showVoiceChoseDialog(Activity context) {

        dismissVoiceChoseDialog();

        if (mVoiceChoseDialog == null) {
            mVoiceChoseDialog = new VoiceChoseDialog(context, R.style.tt_dislikeDialog);
            mVoiceChoseDialog.setCancelable(false);
        }
        if (!mVoiceChoseDialog.isShowing()) {
            mVoiceChoseDialog.show();
        }

    }

    /**
     * Any exception from dismiss is swallowed, and the finally block clears the field whether or
     * not dismiss succeeded, so the next show starts from null.
     */
    public void dismissVoiceChoseDialog() {

        if (mVoiceChoseDialog != null) {
            try {
                mVoiceChoseDialog.dismiss();
                mVoiceChoseDialog = null;
            } catch (Exception e) {
            } finally {
                mVoiceChoseDialog = null;
            }
        }

    }


    public void showVoiceChoseDialog1(Activity context) {

        dismissVoiceChoseDialog1();

        if (mVoiceChoseDialog1 == null) {
            mVoiceChoseDialog1 = new VoiceChoseDialog1(context, R.style.tt_dislikeDialog);
        }
        if (!mVoiceChoseDialog1.isShowing()) {
            mVoiceChoseDialog1.show();
        }

    }

    public void dismissVoiceChoseDialog1() {

        if (mVoiceChoseDialog1 != null) {
            try {
                mVoiceChoseDialog1.dismiss();
                mVoiceChoseDialog1 = null;
            } catch (Exception e) {
            } finally {
                mVoiceChoseDialog1 = null;
            }
        }

    }


    /**
     * Returns the shown dialog so the caller can wire it up. Like VoiceChoseDialog and unlike
     * VoiceChoseDialog1, it cannot be cancelled by back press or an outside touch.
     */
    public TypeChoseDialog showTypeChoseDialog(Activity context) {

        dismissTypeChoseDialog();

        if (mTypeChoseDialog == null) {
            mTypeChoseDialog = new TypeChoseDialog(context, R.style.tt_dislikeDialog);
            mTypeChoseDialog.setCancelable(false);

        }
        if (!mTypeChoseDialog.isShowing()) {
            mTypeChoseDialog.show();
        }

        return mTypeChoseDialog;
    }

    public void dismissTypeChoseDialog() {

        if (mTypeChoseDialog != null) {
            try {
                mTypeChoseDialog.dismiss();
                mTypeChoseDialog = null;
            } catch (Exception e) {
            } finally {
                mTypeChoseDialog = null;
            }
        }

    }


}
