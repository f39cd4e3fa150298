package com.tellaza.speektotext.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.tellaza.speektotext.databinding.DialogVoiceChoseBinding;

/**
 * Bottom sheet choosing the language of a file transcription: chose_voice_1 to chose_voice_3 are
 * the languages (the caller maps them to a pid) and chose_voice_4 cancels. The caller finds these
 * views and handles their clicks.
 */
public class VoiceChoseDialog1 extends Dialog {

    public VoiceChoseDialog1(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVoiceChoseBinding binding = DialogVoiceChoseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
