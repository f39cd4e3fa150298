package com.tellaza.speektotext.util;

import android.os.Environment;

public class SDCardUtils {

    /**
     * The external storage root, without a trailing slash.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
