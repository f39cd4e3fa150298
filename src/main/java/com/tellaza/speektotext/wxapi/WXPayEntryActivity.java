/*
 * Receives WeChat payment results, posts them to the "we_chat_pay" channel of LiveDataBus, then
 * closes itself. onCreate and onNewIntent both hand the incoming intent to the IWXAPI, which calls
 * back onReq or onResp. onResp maps the result code to a fail or success string and finishes the
 * activity.
 */
package com.tellaza.speektotext.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tellaza.speektotext.util.LiveDataBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        Log.d("tag", " wxResp onNewIntent:" + intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            Log.d("tag", "wxResp:" + baseResp.toString());
            // Codes -2 and -1 both post the fail value and 0 posts success; any other code posts
            // nothing, and finish runs even for a null response.
            switch (baseResp.errCode) {
                case -2: //取消支付
                case -1: //支付失败
                    LiveDataBus.get().with("we_chat_pay").postValue("we_chat_pay_fail");
                    break;
                case 0: //成功
                    LiveDataBus.get().with("we_chat_pay").postValue("we_chat_pay_successful");
                    break;
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
    }
}
