/*
 * Builds and immediately shows a centred dialog without a title that presents two tip strings from
 * the caller, with cancel, close and OK buttons. The constructor stores the tips and calls init,
 * which sets up the window before setting the content, inflates the layout, wires the buttons and
 * calls show. OK calls the VipListener if one is set, and each button then dismisses.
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

public class VipDialog extends Dialog {
    private Context activity = null;

    public VipDialog(Context context, String tip1, String tip2) {
        super(context);
        this.activity = context;
        // The tips are assigned before init because init reads them.
        this.tip1 = tip1;
        this.tip2 = tip2;
        init();
    }

    private void initWindow() {
        // requestWindowFeature must run before setContentView, which is why init calls this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setBackgroundDrawableResource(R.drawable.bg_dialog);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 80% of the screen width, so 1080 px gives 864.
        lp.width = UiUtils.getScreenWidth(getContext()) * 8 / 10;
        win.setAttributes(lp);
    }
    private VipListener listener;
    TextView titleV;
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH-mm-ss");
    private final String tip1;
    private final String tip2;
    /**
     * The listener is read only when OK is tapped, so setting it after the constructor has already
     * shown the dialog still takes effect for taps that come later.
     */
    public void setListerner(VipListener listerner) {
        this.listener = listerner;
    }

    private void init() {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_vip, null);
        TextView tv1 = view.findViewById(R.id.tv_tip1);
        TextView tv2 = view.findViewById(R.id.tv_tip2);
        tv1.setText(tip1);
        tv2.setText(tip2);
        // 初始化控件
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            if (listener != null) listener.onOK();
            dismiss();
        });

        this.setContentView(view);
        show();
    }

    public interface  VipListener{
        void onOK();
    }
}
