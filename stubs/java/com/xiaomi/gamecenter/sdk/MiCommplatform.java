/*
 * Stand-in for the Xiaomi game SDK's MiCommplatform. There is no Xiaomi account or payment
 * service here: nobody is logged in, a login ends as failed and every payment as failed, so
 * nothing is paid. Results go to the listener on the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

    /** Login failed. The app treats only -3007 as a login, and -1001 / -4002 specially. */
    static final int LOGIN_FAILED = -102;
    /** Payment failed. The app treats -4006 as paid and ignores -4206, -4002, -3201, -1001, -4005. */
    static final int PAY_FAILED = -18003;

    private static final MiCommplatform instance = new MiCommplatform();

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /**
     * The logged-in account; always null, since no login succeeds.
     */
    public MiAccountInfo getLoginInfo() {
        return null;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener, int loginType,
                        String source, String extra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(LOGIN_FAILED, null);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        payFailed(activity, buyInfo, listener);
    }

    /**
     * paymentType names the channel ("ALIPAY", "WXWAP"); extra is not used.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener,
                         String paymentType, String extra) {
        payFailed(activity, buyInfo, listener);
    }

    public void miSubscribe(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        payFailed(activity, buyInfo, listener);
    }

    private void payFailed(Activity activity, final MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(PAY_FAILED, buyInfo.getCpOrderId());
            }
        });
    }
}
