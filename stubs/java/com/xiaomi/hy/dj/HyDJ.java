/*
 * Stand-in for Xiaomi's HyDJ payment SDK entry. There is no payment service here, so there is
 * nothing to set up.
 */
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ {

    public static void init(Activity activity, String appId, String appKey) {
    }
}
