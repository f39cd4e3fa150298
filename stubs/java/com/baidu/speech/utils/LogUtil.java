/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.utils.LogUtil (debug logging).
 */
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "BDSpeech";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
