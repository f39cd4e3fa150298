/*
 * Stand-in for the Xiaomi SDK's IndependentPay callback (IndependentPay.e): a() reports a paid
 * order, a(code, message) an error before paying, b(code, message) a failed payment.
 */
package com.xiaomi.gamecenter.sdk.pay;

public interface f {

    void a();

    void a(int code, String message);

    void b(int code, String message);
}
