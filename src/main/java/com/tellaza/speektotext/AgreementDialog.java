/*
 * Builds a dialog that cannot be cancelled, from DialogAgreementBinding, whose body text carries
 * two ClickableSpans, one over each bracketed document name. The agree and cancel buttons go to a
 * PickUpListener the caller supplies. The constructor stores the listener before init wires the
 * buttons, so the click handlers can reach it. Neither button handler dismisses the dialog; that
 * is left to the listener.
 */
package com.tellaza.speektotext;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellaza.speektotext.databinding.DialogAgreementBinding;
import com.tellaza.speektotext.ui.ShowAgreeActivity;

/**
 * First-run dialog asking the user to accept the user agreement and the privacy policy. The two
 * names in its text open the texts in ShowAgreeActivity; the buttons report to the listener.
 */
public class AgreementDialog extends Dialog {

    /**
     * The dialog calls one of these per button click and does nothing else, so the implementation
     * must dismiss the dialog or finish the screen itself.
     */
    public interface PickUpListener {
        void onCancle();

        void onAgree();
    }

    /**
     * Each constant is both inserted into the text and searched for in it, so changing a name
     * keeps the text and the span positions in step.
     */
    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    /**
     * Must not be null: the button handlers call it without a check.
     */
    private final PickUpListener listener;

    public AgreementDialog(Context context, PickUpListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    private void init() {
        DialogAgreementBinding binding = DialogAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.title.setText("用户协议和隐私政策");
        String text = "欢迎使用本应用！在使用前，请仔细阅读" + USER_AGREEMENT + "和" + PRIVACY_POLICY
                + "。点击“同意”即表示您已阅读并同意上述协议；点击“不同意”将退出应用。";
        SpannableString content = new SpannableString(text);
        // indexOf finds the first occurrence; each name appears once in text, so the span runs
        // from userStart to userStart + 6, the six characters of 《用户协议》.
        int userStart = text.indexOf(USER_AGREEMENT);
        content.setSpan(new AgreeSpan(false), userStart, userStart + USER_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = text.indexOf(PRIVACY_POLICY);
        content.setSpan(new AgreeSpan(true), privacyStart, privacyStart + PRIVACY_POLICY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.content.setText(content);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // two names would not respond.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());

        binding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
            }
        });
        binding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancle();
            }
        });
    }

    /**
     * Opens ShowAgreeActivity with "yinsi" false for the user agreement and true for the privacy
     * policy.
     */
    private class AgreeSpan extends ClickableSpan {
        /**
         * Fixed when the span is built, so each span always opens the same document.
         */
        private final boolean privacy;

        AgreeSpan(boolean privacy) {
            this.privacy = privacy;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getContext(), ShowAgreeActivity.class);
            intent.putExtra("yinsi", privacy);
            getContext().startActivity(intent);
        }
    }
}
