package com.baidu.speech.utils;

import android.util.Log;

/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.utils.LogUtil (debug logging).
 */
public class LogUtil {
    private static final String TAG = "BDSpeech";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
