/*
 * Runs the login screen: an agreement check box gates two sign-in buttons, and a successful
 * third-party sign-in is followed by a register-and-login call to the app's API. Each path first
 * saves the provider's profile through SaveUtils, then posts a map of the same details and
 * observes the LiveData result with this activity as lifecycle owner. When the response carries a
 * User, the login flag and membership fields are stored and the activity finishes; a null payload
 * leaves the screen open. Results from MiCommplatform arrive in finishLoginProcess because this
 * activity is its listener.
 */
package com.tellaza.speektotext.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.User;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.third.ShareCallBack;
import com.tellaza.speektotext.third.wx.WXApi;
import com.tellaza.speektotext.ui.ShowAgreeActivity;
import com.tellaza.speektotext.util.SaveUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements OnLoginProcessListener {
    RelativeLayout xiaomi_login;
    ImageView ivRead;
    TextView tvUserAgreement,tvPrivacy;
    /**
     * Toggled by the check box image; both login buttons refuse to start and show a toast until it
     * is true.
     */
    boolean isRead=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        RelativeLayout weixin_login =findViewById(R.id.weixin_login);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        xiaomi_login=findViewById(R.id.xiaomi_login);
        ivRead=findViewById(R.id.isReadIv);
        tvUserAgreement=findViewById(R.id.yonghuxieyi_btn);
        tvPrivacy=findViewById(R.id.yinsi_btn);
        // Compares two different literals, so the result is always false and the Xiaomi button is
        // always hidden.
        if(TextUtils.equals("32","28")){
            xiaomi_login.setVisibility(View.VISIBLE);
        }else{
            xiaomi_login.setVisibility(View.GONE);
        }
        ivRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image swaps between the checked and unchecked drawables to mirror the flag.
                isRead=!isRead;
                if(isRead){
                    ivRead.setImageResource(R.drawable.yes_check);
                }else{
                    ivRead.setImageResource(R.drawable.no_read);
                }
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this, ShowAgreeActivity.class);
                // Both agreement links open ShowAgreeActivity; only the yinsi extra differs: false
                // here and true for the privacy link.
                intent.putExtra("yinsi",false);
                startActivity(intent);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this, ShowAgreeActivity.class);
                intent.putExtra("yinsi",true);
                startActivity(intent);
            }
        });
        xiaomi_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRead){
                    showToast(getString(R.string.please_read_and_agree_to_the_user_agreement_and_privacy_policy_first));
                    return;
                }
                // The outcome comes back asynchronously in finishLoginProcess, because this
                // activity is passed as the listener.
                MiCommplatform.getInstance().miLogin(LoginActivity.this,LoginActivity.this,2,"mi_sdk",null);
            }
        });
        weixin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRead){
                    showToast(getString(R.string.please_read_and_agree_to_the_user_agreement_and_privacy_policy_first));
                    return;
                }
                // Only loginSuccess acts; the share, cancel and fail callbacks are empty, so those
                // outcomes leave the screen unchanged with no message.
                WXApi.login(LoginActivity.this,new ShareCallBack(){
                    @Override
                    public void loginSuccess(String token, String nickname, String sex, String headImg) {
                        // The token is saved under both openid and wxID. phone and uid are
                        // overwritten with empty strings, so values from an earlier Xiaomi login
                        // do not remain.
                        SaveUtils.putPreferences("NICKNAME",nickname);
                        SaveUtils.putPreferences("headimgurl",headImg);
                        SaveUtils.putPreferences("sex",sex);
                        SaveUtils.putPreferences("openid",token);
                        SaveUtils.putPreferences("wxID",token);
                        SaveUtils.putPreferences("phone","");
                        SaveUtils.putPreferences("uid","");
                        Map<String,String> map=new HashMap<>();
                        map.put("wxId",token);
                        map.put("nickname",nickname);
                        map.put("portrait",headImg);
                        map.put("sex",sex+"");
                        map.put("uPhone","");
                        map.put("status","1");
                        // The same token is sent both as wxId and as capiSignParam, and status is
                        // always "1".
                        map.put("capiSignParam",token);
                        // Observing with this activity as owner means LiveData delivers the result
                        // only while the activity is active and drops the observer when it is
                        // destroyed.
                        ApiUtil.getLoginApi().wxRegisterLogin(map).observe(LoginActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<User>>() {
                            @Override
                            public void onSuccess(ApiResponse<User> response) {
                                // When the response has no User, nothing is stored and the screen
                                // stays open.
                                if(response.getData()!=null){
                                    // Marks the user as logged in and keeps the server's account,
                                    // remaining-count and membership fields before finish closes
                                    // the screen.
                                    SaveUtils.putPreferences(SaveUtils.IS_LOGIN,true);
                                    SaveUtils.putPreferences("soleMark",response.getData().getSoleMark());
                                    SaveUtils.putPreferences("status",response.getData().getStatus());
                                    SaveUtils.putPreferences("surplusnum",response.getData().getSurplusNum());
                                    SaveUtils.putPreferences("memberStatus",response.getData().getMemberStatus());
                                    SaveUtils.putPreferences("expireTime",response.getData().getExpireTime());
                                    finish();
                                }
                            }
                        }));
                    }

                    @Override
                    public void shareSuccess(String code) {

                    }

                    @Override
                    public void Cancel() {

                    }

                    @Override
                    public void Fail(String code) {

                    }
                });
            }
        });
    }

    /**
     * Holds the account reported by MiCommplatform for the last successful code; the map below
     * reads uid, session and nickname from it.
     */
    MiAccountInfo mMiAccountInfo;

    @Override
    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
        // -3007 is the only code handled as a successful sign-in; -1001 and -4002 get their own
        // messages, and every other code is reported as a cancelled login.
        switch (code){
            case -3007:
                mMiAccountInfo=miAccountInfo;
                // On this path sex is always saved and sent as "0", and the session id is stored
                // next to the uid.
                SaveUtils.putPreferences("NICKNAME",miAccountInfo.getNickName());
                SaveUtils.putPreferences("headimgurl",miAccountInfo.getHeadImg());
                SaveUtils.putPreferences("sex","0");
                SaveUtils.putPreferences("uid",miAccountInfo.getUid());
                SaveUtils.putPreferences("sessionid",miAccountInfo.getSessionId());
                SaveUtils.putPreferences("phone","");
                Map<String,String> map=new HashMap<>();
                // Unlike the WX path, this map carries uid and usession in place of wxId and has
                // no capiSignParam.
                map.put("uid",mMiAccountInfo.getUid());
                map.put("usession",mMiAccountInfo.getSessionId());

                map.put("nickname",mMiAccountInfo.getNickName());
                map.put("portrait",miAccountInfo.getHeadImg());
                map.put("sex","0");
                map.put("uPhone","");
                map.put("status","1");
                // Handled the same way as the WX response: only a non-null User sets the login
                // flag, stores the fields and finishes the activity.
                ApiUtil.getLoginApi().xiaomiRegisterLogin(map).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> response) {
                        if(response.getData()!=null){
                            SaveUtils.putPreferences(SaveUtils.IS_LOGIN,true);
                            SaveUtils.putPreferences("soleMark",response.getData().getSoleMark());
                            SaveUtils.putPreferences("status",response.getData().getStatus());
                            SaveUtils.putPreferences("surplusnum",response.getData().getSurplusNum());
                            SaveUtils.putPreferences("memberStatus",response.getData().getMemberStatus());
                            SaveUtils.putPreferences("expireTime",response.getData().getExpireTime());
                            finish();
                        }
                    }
                }));
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.point_too_fast), Toast.LENGTH_SHORT).show();
                break;
            case -4002:
                Toast.makeText(this,getString(R.string.parameter_error), Toast.LENGTH_SHORT).show();
                break;
            // Any code not listed above, including unknown ones, shows the login_canceled message.
            default:
                Toast.makeText(this, getString(R.string.login_canceled), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
