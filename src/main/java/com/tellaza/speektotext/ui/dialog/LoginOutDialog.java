/*
 * Shows a centered confirmation dialog with a caller-supplied message and two buttons that forward
 * their clicks to a PickUpListener. Back press and outside touch cannot dismiss it, and neither
 * button closes it either, so the listener's onAgree or onCancle must dismiss it.
 */
package com.tellaza.speektotext.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaza.speektotext.R;

    public class LoginOutDialog extends Dialog {

        private EditText name, account, money;
        private float remain;

        SpannableStringBuilder sb,sb1,sb2;
        ImageView iv1,iv2,iv3;
        TextView agree,agreeno;
        String title;
        Context context;
        PickUpListener listener;
        String content;
        TextView tvContent;
        TextView tvTitle;
        /**
         * The listener is called on every button click without a null check, so it must be
         * non-null before the dialog is shown.
         */
        public LoginOutDialog(Context context, String content, PickUpListener listener) {
            super(context);
            this.listener = listener;
            this.context = context;
            this.content = content;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content view has to be set before the findViewById calls below, or those lookups
            // return null.
            setContentView(R.layout.dialog_logout);
            Window window = this.getWindow();
            setCancelable(false);
            window.setGravity(Gravity.CENTER);
            // The transparent window background lets the layout's own shape show through; the
            // window spans the full screen width and is only as tall as its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            tvContent = findViewById(R.id.content);
            tvContent.setText(content);
            agreeno = findViewById(R.id.cancle);
            agree = findViewById(R.id.agree);
            agreeno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancle();
                }
            });
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAgree();
                }
            });


        }

        /**
         * Callback for the two buttons: onAgree for the confirm button, onCancle for the cancel
         * button.
         */
        public interface PickUpListener {
            void onAgree();
            void onCancle();

        }
    }
