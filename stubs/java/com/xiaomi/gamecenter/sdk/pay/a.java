/*
 * Stand-in for the Xiaomi SDK's WXWAP order callback of IndependentPay: a failed order is
 * reported through IndependentPay's callback.
 */
package com.xiaomi.gamecenter.sdk.pay;

final class a implements CreateUniOrderTask.Callback {

    private final IndependentPay pay;

    a(IndependentPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailed(int code, String message) {
        pay.a(code, message);
    }
}
