package com.tellaza.speektotext.third.wx;

import android.content.Context;

import com.tellaza.speektotext.third.ShareCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat open SDK api and the app's WeChat credentials. login asks the WeChat app for an
 * authorisation; its reply reaches wxapi.WXEntryActivity (BaseWXEntryActivity), which finishes the
 * sign-in and reports to the callback given here.
 */
public class WXApi {
    private static IWXAPI api;
    private static String appId;
    private static String appSecret;
    private static ShareCallBack callBack;

    public static void init(Context context, String appId, String appSecret) {
        WXApi.appId = appId;
        WXApi.appSecret = appSecret;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static void login(Context context, ShareCallBack callBack) {
        WXApi.callBack = callBack;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = context.getPackageName();
        api.sendReq(req);
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static ShareCallBack getCallBack() {
        return callBack;
    }
}
