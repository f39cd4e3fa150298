/*
 * Checks for first-run consent, then loads the remote pay switches before moving on to
 * MainActivity. When the stored "ISFIRST" flag is true or unset, an AgreementDialog is shown.
 * Cancelling it finishes this activity; agreeing records ISFIRST as false, runs the third-party
 * setup and calls init. On later launches init is called straight away. init's result handler
 * stores the switch flags and, after two seconds, starts MainActivity and finishes.
 */
package com.tellaza.speektotext.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;

import com.tellaza.speektotext.AgreementDialog;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.ChannelSwitchInfo;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.third.wx.WXApi;
import com.tellaza.speektotext.ui.main.MainActivity;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    AgreementDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        Intent intent = new Intent(this, MainActivity.class);

        if (SaveUtils.getPreferences("ISFIRST", true)) {

            dialog = new AgreementDialog(SplashActivity.this, new AgreementDialog.PickUpListener() {
                @Override
                public void onCancle() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onAgree() {
                    SaveUtils.putPreferences("ISFIRST", false);

                    // These initialisations run here only after consent on the first run; the
                    // later-launch path below does not call them.
                    Utils.initxiaomi();

                    WXApi.init(SplashActivity.this, "WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");

                    init(intent);

                    dialog.dismiss();
                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
        } else {
            init(intent);
        }
    }

    /**
     * Queries the channel switches with an empty parameter map and stores the pay flags, then
     * opens MainActivity after two seconds. A failed query moves on the same way, keeping the
     * stored flags.
     */
    private void init(Intent intent) {
        Map<String, String> map = new HashMap<>();
        LiveData<ApiResponse<ChannelSwitchInfo>> channelSwitchInfo = ApiUtil.getLoginApi().queryChannelSwitch(map);
        channelSwitchInfo.observe(SplashActivity.this, new BaseObserver<ApiResponse<ChannelSwitchInfo>>(new BaseObserverCallBack<ApiResponse<ChannelSwitchInfo>>() {
            @Override
            public void onSuccess(ApiResponse<ChannelSwitchInfo> dataApiResponse) {
                if (dataApiResponse.getData() != null) {
                    // IS_OPEN_VIP is false only when both switches are 0; any non-zero switch
                    // makes it true, so one switch at 0 and the other at 1 gives true.
                    // FileRecogActivity reads this flag to decide whether to show its VIP prompt.
                    if(dataApiResponse.getData().getAlipaySwitch() == 0 && dataApiResponse.getData().getWxpaySwitch() == 0){
                        SaveUtils.putPreferences(SaveUtils.IS_OPEN_VIP, false);
                    }else {
                        SaveUtils.putPreferences(SaveUtils.IS_OPEN_VIP, true);
                    }
                    // Each switch is also stored as its own boolean, with any non-zero value
                    // meaning true.
                    SaveUtils.putPreferences("wxpaySwitch" , dataApiResponse.getData().getWxpaySwitch() == 0?false:true);
                    SaveUtils.putPreferences("alipaySwitch" , dataApiResponse.getData().getAlipaySwitch() == 0?false:true);
                }

                // The two-second wait runs on a new plain thread so the UI thread is not held;
                // startActivity and finish are then called from that thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    finish();
                }).start();


            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                // The -1 code and the message go into a new ApiResponse, and the flags above are
                // written only when that response's getData() is non-null.
                onSuccess(new ApiResponse<>(-1, s));
            }
        }));
    }
}
