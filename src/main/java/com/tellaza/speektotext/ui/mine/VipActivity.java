/*
 * Presents the membership purchase screen: it loads up to three products from the server into
 * price cards, runs a 24-hour countdown, and takes the user through payment by WeChat, Alipay or
 * the Xiaomi SDK. Tapping a card sets pos, and the open button shows a payment sheet whose confirm
 * button places a server order for products[pos], then hands the returned data to the chosen
 * payment SDK. Each route stores the server order number in mOutTradeNo, which later confirmation
 * and polling read. Success paths end in paySuccessAndCheckStatus, which refreshes the stored user
 * record and closes the screen. Outcomes that are still pending are polled through
 * threadCheckOrder instead.
 */
package com.tellaza.speektotext.ui.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.Product;
import com.tellaza.speektotext.bean.User;
import com.tellaza.speektotext.bean.WxOrder;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SaveUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for the cards and the open button, and the Xiaomi SDK's
 * login and pay callback, so those SDK results arrive in finishLoginProcess and finishPayProcess
 * below.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener , OnPayProcessListener , OnLoginProcessListener {
    private static final int ID_INVALID_PARAMETER = 4;
    private static final int ID_LOGIN_STATUS = 5;
    private static final int ID_PAYMENT = 1;
    private static final int ID_PAYMENT_ALI = 2;
    private static final int ID_PAYMENT_WX = 3;
    private static final int ID_SUBSCRIBE = 6;
    ImageView mIvWePay;
    ImageView mIvAliPay;
    TextView mTvConfirmPay;
    TextView mTvPaymentAmount;
    LinearLayout mLlAliPay;
    LinearLayout mLlWePay;
    IWXAPI mIWXAPI;
    private View mRvFooterView;
    /**
     * Request parameters shared by the product-list request in onCreate and the Alipay confirm
     * request, which clears the map before reusing it.
     */
    private Map<String, String> mServiceArgs;
    /**
     * Server order number of the latest order, set when an order is placed and read by the Alipay
     * confirm, the onResume poll and the SDK_PAY_FLAG polling branch; while it is empty,
     * threadCheckOrder stops at once.
     */
    private String mOutTradeNo = "";
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    /**
     * Products in server order; index pos picks the one to buy, and every use checks
     * products.size() > pos first because the list stays empty until the request in onCreate
     * returns.
     */
    List<Product> products =new ArrayList<>();
    /**
     * SDK_PAY_FLAG and THREAD_ORDER_FLAG share the values 1 and 2 with ID_PAYMENT and
     * ID_PAYMENT_ALI, which works because they go to mHandler while the ID constants go to
     * mihandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int THREAD_ORDER_FLAG = 2;
    /**
     * Index of the selected card, 0 to 2, set by the card clicks; 0 by default, matching the first
     * card's initial colouring.
     */
    private int pos = 0;
    /**
     * Built as a field on the thread that creates the activity, so Alipay results posted from the
     * worker thread and the polling retries are handled where views and fields are touched.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the result map from PayTask.payV2, sent by requestPayAli.
                Map<String,String> map =(Map<String,String>) msg.obj;
                // Branches on resultStatus: 9000 asks the server to confirm the order, 8000 or
                // 6004 start polling, and any other value only shows a failure toast.
                if (map.get("resultStatus").equals("9000")){
                    mServiceArgs.clear();
                    mServiceArgs.put("outTradeNo", mOutTradeNo);
                    mServiceArgs.put("mark", "mark");
                    // A confirmed order leads to paySuccessAndCheckStatus; a failed confirm resets
                    // payStatus and showPageAgain so onResume starts no poll.
                    ApiUtil.getLoginApi().confirmPayment(mServiceArgs).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            //支付成功
                            paySuccessAndCheckStatus();
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            showToast(message);
                            payStatus = 0;
                            showPageAgain = false;
                        }
                    }));
                } else if (map.get("resultStatus").equals("8000")||map.get("resultStatus").equals("6004")){
                    // The dialog stays up until threadCheckOrder gives up or
                    // paySuccessAndCheckStatus dismisses it.
                    showLoadingDialog("支付状态处理中...");
                    threadCheckOrder(mOutTradeNo);
                } else {
                    showToast(getString(R.string.payment_failed));
                }
            } else if(msg.what == THREAD_ORDER_FLAG){
                // A delayed retry scheduled by threadCheckOrder; msg.obj carries the order number
                // it was polling.
                threadCheckOrder((String) msg.obj);
            }
        }
    };
    /**
     * Bound to the looper of the thread that builds the activity; it takes Xiaomi SDK requests,
     * with a MiBuyInfo in msg.obj, and SDK result codes passed on by finishPayProcess.
     */
    private Handler mihandler =new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case ID_LOGIN_STATUS:
                    // Expects a Boolean in msg.obj.
                    boolean isLogined =(boolean)msg.obj;
                    Toast.makeText(VipActivity.this, "登录状态:" + isLogined, Toast.LENGTH_SHORT).show();
                    break;

                case ID_INVALID_PARAMETER:
                    Toast.makeText(VipActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
                    break;
                case ID_PAYMENT_ALI:
                    MiBuyInfo info1 =(MiBuyInfo)msg.obj;
                    try {
                        // Unified pay with a fixed channel string; an exception from the SDK is
                        // only printed, so the user sees nothing on that path.
                        MiCommplatform.getInstance().miUniPay(VipActivity.this, info1, VipActivity.this,"ALIPAY",null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ID_PAYMENT_WX:
                    MiBuyInfo info2 =(MiBuyInfo)msg.obj;
                    try {
                        MiCommplatform.getInstance().miUniPay(VipActivity.this, info2, VipActivity.this,"WXWAP",null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The case payOXiaomi sends: SDK pay without a channel argument, whose result
                // comes back in finishPayProcess.
                case ID_PAYMENT:
                    MiBuyInfo info3 =(MiBuyInfo)msg.obj;
                    try {
                        MiCommplatform.getInstance().miUniPay(VipActivity.this, info3, VipActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ID_SUBSCRIBE:
                    MiBuyInfo info4 =(MiBuyInfo)msg.obj;
                    try {
                        // Subscription purchase through the SDK, reporting to the same callbacks
                        // as the pay cases.
                        MiCommplatform.getInstance().miSubscribe(VipActivity.this, info4, VipActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Reached by finishPayProcess codes that match no case above; shows the raw
                    // code.
                    Toast.makeText(VipActivity.this, "返回码:"+msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vip);
        // Creates and registers the WeChat API object that payOfWeChat later uses for sendReq.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        // Must run before the open button can be tapped, since onClick shows mRvFooterView and
        // fills mTvPaymentAmount.
        initRvFooter();
        iv1= findViewById(R.id.iv1);
        iv2= findViewById(R.id.iv2);
        iv3= findViewById(R.id.iv3);

        tvHour= findViewById(R.id.tv_hour);
        tvMinute= findViewById(R.id.tv_minute);
        tvSecond= findViewById(R.id.tv_second);

        // tv1, tv2 and tv3 are the three price labels; tv2_1 and tv3_1 hold the struck-through
        // list prices of cards two and three.
        tv1= findViewById(R.id.tv3);
        tvOpen= findViewById(R.id.open);
        tv2= findViewById(R.id.tv4);
        tv2_1= findViewById(R.id.tv4_1);
        tv3= findViewById(R.id.tv5);
        tv3_1= findViewById(R.id.tv5_1);

        rl1= findViewById(R.id.rl_1);
        rl2= findViewById(R.id.rl_2);
        rl3= findViewById(R.id.rl_3);

        pname1_tv= findViewById(R.id.pname1_tv);
        pname2_tv= findViewById(R.id.pname2_tv);

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        products.clear();
        mServiceArgs =new HashMap<>();
        // Fills the cards from the server list: with one item cards two and three are hidden, and
        // with two only card three is. Texts are set only for sizes one to three, and a null or
        // empty list leaves the layout untouched.
        ApiUtil.getLoginApi().getProductList(mServiceArgs).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<List<Product>>>() {
            @Override
            public void onSuccess(ApiResponse<List<Product>> response) {
                if (response.getData()!=null&&response.getData().size()>0){
                    products.addAll(response.getData());
                    if (response.getData().size()==1){
                        rl2.setVisibility(View.GONE);
                        rl3.setVisibility(View.GONE);
                        tv1.setText("￥"+response.getData().get(0).getPprice());
                    }else if (response.getData().size()==2){
                        rl3.setVisibility(View.GONE);
                        tv1.setText("￥"+response.getData().get(0).getPprice());

                        pname1_tv.setText(response.getData().get(1).getPname());
                        tv2.setText("￥"+response.getData().get(1).getPprice());
                        // setFlags replaces the paint's whole flag set with strike-through alone.
                        tv2_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv2_1.setText("原价"+response.getData().get(1).getLpPrice()+"元");

                    }else if (response.getData().size()==3){
                        tv1.setText("￥"+response.getData().get(0).getPprice());

                        pname1_tv.setText(response.getData().get(1).getPname());
                        tv2.setText("￥"+response.getData().get(1).getPprice());
                        tv2_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv2_1.setText("原价"+response.getData().get(1).getLpPrice()+"元");

                        pname2_tv.setText(response.getData().get(2).getPname());
                        tv3.setText("￥"+response.getData().get(2).getPprice());
                        tv3_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv3_1.setText("原价"+response.getData().get(2).getLpPrice()+"元");
                    }
                    // The first card starts selected, and the selected card's price takes
                    // color_unselect_price while the others take color_select_price, the same
                    // pairing onClick applies.
                    tv1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_unselect_price));
                    tv2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_select_price));
                    tv3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_select_price));
                }
            }
        }));
        startRun();
        // WeChat pay results arrive on this bus channel while the activity is alive: success goes
        // straight to the status check, and failure sets payStatus to 1, so the next onResume
        // polls the order if showPageAgain is still set.
        LiveDataBus.get().with("we_chat_pay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (result.equals("we_chat_pay_successful")){
                    paySuccessAndCheckStatus();
                } else if (result.equals("we_chat_pay_fail")){
                    payStatus =1;
                }
            }
        });
    }


    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    /**
     * The countdown starts at 24:00:00 each time the activity is created.
     */
    private long mHour=24;
    private long mMin=0;
    private long mSecond =0;
    // Volatile: the ticking thread reads it, computeTime and onDestroy clear it.
    private volatile boolean isRun =true;

    TextView tv1;
    TextView tvOpen;
    TextView tv2;
    TextView tv2_1;
    TextView tv3;
    TextView tv3_1;
    /**
     * Loops on a background thread, posting a what=1 message to timeHandler once a second. The
     * sleep comes first, so the first tick lands after one second; an exception, an interrupt
     * included, is printed and the loop goes on while isRun holds.
     */
    private void startRun() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    ConstraintLayout rl1;
    TextView pname1_tv;
    RelativeLayout rl2;
    TextView pname2_tv;
    RelativeLayout rl3;

    /**
     * Runs with the looper of the thread that builds the activity; each tick steps the countdown
     * and writes the three fields to the labels, so after the first tick they read 23, 59 and 59.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    computeTime();
                    tvHour.setText(mHour + "");
                    tvMinute.setText(mMin + "");
                    tvSecond.setText(mSecond + "");
                    break;
            }
        }
    };

    /**
     * Counts down one second per tick from 24:00:00; the first tick borrows through both fields,
     * giving 23:59:59. Once the hour would drop below zero it shows 0:0:0, and isRun stops the
     * ticking thread.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    // 倒计时结束
                    mHour = 0;
                    mMin = 0;
                    mSecond = 0;
                    isRun = false;
                }
            }
        }
    }
    /**
     * 支付成功 检查状态
     */
    private void paySuccessAndCheckStatus() {
        // Dismisses any loading dialog first, then fetches the user by the stored soleMark and
        // copies soleMark, status, surplusnum and memberStatus into preferences.
        dismissDialog();
        Map<String, String> map2 = new HashMap<>();
        map2.put("soleMark", SaveUtils.getPreferences("soleMark", ""));
        ApiUtil.getLoginApi().getUserInfo(map2).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<User>>() {
            @Override
            public void onSuccess(ApiResponse<User> response) {
                if (response.getData() != null) {
                    SaveUtils.putPreferences("soleMark", response.getData().getSoleMark());
                    SaveUtils.putPreferences("status", response.getData().getStatus());
                    SaveUtils.putPreferences("surplusnum", response.getData().getSurplusNum());
                    SaveUtils.putPreferences("memberStatus", response.getData().getMemberStatus());
                    String saveTime = SaveUtils.getPreferences("expireTime", "");
                    // A member whose expiry differs from the stored one counts as a new purchase:
                    // LOGIN is posted on the bus, the new expiry stored and a success toast shown.
                    // With an unchanged expiry there is no toast, but the screen still closes.
                    if (response.getData().getMemberStatus() == 1 && !response.getData().getExpireTime().equals(saveTime)) {
                        LiveDataBus.get().with("LOGIN").setValue(true);
                        SaveUtils.putPreferences("expireTime", response.getData().getExpireTime());
                        showToast(getString(R.string.member_recharge_successfully));
                    }
                    // Runs for any non-null user, member or not; a null user or a failed request
                    // leaves the screen open.
                    finish();
                }
            }
        }));
    }

    /**
     * Set to 1 before WeChat opens and on a WeChat failure, to 2 when polling finds the order
     * paid, and back to 0 when the Alipay confirm fails.
     */
    private int payStatus = 0;//0 未付费  1、待付款   2、已付款
    @Override
    public void onResume() {
        super.onResume();
        // Only the WeChat route sets showPageAgain, so this poll runs when the user returns from
        // WeChat while payment is pending; clearing the flag first keeps later resumes from
        // starting a second poll.
        if (showPageAgain) {
            if (payStatus == 1) {
                showPageAgain = false;
                showLoadingDialog("支付状态处理中...");
                threadCheckOrder(mOutTradeNo);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Signals the VIP channel that this screen closed, then drops pending Alipay results and
        // poll retries so they do not run after the activity is gone.
        LiveDataBus.get().with("VIP").setValue("finish");
        mHandler.removeMessages(SDK_PAY_FLAG);
        mHandler.removeMessages(THREAD_ORDER_FLAG);
        // Ends the countdown's thread, which would otherwise tick for the rest of the 24 hours.
        isRun = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Card one only resets the backgrounds of cards two and three; the check icons, pos
            // and the price colours follow the choice.
            case R.id.rl_1:
                rl2.setBackground(getDrawable(R.mipmap.vip_normal));
                rl3.setBackground(getDrawable(R.mipmap.vip_normal));
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                pos=0;
                tv1.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_unselect_price));
                tv2.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                tv3.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                break;
            case R.id.rl_2:
                rl2.setBackground(getDrawable(R.mipmap.vip_selsect));
                rl3.setBackground(getDrawable(R.mipmap.vip_normal));
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                pos=1;
                tv1.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                tv2.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_unselect_price));
                tv3.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                break;
            case R.id.rl_3:
                rl2.setBackground(getDrawable(R.mipmap.vip_normal));
                rl3.setBackground(getDrawable(R.mipmap.vip_selsect));
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.VISIBLE);
                pos=2;
                tv1.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                tv2.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_select_price));
                tv3.setTextColor(ContextCompat.getColor(VipActivity.this, R.color.color_unselect_price));
                break;
            case R.id.open://立即开通
                // Compares two different constant strings, so useMiPay is false and the
                // payment-sheet branch is the one taken.
                boolean useMiPay = TextUtils.equals("32", "28");
                if (useMiPay){
                    // With an existing Xiaomi login the order is placed at once; otherwise miLogin
                    // runs and finishLoginProcess goes on to payOXiaomi.
                    if (MiCommplatform.getInstance().getLoginInfo() != null)
                    {
                        payOXiaomi();
                    }
                    else
                    {
                        MiCommplatform.getInstance().miLogin(VipActivity.this,this,0, "app", SaveUtils.getPreferences("soleMark", ""));
                    }
                } else {
                    // Shows the payment sheet with the selected product's price; if products has
                    // not loaded yet, the sheet opens with the amount label unchanged.
                    mRvFooterView.setVisibility(View.VISIBLE);
                    if (products.size()>pos){
                        mTvPaymentAmount.setText(products.get(pos).getPprice()+"元");
                    }
                }
                break;
        }
    }
    /**
     * Set while a WeChat payment started here awaits its outcome; read and cleared by onResume.
     */
    private boolean showPageAgain = false;
    /**
     * Counts polls since the last stop; only the stop branch of threadCheckOrder resets it.
     */
    private int threadCheckCount = 0;
    /**
     * Polls the order status up to three times, 1.2 s apart. With the post-increment the test sees
     * 0, 1 and 2 on the first three calls, which query, and 3 on the fourth, which resets the
     * count and closes the dialog without querying; an empty order number stops the same way. A
     * paid order sets payStatus to 2 and goes to paySuccessAndCheckStatus.
     */
    private void threadCheckOrder(String outTradeNo) {
        if (threadCheckCount++ == 3 || TextUtils.isEmpty(outTradeNo)) {
            threadCheckCount = 0;
            dismissDialog();
            return;
        }
        Map<String, String> map2 = new HashMap<>();
        map2.put("outTradeNo", outTradeNo);
        ApiUtil.getLoginApi().autoQueryOrder(map2).observe(VipActivity.this, response -> {
            if (response.isSuccess()) {
                payStatus = 2;
                paySuccessAndCheckStatus();
            } else {
                // Retries go through mHandler as THREAD_ORDER_FLAG so onDestroy can cancel them.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(THREAD_ORDER_FLAG, outTradeNo), 1200);
            }
        });
    }
    /**
     * Places a server order for products[pos], builds the WeChat PayReq from the signed fields
     * returned, and opens WeChat; it does nothing if products has no item at pos.
     */
    private void payOfWeChat(int pos){
        if (products.size()>pos){
            Map<String, String> map = new HashMap<>();
            // The three order builders send the same fields and differ in payChannel (1 for
            // Alipay, 2 for WeChat, 3 for Xiaomi) and in the Xiaomi route's extra iosProductId;
            // totalFee and payAmount both carry the product price.
            map.put("wxId", SaveUtils.getPreferences("wxID", ""));
            map.put("body", String.valueOf(products.get(pos).getPname()));
            map.put("totalFee", String.valueOf(products.get(pos).getPprice()));
            map.put("myMark", SaveUtils.getPreferences("soleMark", ""));
            map.put("capiSignParam", SaveUtils.getPreferences("soleMark", ""));
            map.put("proId", String.valueOf(products.get(pos).getId()));
            map.put("payChannel", String.valueOf(2));
            map.put("payAmount", String.valueOf(products.get(pos).getPprice()));
            map.put("orderType", String.valueOf(0));
            ApiUtil.getLoginApi().wxPlaceAnOrder(map).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WxOrder>>() {
                @Override
                public void onSuccess(ApiResponse<WxOrder> response) {
                    if (response.getData() != null) {
                        WxOrder wxOrder = response.getData();
                        PayReq req = new PayReq();
                        req.appId = wxOrder.getAppId();
                        req.nonceStr = wxOrder.getNonceStr();
                        req.packageValue = wxOrder.getPackageValue();
                        req.prepayId = wxOrder.getPrepayId();
                        req.timeStamp = wxOrder.getTimeStamp();
                        req.partnerId = wxOrder.getPartnerId();
                        req.sign = wxOrder.getSign();

                        // Set before sendReq so that onResume, on return from WeChat, can poll
                        // this order.
                        payStatus = 1;
                        mOutTradeNo = wxOrder.getOutTradeNo();
                        showPageAgain = true;
                        mIWXAPI.sendReq(req);
                    }
                }
            }));
        }
    }

    /**
     * Places a server order with payChannel 1 and passes the returned body to requestPayAli, which
     * gives it to payV2 as the order info.
     */
    private void payOfAli(int pos){
        if (products.size()>pos){
            Map<String, String> map = new HashMap<>();
            map.put("wxId", SaveUtils.getPreferences("wxID", ""));
            map.put("body", String.valueOf(products.get(pos).getPname()));
            map.put("totalFee", String.valueOf(products.get(pos).getPprice()));
            map.put("myMark", SaveUtils.getPreferences("soleMark", ""));
            map.put("capiSignParam", SaveUtils.getPreferences("soleMark", ""));
            map.put("proId", String.valueOf(products.get(pos).getId()));
            map.put("payChannel", String.valueOf(1));
            map.put("payAmount", String.valueOf(products.get(pos).getPprice()));
            map.put("orderType", String.valueOf(0));
            ApiUtil.getLoginApi().wxPlaceAnOrder(map).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WxOrder>>() {
                @Override
                public void onSuccess(ApiResponse<WxOrder> response) {
                    if (response.getData() != null) {
                        WxOrder wxOrder = response.getData();
                        requestPayAli(wxOrder.getBody(), wxOrder.getOutTradeNo());
                        // Set after requestPayAli starts its thread, yet still in time: the result
                        // reaches handleMessage through mHandler at least 500 ms later, after this
                        // callback has returned.
                        mOutTradeNo = wxOrder.getOutTradeNo();
                    }
                }
            }));
        }
    }

    /**
     * Places a server order with payChannel 3 and the product's iosProductId, then posts
     * ID_PAYMENT to mihandler to charge that product code once through the Xiaomi SDK. It reads
     * the field pos, whereas the other two routes take it as an argument.
     */
    private void payOXiaomi(){

        if (products.size()>pos)
        {
            Map<String, String> map = new HashMap<>();
            map.put("wxId", SaveUtils.getPreferences("wxID", ""));
            map.put("body", String.valueOf(products.get(pos).getPname()));
            map.put("totalFee", String.valueOf(products.get(pos).getPprice()));
            map.put("myMark", SaveUtils.getPreferences("soleMark", ""));
            map.put("capiSignParam", SaveUtils.getPreferences("soleMark", ""));
            map.put("proId", String.valueOf(products.get(pos).getId()));
            map.put("payChannel", String.valueOf(3));
            map.put("payAmount", String.valueOf(products.get(pos).getPprice()));
            map.put("orderType", String.valueOf(0));
            map.put("iosProductId", products.get(pos).getIosProductId());
            ApiUtil.getLoginApi().wxPlaceAnOrder(map).observe(VipActivity.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WxOrder>>() {
                @Override
                public void onSuccess(ApiResponse<WxOrder> response) {
                    if (response.getData() != null) {
                        WxOrder wxOrder = response.getData();
                        mOutTradeNo = wxOrder.getOutTradeNo();
                        MiBuyInfo info = createMiBuyInfo(products.get(pos).getIosProductId(),1, wxOrder.getOutTradeNo());
                        mihandler.sendMessage(mihandler.obtainMessage(ID_PAYMENT, info));
                    }
                }
            }));
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true argument lets
     * the SDK show its loading view. The result map is posted to mHandler as SDK_PAY_FLAG after
     * 500 ms.
     */
    private void requestPayAli(String body, String outTradeNo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            Map<String, String> result = alipay.payV2(body, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessageDelayed(msg, 500);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Ties the SDK purchase to the server order by passing the server order number as the CP order
     * id.
     */
    private MiBuyInfo createMiBuyInfo(String productCode, int quantity,String cpOrderID) {
        MiBuyInfo localMiBuyInfo = new MiBuyInfo();
        localMiBuyInfo.setProductCode(productCode);
        localMiBuyInfo.setQuantity(quantity);
        localMiBuyInfo.setCpOrderId(cpOrderID);
        return localMiBuyInfo;
    }

    /**
     * Wires the payment sheet: WeChat starts selected, the two rows toggle mIvWePay and mIvAliPay
     * so exactly one is selected, tapping mRvFooterView itself hides the sheet, and confirm pays
     * and then hides it.
     */
    private void initRvFooter() {
        mRvFooterView = findViewById(R.id.view);
        mLlAliPay = findViewById(R.id.ll_alipay);
        mLlWePay = findViewById(R.id.ll_wepay);
        mIvAliPay = findViewById(R.id.iv_alipay);
        mIvWePay = findViewById(R.id.iv_wepay);
        mTvPaymentAmount = findViewById(R.id.tv_payment_amount);
        mTvConfirmPay = findViewById(R.id.tv_confirm_pay);
        mRvFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRvFooterView.setVisibility(View.GONE);
            }
        });
        mIvWePay.setSelected(true);
        mLlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvAliPay.setSelected(true);
                mIvWePay.setSelected(false);
            }
        });
        mLlWePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvWePay.setSelected(true);
                mIvAliPay.setSelected(false);
            }
        });
        mTvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPay();
                mRvFooterView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The selection state of mIvWePay picks the route; anything but WeChat goes to Alipay, both
     * with the current pos.
     */
    public void confirmPay() {
        if (mIvWePay.isSelected()) {
            //微信支付
            payOfWeChat(pos);
        } else {
            //支付宝支付
            payOfAli(pos);
        }
    }

    /**
     * Back finishes the activity, and the event is still handed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only status -3007 goes on to payOXiaomi; any other status does nothing.
     */
    @Override
    public void finishLoginProcess(int status, MiAccountInfo accountInfo) {
        // login finished successfully, continue with the purchase
        if (status == -3007)
        {
            payOXiaomi();
        }
    }

    /**
     * Codes -4206, -4002, -3201, -1001 and -4005 are ignored, and -4006 runs
     * paySuccessAndCheckStatus, which reloads membership from the server. Any other code is posted
     * to mihandler as its what value, and unless it equals one of the ID constants the default
     * branch toasts it.
     */
    @Override
    public void finishPayProcess(int code, String orderID) {
        switch (code)
        {
            case -4206:
            case -4002:
            case -3201:
            case -1001:
            case -4005:
                break;
            case -4006:
                paySuccessAndCheckStatus();
                break;
            default:
                //其他错误
                mihandler.sendEmptyMessage(code);
        }
    }
}
