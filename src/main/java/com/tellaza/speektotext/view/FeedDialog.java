/*
 * Bottom sheet that shows two contact handles read from the preference keys WXS and QQS and copies
 * the tapped one to the clipboard. The constructor inflates the layout, fills both labels and
 * shows the sheet. Each tap copies the value, raises a toast and dismisses.
 */
package com.tellaza.speektotext.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.UiUtils;

public class FeedDialog extends Dialog {
    private final Context context;
    private LayoutInflater layoutInflater = null;

    /**
     * layoutInflater and context must be set before init(), which uses both and shows the dialog.
     */
    public FeedDialog(Context context) {
        super(context);
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        init();
    }

    TextView tvWeChat;
    TextView tvQQ;

    /**
     * Runs before setContentView because requestWindowFeature is refused once content is added.
     * The sheet has no title, a transparent background and the full screen width at the bottom.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiUtils.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_feed, null);
        setContentView(view);
        tvQQ = view.findViewById(R.id.sort_btn1);
        tvWeChat = view.findViewById(R.id.sort_btn0);
        // A missing key yields the empty default, so the label shows only its prefix and suffix.
        tvWeChat.setText("微信：" + SaveUtils.getPreferences("WXS", "") + "（点击复制)");

        tvQQ.setText("QQ：" + SaveUtils.getPreferences("QQS", "") + "（点击复制)");
        tvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read again at tap time rather than taken from the label. The clip
                // therefore holds the bare stored handle without the surrounding text, or an empty
                // string if the key is unset.
                copyText(SaveUtils.getPreferences("WXS", ""));
                dismiss();
            }
        });
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(SaveUtils.getPreferences("QQS", ""));
                dismiss();
            }
        });
        show();
    }

    /**
     * The whole string becomes the primary clip under a fixed label, followed by a long toast
     * through the same context.
     */
    private void copyText(String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "已将内容复制到剪贴板", Toast.LENGTH_LONG).show();
    }
}
