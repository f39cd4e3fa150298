/*
 * Stand-in for the Xiaomi SDK's ALIPAY order callback of IndependentPay: a failed order is
 * reported through IndependentPay's callback.
 */
package com.xiaomi.gamecenter.sdk.pay;

final class c implements CreateUniOrderTask.Callback {

    private final IndependentPay pay;

    c(IndependentPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailed(int code, String message) {
        pay.a(code, message);
    }
}
