/*
 * Stand-in for the Xiaomi game SDK's ServiceToken: the token a Xiaomi account login leaves for an
 * app. No login succeeds here, so there is never a token.
 */
package com.xiaomi.gamecenter.sdk.protocol;

public class ServiceToken {

    /**
     * The token for appId; always null (no token).
     */
    public static ServiceToken a(String appId) {
        return null;
    }
}
