/*
 * Builds the home screen: a single-image banner and a set of entries that open the recognition,
 * synthesis and audio tool screens. Each tap first checks the stored login flag and sends users
 * who are not logged in to the login screen instead. When the view is created while logged in, the
 * fragment refreshes the user's account fields from the server and caches them in preferences for
 * other screens to read. The video-to-voice entry adds a storage permission request and a gallery
 * picker before opening its screen.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.bean.User;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogActivity;
import com.tellaza.speektotext.ui.ActivityOnlineRecog.OnlineRecogActivity;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.synth.SynthRestfulActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.GlideEngine;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.permission.U_permissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private HomeViewModel homeViewModel;
    private RelativeLayout tvRecordToText, tvAudioToText, tvTextToAudio;
    private BGABanner banner;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        tvRecordToText = root.findViewById(R.id.rl1);
        tvAudioToText = root.findViewById(R.id.rl2);
        tvTextToAudio = root.findViewById(R.id.rl3);
        banner = root.findViewById(R.id.banner_guide_content);
        // No banner models are passed, only the local bg_banner drawable, so the banner shows that
        // one image, and the click delegate below does nothing.
        banner.setData(null, ImageView.ScaleType.CENTER_CROP, R.mipmap.bg_banner);
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            }
        });
        //实时语音转写
        tvRecordToText.setOnClickListener(this);
        //文件转写
        tvAudioToText.setOnClickListener(this);
        //语音合成
        tvTextToAudio.setOnClickListener(this);
        //音频格式转换
        root.findViewById(R.id.home_iv1).setOnClickListener(this);
        //语音提取
        root.findViewById(R.id.home_iv3).setOnClickListener(this);
        //录音转换
        root.findViewById(R.id.home_iv2).setOnClickListener(this);
        //加密
        root.findViewById(R.id.home_iv4).setOnClickListener(this);
        //变声
        root.findViewById(R.id.home_iv5).setOnClickListener(this);
        //音频合并
        root.findViewById(R.id.home_iv6).setOnClickListener(this);
        // The refresh is skipped unless the login flag is set; it runs again each time the view is
        // recreated.
        if(SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
            getUserInfo();
        }
        return root;
    }

    /**
     * Posts the cached soleMark and, on success, overwrites five cached account fields with the
     * server's values. The observer is tied to the view lifecycle, so a response that arrives
     * after the view is destroyed is not delivered. If the response carries no data, the cache is
     * left as it was.
     */
    private void getUserInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("soleMark", SaveUtils.getPreferences("soleMark", ""));
        ApiUtil.getLoginApi().getUserInfo(paramsMap).observe(getViewLifecycleOwner(),
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> response) {
                        if (response.getData() != null) {
                            SaveUtils.putPreferences("soleMark", response.getData().getSoleMark());
                            SaveUtils.putPreferences("status", response.getData().getStatus());
                            SaveUtils.putPreferences("surplusnum", response.getData().getSurplusNum());
                            SaveUtils.putPreferences("memberStatus", response.getData().getMemberStatus());
                            SaveUtils.putPreferences("expireTime", response.getData().getExpireTime());

                        }

                    }
                }));

    }

    @Override
    public void onClick(View v) {
        // Login gate for every entry: the click is consumed and the login screen opens instead of
        // the tool.
        if(!SaveUtils.getPreferences(SaveUtils.IS_LOGIN,false)){
            ActivityUtil.intentActivity(requireContext(), LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.rl1://实时语音转写
                startActivity(new Intent(getActivity(), OnlineRecogActivity.class));
                break;
            case R.id.rl2://文件转写
                startActivity(new Intent(getActivity(), FileRecogActivity.class));
                break;
            case R.id.rl3://语音合成
                startActivity(new Intent(getActivity(), SynthRestfulActivity.class));
                break;
            // VoiceSwhitchActivity serves several tools, chosen by "type": 2 cut, 3 format
            // conversion, 4 speed, 5 volume.
            case R.id.home_iv1://音频格式转换
                startActivity(new Intent(getActivity(), VoiceSwhitchActivity.class).putExtra("type", 2));
                break;
            case R.id.home_iv2://录音转换
                startActivity(new Intent(getActivity(), VoiceSwhitchActivity.class).putExtra("type", 3));
                break;
            case R.id.home_iv3://提取语音
                // Storage permission is requested before the gallery opens; if it is denied,
                // nothing happens and no screen opens.
                U_permissions.applyWriteStoragePermission(getActivity(), new U_permissions.RequestPermissionCallBack() {
                    @Override
                    public void requestPermissionSuccess() {
                        // Opens the gallery limited to videos, with the camera entry hidden and
                        // Glide loading the thumbnails.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofVideo())
                                .isCamera(false)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // Only the first picked item is used; an empty result or a
                                        // blank real path opens nothing.
                                        if (result.size() > 0) {
                                            String path = result.get(0).getRealPath();
                                            if (!TextUtils.isEmpty(path)) {
                                                Intent intent = new Intent(getActivity(), VoiceExtractActivity.class);
                                                intent.putExtra("path", path);
                                                startActivity(intent);
                                            }

                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                    }

                    @Override
                    public void requestPermissionFail(Map<String, Boolean> failPermissionMap) {

                    }
                });


                break;
            case R.id.home_iv4://音频加密
                startActivity(new Intent(getActivity(), VoiceSwhitchActivity.class).putExtra("type", 5));
                break;
            case R.id.home_iv5://音频变声
                startActivity(new Intent(getActivity(), VoiceSwhitchActivity.class).putExtra("type", 4));
                break;
            case R.id.home_iv6://音频合并
                // Merging first goes through a file picker, with type 1, rather than straight to
                // VoiceSwhitchActivity.
                startActivity(new Intent(getActivity(), SelectVoiceActivity.class).putExtra("type", 1));
                break;

        }


    }


}
