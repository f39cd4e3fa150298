/*
 * Checks recognition prerequisites. checkAsr rebuilds the error list under the object's lock, then
 * posts the object to the handler as message 100. obtainErrorMessage joins the errors. Both lock
 * on the instance, so a reader on the handler's thread sees a finished list.
 */
package com.tellaza.speektotext.recognize;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.speech.asr.SpeechConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks what recognition needs: the permissions, the credentials (start parameters or the
 * manifest's com.baidu.speech.API_KEY / SECRET_KEY) and the outfile's folder. When done it sends
 * itself to the handler as message 100; obtainErrorMessage then tells what is wrong.
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    /**
     * Refilled by each checkAsr call and guarded by this object's lock.
     */
    private final List<String> errors = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            // Cleared first, so a repeated check reports only the current problems.
            errors.clear();
            for (String permission : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET}) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    errors.add("缺少权限：" + permission);
                }
            }
            if (!hasCredential(params, SpeechConstant.APP_KEY, "com.baidu.speech.API_KEY")) {
                errors.add("未设置 API_KEY");
            }
            if (!hasCredential(params, SpeechConstant.SECRET, "com.baidu.speech.SECRET_KEY")) {
                errors.add("未设置 SECRET_KEY");
            }
            Object outfile = params.get(SpeechConstant.OUT_FILE);
            if (outfile != null) {
                // A bare file name such as "outfile.pcm" has no parent, so dir is null and it
                // counts as a missing folder.
                File dir = new File(outfile.toString()).getParentFile();
                if (dir == null || !dir.isDirectory()) {
                    errors.add("outfile 所在目录不存在：" + outfile);
                }
            }
            // With offline requested an error is always added, so enableOffline true never yields
            // a passing check.
            if (enableOffline) {
                errors.add("没有离线识别资源，只能在线识别");
            }
        }
        // Sent after leaving the lock, so the handler's thread can take the lock at once in
        // obtainErrorMessage.
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public synchronized String obtainErrorMessage() {
        if (errors.isEmpty()) {
            return "识别环境检查通过";
        }
        return TextUtils.join("\n", errors);
    }

    private boolean hasCredential(Map<String, Object> params, String param, String metaName) {
        // A non-empty start parameter wins; only without one is the manifest metadata consulted.
        if (params.get(param) != null && !TextUtils.isEmpty(params.get(param).toString())) {
            return true;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any non-null metadata value counts, even an empty string; only the entry's presence
            // is checked.
            return info.metaData != null && info.metaData.get(metaName) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
