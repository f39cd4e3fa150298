/*
 * Builds and immediately shows a centred dialog without a title that lists a recording's name,
 * duration, format, size and path, each after a label taken from string resources. The constructor
 * calls init, which sets up the window, inflates the layout, fills the five text views, wires the
 * cancel button to dismiss and calls show. Tapping outside also dismisses, because of
 * setCanceledOnTouchOutside.
 */
package com.tellaza.speektotext.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.UiUtils;

public class VoiceInfoDialog extends Dialog {
    private Context activity = null;

    public VoiceInfoDialog(Context context, String name, String duration, String format, String size, String path) {
        super(context);
        this.activity = context;
        init(name, duration, format, size, path);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setBackgroundDrawableResource(R.drawable.bg_dialog);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 7/8 of the screen width, so 1080 px gives 945.
        lp.width = UiUtils.getScreenWidth(getContext()) * 7 / 8;
        win.setAttributes(lp);
    }

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;

    private void init(String name, String duration, String format, String size, String path) {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_voice_info, null);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv5 = view.findViewById(R.id.tv5);
        // 初始化控件
        this.setContentView(view);

        // Each label resource is joined directly to its value, so any separator must be part of
        // the resource string.
        tv1.setText(activity.getString(R.string.file_name) + name);
        tv2.setText(activity.getString(R.string.duration) + duration);
        tv3.setText(activity.getString(R.string.format) + format);
        tv4.setText(activity.getString(R.string.size) + size);
        tv5.setText(activity.getString(R.string.path) + path);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        show();
    }

    public void onViewClicked() {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does not call super and returns false, so Dialog's own key-down handling is skipped and
        // every key down is reported as unhandled.
        return false;
    }
}
