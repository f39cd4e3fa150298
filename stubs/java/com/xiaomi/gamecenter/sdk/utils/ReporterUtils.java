/*
 * Stand-in for the Xiaomi game SDK's ReporterUtils (event statistics). Nothing is sent anywhere;
 * events only go to the log.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.util.Log;

public class ReporterUtils {

    private static final ReporterUtils instance = new ReporterUtils();

    private String appId;

    public static void init(Context context, String appId) {
        instance.appId = appId;
    }

    public static ReporterUtils getInstance() {
        return instance;
    }

    public void report(int event) {
        Log.d("ReporterUtils", "app " + appId + " event " + event);
    }
}
