package com.tellaza.speektotext.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.tellaza.speektotext.databinding.DialogTextSwitchBinding;

/**
 * Bottom sheet for the synthesis voice (sound_1 to sound_4), speed (seekBar1), volume (seekBar2)
 * and pitch (seekBar3), each 0 to 15 as the TTS API takes them (the layout's max), with back_btn
 * and tv_done. The caller finds these views, handles them and commits the values on tv_done.
 */
public class VoiceChoseDialog extends Dialog {

    public VoiceChoseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextSwitchBinding binding = DialogTextSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
