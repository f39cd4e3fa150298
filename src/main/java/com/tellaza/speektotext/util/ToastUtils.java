/*
 * Shows toasts through one builder, Toast, which replaces the default look with a centered,
 * semi-transparent black text box. The other methods only choose the context and duration, or post
 * the call through AppApplication.mHandler.
 */
package com.tellaza.speektotext.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaza.speektotext.AppApplication;

public class ToastUtils{
    /**
     * Handler 方式Toast
     */
    public static void showHandlerToast(final CharSequence charSequence) {
        // The toast is built and shown later on the thread of AppApplication.mHandler, not on the
        // caller's thread.
        AppApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast(AppApplication.instance(), charSequence, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 显示Toast
     */
    public static void showToast(CharSequence charSequence) {
        Toast(AppApplication.instance(), charSequence, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast,时间较长
     */
    public static void showLongToast(CharSequence charSequence) {
        Toast(AppApplication.instance(), charSequence, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, CharSequence charSequence) {
        Toast(context, charSequence, Toast.LENGTH_SHORT);
    }

    public static void Toast(Context context, CharSequence charSequence, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        TextView textView = new TextView(context);
        // ARGB 0x88000000 is black with alpha 0x88, which is 136 of 255, about 53% opaque.
        textView.setBackgroundColor(0x88000000);
        textView.setTextColor(Color.WHITE);
        textView.setText(charSequence);
        textView.setSingleLine(false);
        // Padding is in pixels, so its size on screen changes with screen density.
        textView.setPadding(20, 10, 20, 10);
        textView.setGravity(Gravity.CENTER);
        toast.setView(textView);
        // Centers the toast on the screen with zero offsets, overriding the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
