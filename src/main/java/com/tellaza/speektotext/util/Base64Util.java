package com.tellaza.speektotext.util;

import android.util.Base64;

/**
 * Base64 for request bodies.
 */
public class Base64Util {

    /**
     * Standard Base64 without line breaks, e.g. "ok" gives "b2s=".
     */
    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }
}
