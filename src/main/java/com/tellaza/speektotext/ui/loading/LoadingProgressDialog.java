/*
 * Shows a loading dialog in the given theme. The view_dialog_loading layout is inflated in
 * onCreate, which Dialog calls on the first show or create, not in the constructor.
 */
package com.tellaza.speektotext.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tellaza.speektotext.databinding.ViewDialogLoadingBinding;

/**
 * The loading dialog LoadingProgress shows, built from view_dialog_loading.
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewDialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
    }
}
