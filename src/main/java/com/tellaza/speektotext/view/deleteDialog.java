/*
 * Shows a centered confirmation dialog whose title is the given time string and which reports a
 * confirm tap through deleteListener. The constructor runs init, which sets up the window,
 * inflates the layout, wires both buttons and shows the dialog at once. A listener attached later
 * with setListerner is still in place before any tap can happen.
 */
package com.tellaza.speektotext.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.UiUtils;

import java.text.SimpleDateFormat;

public class deleteDialog extends Dialog {
    private Context activity = null;
    TextView titleV;
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH-mm-ss");
    private deleteListener listener;

    public deleteDialog(Context context, String time) {
        super(context);
        activity = context;
        init(time);
    }

    /**
     * Runs before setContentView in init, since Android requires window features such as no-title
     * to be requested before content is added.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is eight ninths of the screen width, so a screen 1080 pixels wide gives 960.
        lp.width = UiUtils.getScreenWidth(getContext()) * 8 / 9;
        window.setAttributes(lp);
    }

    public void setListerner(deleteListener listerner) {
        this.listener = listerner;
    }

    private void init(String time) {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_delete, null);
        titleV = view.findViewById(R.id.title);
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            dismiss();
        });
        // Confirm calls onOK only when a listener is set, then dismisses; cancel dismisses without
        // calling it.
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOK();
            }
            dismiss();
        });
        setContentView(view);
        titleV.setText(time);
        show();
    }

    public interface deleteListener {
        void onOK();
    }
}
