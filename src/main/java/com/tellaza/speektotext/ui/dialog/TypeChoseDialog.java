package com.tellaza.speektotext.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.tellaza.speektotext.databinding.DialogTextSwitchEndBinding;

/**
 * Bottom sheet for the audio format of synthesis: MP3 (end_1) or WAV (end_2; the layout hides the
 * PCM entries end_3 and end_4), with back_btn and done_btn. The caller finds these views and
 * handles their clicks.
 */
public class TypeChoseDialog extends Dialog {

    public TypeChoseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextSwitchEndBinding binding = DialogTextSwitchEndBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
