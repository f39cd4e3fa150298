package com.tellaza.speektotext.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellaza.speektotext.ui.loading.LoadingProgress;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.permission.U_permissions;

/**
 * Base of the app's activities: toast, the shared loading dialog, the storage permission check,
 * and hands permission results on to U_permissions.
 */
public class BaseActivity extends AppCompatActivity {

    static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    static final int REQUEST_STORAGE = 100;

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showLoading() {
        LoadingProgress.showProgressDialog(this);
    }

    public void disMissLoading() {
        LoadingProgress.dismissProgressDialog();
    }

    private ProgressDialog messageDialog;

    /**
     * Shows a loading dialog with the message msg, replacing one shown earlier by this activity.
     */
    public void showLoadingDialog(String msg) {
        dismissDialog();
        messageDialog = new ProgressDialog(this);
        messageDialog.setMessage(msg);
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    /**
     * Closes the dialog of showLoadingDialog, if one is open.
     */
    public void dismissDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    /**
     * True when both storage permissions are granted. Otherwise asks for them and returns false.
     */
    public boolean checkPermission() {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U_permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
