/*
 * Stand-in for the Xiaomi game SDK's OnPayProcessListener: receives a payment's result code and
 * the order id.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int code, String orderId);
}
