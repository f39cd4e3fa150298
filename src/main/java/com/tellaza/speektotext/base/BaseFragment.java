package com.tellaza.speektotext.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * True when both storage permissions are granted. Otherwise its activity asks for them and it
     * returns false.
     */
    public boolean checkPermission() {
        return ((BaseActivity) requireActivity()).checkPermission();
    }
}
