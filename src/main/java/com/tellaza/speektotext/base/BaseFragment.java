package com.tellaza.speektotext.base;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * True when both storage permissions are granted. Otherwise asks for them and returns false.
     */
    public boolean checkPermission() {
        for (String permission : BaseActivity.STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(BaseActivity.STORAGE_PERMISSIONS, BaseActivity.REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
