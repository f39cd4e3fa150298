/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.tellaza.speektotext.util;

import android.content.Context;

public class UiUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
