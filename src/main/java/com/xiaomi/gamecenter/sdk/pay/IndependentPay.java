/*
 * Starts payments through one shared instance, built by a(Activity, String, String) and returned
 * by a(). The purchase method a(MiBuyInfo, String, f) stores the callback and payment type, checks
 * for a ServiceToken under the app id, then picks an order task by type name and runs it. The
 * static access methods and a(int, String) forward codes and messages to the stored callback when
 * one is set.
 */
package com.xiaomi.gamecenter.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

public class IndependentPay {
    private static volatile IndependentPay f = null;
    Activity a;
    f e;
    // app id
    private String b;
    // app key
    private String c;
    // payment type
    private String d;

    /**
     * Besides storing the arguments, initializes ReporterUtils with the app id and HyDJ with both
     * the app id and the key.
     */
    public IndependentPay(Activity activity, String appId, String appKey) {
        this.a = activity;
        this.b = appId;
        this.c = appKey;
        ReporterUtils.init(activity, appId);
        HyDJ.init(activity, appId, appKey);
    }

    // Returns the instance created by a(Activity, String, String)
    public static IndependentPay a() {
        if (f == null) {
            throw new IllegalStateException("please LocalPay.init() in application before use this method");
        }
        return f;
    }

    static OrderPurchase access$8100(String orderId, String displayName, String feeValue) {
        OrderPurchase purchase = new OrderPurchase();
        purchase.setMiOrderId(orderId);
        purchase.setDisplayName(displayName);
        purchase.setFeeValue(feeValue);
        return purchase;
    }

    // Passes a code and message to the callback, if any
    final void a(int code, String message) {
        if (this.e != null) {
            this.e.a(code, message);
        }
    }

    /**
     * Rejects a null activity or an empty id or key; only the first valid call builds the
     * instance, so later calls with other arguments change nothing.
     */
    public static void a(Activity activity, String appId, String appKey) {
        if ((activity == null) || (TextUtils.isEmpty(appId)) || (TextUtils.isEmpty(appKey))) {
            throw new IllegalStateException("context、appid 、appkey must not be null");
        }
        if (f == null) {
            f = new IndependentPay(activity, appId, appKey);
        }
    }

    static void access$13900(IndependentPay pay) {
        f callback = pay.e;
        if (callback != null) {
            callback.a();
        }
    }

    static void access$14600(IndependentPay pay, int code, String message) {
        f callback = pay.e;
        if (callback != null) {
            callback.b(code, message);
        }
    }

    public final void a(MiBuyInfo miBuyInfo, String paymentType, f callback) {
        // The callback is stored before any check so that a(int, String) can report the failure;
        // paymentType must not be null, because its hashCode is taken below.
        this.e = callback;
        this.d = paymentType;
        if (ServiceToken.a(this.b) == null) {
            a(-1, "ServiceToken is NULL");
            return;
        }
        int i = -1;
        // The hash picks a candidate case and equals confirms the exact name, leaving i at -1 for
        // anything other than "ALIPAY" or "WXWAP".
        switch (this.d.hashCode()) {
            case 1933336138:
                if (!this.d.equals("ALIPAY")) {
                    break;
                }
                i = 0;
                break;
            case 83053637:
                if (!this.d.equals("WXWAP")) {
                    break;
                }
                i = 1;
        }
        switch (i) {
            default:
                a(-1, "UNKNOWN PAYMENT TYPE");
                break;
            case 0:
                new CreateUniOrderTask(this.a, this.b, this.c, miBuyInfo, "ALIPAY", new c(this)).execute(new Integer[0]);
                break;
            case 1:
                new CreateUniOrderTask(this.a, this.b, this.c, miBuyInfo, "WXWAP", new a(this)).execute(new Integer[0]);
        }
        // The report runs after an unknown type too, but not when the ServiceToken check returned
        // early.
        ReporterUtils.getInstance().report(3088);
    }
}
