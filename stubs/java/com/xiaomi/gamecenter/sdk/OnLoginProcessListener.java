/*
 * Stand-in for the Xiaomi game SDK's OnLoginProcessListener: receives a login's result code and
 * account (null when there is none).
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
