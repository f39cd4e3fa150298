package com.tellaza.speektotext;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tellaza.speektotext.third.wx.WXApi;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It opens the preference store and sets the storage paths before any
 * screen runs, and holds the app-wide handler and the list of chosen audio files.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    /**
     * Runs its posts on the main thread.
     */
    public static Handler mHandler;

    /**
     * Paths of the audio files chosen in the pickers, in the order they were chosen.
     */
    public static List<String> choose = new ArrayList<>();

    public static AppApplication instance() {
        return instance;
    }

    /**
     * Adds a path once; a path already chosen is not added again.
     */
    public static void addChoose(String path) {
        if (!choose.contains(path)) {
            choose.add(path);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mHandler = new Handler(Looper.getMainLooper());
        SaveUtils.sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The documents folder, named by save_path, and the working folder for intermediate files.
        FileUtil.rootPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.save_path) + "/";
        FileUtil.cachePath = getCacheDir().getAbsolutePath() + "/";
        // The SDKs are set up once the agreement is accepted: on the first run SplashActivity does it
        // when the user agrees, on later starts it is done here.
        if (!SaveUtils.getPreferences("ISFIRST", true)) {
            Utils.initxiaomi();
            WXApi.init(this, "WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");
        }
    }
}
