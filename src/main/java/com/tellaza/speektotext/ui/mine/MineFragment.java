/*
 * Shows the user's profile page and account actions, taking all of its state from SaveUtils
 * preferences. onCreateView binds the views and click handlers and marks the fragment as loaded.
 * onResume and setUserVisibleHint then repaint the same items: VIP row visibility, name or login
 * prompt, VIP status and buy button, round avatar and membership expiry. onClick routes taps to
 * the login or VIP screens, the feedback dialog, the agreement screens, and confirmation dialogs
 * for logout and account deletion. Logout and a successful deleteAccount both clear preferences
 * and reset the views to the logged-out state.
 */
package com.tellaza.speektotext.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.ui.ShowAgreeActivity;
import com.tellaza.speektotext.ui.dialog.LoginOutDialog;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.FeedDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment implements View.OnClickListener {


    ImageView ivHead;
    TextView tvName;
    TextView tvTime;
    Button btnBuyVip;
    TextView tvVipTips;

    /**
     * Becomes true at the end of onCreateView's binding; before that the view fields are still
     * null.
     */
    private boolean isLoad;
    RelativeLayout rlQuestion, rlSupport, rlUserAgreement, rlPrivacy, rlDeleteAccount, rlLogout;
    private RelativeLayout rlVip;

    /**
     * Each dialog is kept in a field so its own callbacks can dismiss it, and so a later tap can
     * dismiss the old one before making a new one.
     */
    LoginOutDialog deleteAccountDialog;
    LoginOutDialog logoutDialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        ivHead = root.findViewById(R.id.head_image);
        tvName = root.findViewById(R.id.name);
        tvTime = root.findViewById(R.id.time);
        rlQuestion = root.findViewById(R.id.rl_question);
        rlSupport = root.findViewById(R.id.rl_kefu);
        rlUserAgreement = root.findViewById(R.id.rl_yonghu);
        rlPrivacy = root.findViewById(R.id.rl_ys);
        rlDeleteAccount = root.findViewById(R.id.rl_zhuxiao);
        rlLogout = root.findViewById(R.id.rl_quit);
        btnBuyVip = root.findViewById(R.id.btnBuyVip);
        tvVipTips = root.findViewById(R.id.tvVipTips);

        ivHead.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
        rlSupport.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlDeleteAccount.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        btnBuyVip.setOnClickListener(this);
        isLoad = true;
        rlVip = root.findViewById(R.id.rl_vip);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // IS_OPEN_VIP defaults to true, so the VIP row shows until the preference is stored as
        // false. In the else branch, findViewById on rlVip with its own id returns rlVip itself,
        // so both branches act on the same view.
        if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true)) {
//            开通VIP功能
            rlVip.setVisibility(View.VISIBLE);

        } else {
//            不开通VIP功能
            rlVip.findViewById(R.id.rl_vip).setVisibility(View.GONE);

        }

        // Logged in shows the stored nickname (empty if none) and a VIP status from Utils.isVip,
        // with the buy button hidden only for VIPs. Logged out always shows the login prompt, the
        // no-VIP text and the buy button.
        if (SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
            tvName.setText(SaveUtils.getPreferences("NICKNAME", ""));

            if (Utils.isVip()) {
                tvVipTips.setText(getString(R.string.already_vip));
                btnBuyVip.setVisibility(View.GONE);
            } else {
                tvVipTips.setText(getString(R.string.no_vip));
                btnBuyVip.setVisibility(View.VISIBLE);
            }
        } else {
            tvName.setText(getString(R.string.click_on_the_avatar_to_login));
            tvVipTips.setText(getString(R.string.no_vip));
            btnBuyVip.setVisibility(View.VISIBLE);
        }


        // The stored avatar URL defaults to an empty string. The tx image fills the view while
        // loading and when the load fails; the circle crop applies to the loaded image.
        Glide.with(getActivity()).load(SaveUtils.getPreferences("headimgurl", "")).skipMemoryCache(false)
                .transform(new CircleCrop())
                .placeholder(R.mipmap.tx)
                .error(R.mipmap.tx)
                .into(ivHead);

        // Only memberStatus 1 shows an expiry, and only if expireTime is longer than 8 characters.
        // Its last 8 characters are dropped, so a 19-character value shows its first 11. With
        // status 1 but a value of 8 or fewer characters, tvTime keeps whatever visibility it had.
        if (SaveUtils.getPreferences("memberStatus", 0) == 1) {
            if (SaveUtils.getPreferences("expireTime", "").length() > 8) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(getString(R.string.Membership_expiration) + SaveUtils.getPreferences("expireTime", "").substring(0, SaveUtils.getPreferences("expireTime", "").length() - 8));
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }


    /**
     * MainPagerAdapter uses the single-argument FragmentPagerAdapter constructor, which keeps
     * calling this hint on page changes, so switching to this tab repaints the same state as
     * onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 此方法在onCreateView执行之前就会执行了，因此需要判断下用户界面是否初始化完成
        if (isVisibleToUser && isLoad) {
            // 加载数据的代码
            if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true)) {
//            开通VIP功能
                rlVip.setVisibility(View.VISIBLE);

            } else {
//            不开通VIP功能
                rlVip.findViewById(R.id.rl_vip).setVisibility(View.GONE);
            }

            if (SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                tvName.setText(SaveUtils.getPreferences("NICKNAME", ""));
                if (Utils.isVip()) {
                    tvVipTips.setText(getString(R.string.already_vip));
                    btnBuyVip.setVisibility(View.GONE);
                } else {
                    tvVipTips.setText(getString(R.string.no_vip));
                    btnBuyVip.setVisibility(View.VISIBLE);
                }
            } else {
                tvName.setText(getString(R.string.click_on_the_avatar_to_login));
                tvVipTips.setText(getString(R.string.no_vip));
                btnBuyVip.setVisibility(View.VISIBLE);
            }


            Glide.with(getActivity()).load(SaveUtils.getPreferences("headimgurl", "")).skipMemoryCache(false)
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.tx)
                    .error(R.mipmap.tx)
                    .into(ivHead);

            // Same expiry rule as onResume, but the prefix here is a literal string instead of the
            // Membership_expiration resource.
            if (SaveUtils.getPreferences("memberStatus", 0) == 1) {
                if (SaveUtils.getPreferences("expireTime", "").length() > 8) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("到期时间：" + SaveUtils.getPreferences("expireTime", "").substring(0, SaveUtils.getPreferences("expireTime", "").length() - 8));

                }
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dispatches on the clicked view's id; all eight views bound in onCreateView route here.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnBuyVip:
                // Logged-out users are sent to login instead of the VIP screen; VipActivity
                // resolves from this package, since it has no import.
                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    ActivityUtil.intentActivity(getActivity(), LoginActivity.class);
                    return;
                } else {
                    ActivityUtil.intentActivity(getActivity(), VipActivity.class);
                }
                break;

            case R.id.head_image:
                // The avatar only acts while logged out; for a logged-in user the tap does
                // nothing.
                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    ActivityUtil.intentActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rl_kefu:
                // This case only constructs a FeedDialog on the host activity; nothing here calls
                // show on it.
                new FeedDialog(getActivity());

                break;
            case R.id.rl_question:
                // No action is bound to this row.
                break;
            case R.id.rl_yonghu:
                // Both agreement rows open ShowAgreeActivity and are told apart by the boolean
                // extra "yinsi": false here, true for rl_ys.
                intent = new Intent(getActivity(), ShowAgreeActivity.class);
                intent.putExtra("yinsi", false);
                startActivity(intent);
                break;
            case R.id.rl_ys:
                intent = new Intent(getActivity(), ShowAgreeActivity.class);
                intent.putExtra("yinsi", true);
                startActivity(intent);
                break;
            case R.id.rl_zhuxiao:
                // Any earlier dialog is dismissed before the login check, so even a logged-out tap
                // closes it before the toast.
                if (deleteAccountDialog != null) {
                    deleteAccountDialog.dismiss();
                }

                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_LONG).show();
                    return;
                }

                // Agreeing does not dismiss the dialog. It stays up while deleteAccount runs and
                // is dismissed only from that request's success callback.
                deleteAccountDialog = new LoginOutDialog(getActivity(), getString(R.string.whether_to_cancel_the_account), new LoginOutDialog.PickUpListener() {
                    @Override
                    public void onCancle() {
                        deleteAccountDialog.dismiss();
                    }

                    @Override
                    public void onAgree() {
                        deleteAccount();
                    }
                });
                deleteAccountDialog.show();
                break;
            case R.id.rl_quit:
                // Same dismiss-then-check order as the delete case.
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
                if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_LONG).show();
                    return;
                }
                logoutDialog = new LoginOutDialog(getActivity(), getString(R.string.whether_to_logout), new LoginOutDialog.PickUpListener() {
                    @Override
                    public void onCancle() {
                        logoutDialog.dismiss();
                    }

                    @Override
                    public void onAgree() {
                        // clear runs first, so the headimgurl read below returns the empty default
                        // and the avatar falls back to the tx image; IS_LOGIN is then written as
                        // false explicitly rather than left absent.
                        SaveUtils.clear();
                        SaveUtils.putPreferences(SaveUtils.IS_LOGIN, false);
                        tvName.setText(getString(R.string.click_on_the_avatar_to_login));
                        tvTime.setVisibility(View.GONE);

                        tvVipTips.setText(getString(R.string.no_vip));
                        btnBuyVip.setVisibility(View.VISIBLE);

                        Glide.with(getActivity()).load(SaveUtils.getPreferences("headimgurl", "")).skipMemoryCache(false)
                                .transform(new CircleCrop())
                                .placeholder(R.mipmap.tx)
                                .error(R.mipmap.tx)
                                .into(ivHead);
                        logoutDialog.dismiss();
                    }
                });
                logoutDialog.show();
                break;

        }
    }

    /**
     * Sends the stored soleMark under both keys, soleMark and capiSignParam. Only the success path
     * is handled here: it clears preferences, resets the views as logout does and dismisses the
     * confirmation dialog.
     */
    private void deleteAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("soleMark", SaveUtils.getPreferences("soleMark", ""));
        map.put("capiSignParam", SaveUtils.getPreferences("soleMark", ""));
        ApiUtil.getLoginApi().delAccount(map).observe(this, new BaseObserver<ApiResponse>(new BaseObserverCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                SaveUtils.clear();
                SaveUtils.putPreferences(SaveUtils.IS_LOGIN, false);
                tvName.setText(getString(R.string.click_on_the_avatar_to_login));
                tvTime.setVisibility(View.GONE);

                tvVipTips.setText(getString(R.string.no_vip));
                btnBuyVip.setVisibility(View.VISIBLE);

                Glide.with(getActivity()).load(SaveUtils.getPreferences("headimgurl", "")).skipMemoryCache(false)
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.tx)
                        .error(R.mipmap.tx)
                        .into(ivHead);
                deleteAccountDialog.dismiss();
            }
        }));

    }

    /**
     * 检查手机是否安装QQ
     *
     * @param context
     * @return
     */
    public static boolean isQQ(Context context) {
        // Lists installed packages with flags 0 and scans them for one fixed package name; a null
        // list returns false. On newer Android versions the platform's package visibility rules
        // can filter this list.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
