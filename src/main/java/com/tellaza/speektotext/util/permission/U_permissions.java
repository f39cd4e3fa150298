package com.tellaza.speektotext.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permission requests. Granted permissions are reported at once; otherwise the system
 * is asked and the answer is reported when the activity hands its onRequestPermissionsResult on
 * (BaseActivity does).
 */
public class U_permissions {

    public interface RequestPermissionCallBack {
        void requestPermissionSuccess();

        /**
         * Keys are the refused permissions; each value says whether the user may still be asked
         * again (false once "don't ask again" was chosen).
         */
        void requestPermissionFail(Map<String, Boolean> failPermissionMap);
    }

    /**
     * Callbacks waiting for an answer, by request code.
     */
    private static final Map<Integer, RequestPermissionCallBack> pending = new HashMap<>();
    private static int nextRequestCode = 1000;

    public static void applyPermission(Activity activity, String[] permissions, RequestPermissionCallBack callBack) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callBack.requestPermissionSuccess();
            return;
        }
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode++;
            pending.put(requestCode, callBack);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void applyWriteStoragePermission(Activity activity, RequestPermissionCallBack callBack) {
        applyPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, callBack);
    }

    /**
     * Reports the answer for a request made here; other request codes are ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        RequestPermissionCallBack callBack;
        synchronized (pending) {
            callBack = pending.remove(requestCode);
        }
        if (callBack == null) {
            return;
        }
        Map<String, Boolean> fail = new HashMap<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                fail.put(permissions[i], ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]));
            }
        }
        // An empty answer means the request was interrupted; it counts as refused.
        if (fail.isEmpty() && permissions.length > 0) {
            callBack.requestPermissionSuccess();
        } else {
            callBack.requestPermissionFail(fail);
        }
    }
}
