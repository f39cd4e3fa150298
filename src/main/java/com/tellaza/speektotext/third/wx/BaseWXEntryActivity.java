/*
 * Handles the WeChat SDK's callbacks. onCreate and onNewIntent feed the incoming intent to the
 * SDK, which calls onReq or onResp. An approved sign-in starts a worker thread that makes two HTTP
 * GETs through getJson. Each path of requestUser ends in fail or a main-thread block that calls
 * the callback and finishes. WXApi.init and WXApi.login must have run first, since the api and the
 * callback are read from WXApi.
 */
package com.tellaza.speektotext.third.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellaza.speektotext.third.ShareCallBack;
import com.tellaza.speektotext.ui.synth.ConnUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Receives the WeChat app's reply. An approved authorisation code is exchanged at WeChat's OAuth
 * API for an access token and openid, the profile is read, and the result goes to the callback
 * WXApi.login was given. The network work runs on its own thread; callbacks run on the main
 * thread, after which the activity finishes.
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat result, so there is nothing
        // to wait for and the activity closes.
        if (!WXApi.getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent matches the one being handled when the activity
        // is reused.
        setIntent(intent);
        WXApi.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ShareCallBack callBack = WXApi.getCallBack();
        // Responses other than SendAuth, such as share results, and replies with no waiting
        // callback only close the activity.
        if (!(baseResp instanceof SendAuth.Resp) || callBack == null) {
            finish();
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            // Network work cannot run on the main thread; the activity stays open until
            // requestUser posts its outcome back.
            new Thread(() -> requestUser(code, callBack)).start();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.Cancel();
            finish();
        } else {
            callBack.Fail(String.valueOf(baseResp.errCode));
            finish();
        }
    }

    private void requestUser(String code, ShareCallBack callBack) {
        try {
            JSONObject token = getJson("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                    + ConnUtil.urlEncode(WXApi.getAppId()) + "&secret=" + ConnUtil.urlEncode(WXApi.getAppSecret())
                    + "&code=" + ConnUtil.urlEncode(code) + "&grant_type=authorization_code");
            // An errcode field in the body marks a failed exchange; its value is passed to Fail as
            // the code.
            if (token.has("errcode")) {
                fail(callBack, token.optString("errcode"));
                return;
            }
            // getString throws JSONException if openid is absent; the catch below turns that into
            // Fail with the exception message.
            String openid = token.getString("openid");
            JSONObject info = getJson("https://api.weixin.qq.com/sns/userinfo?access_token="
                    + ConnUtil.urlEncode(token.getString("access_token")) + "&openid=" + ConnUtil.urlEncode(openid));
            if (info.has("errcode")) {
                fail(callBack, info.optString("errcode"));
                return;
            }
            runOnUiThread(() -> {
                // The openid is passed as the token; a missing sex becomes "0" through optInt.
                callBack.loginSuccess(openid, info.optString("nickname"),
                        String.valueOf(info.optInt("sex")), info.optString("headimgurl"));
                finish();
            });
        } catch (Exception e) {
            fail(callBack, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Posts to the main thread because requestUser runs on the worker thread.
     */
    private void fail(ShareCallBack callBack, String code) {
        runOnUiThread(() -> {
            callBack.Fail(code);
            finish();
        });
    }

    private static JSONObject getJson(String url) throws Exception {
        return new JSONObject(ConnUtil.getResponseString((HttpURLConnection) new URL(url).openConnection()));
    }
}
