/*
 * Bottom sheet of up to four actions for one list entry, built and shown from the constructor.
 * Actions 1, 3 and 4 pass that number to the caller's sortListener and close the sheet. Action 2
 * closes it and opens a second chooser held by DialogUtil, whose options are routed back into the
 * same onViewClicked. Three of those options start FileRecogDetailActivity with the stored
 * filePath and a distinct pid, and the fourth only closes the chooser. For a directory, actions 1
 * and 3 are hidden.
 */
package com.tellaza.speektotext.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.ui.ActivityFileRecog.FileRecogDetailActivity;
import com.tellaza.speektotext.ui.dialog.DialogUtil;
import com.tellaza.speektotext.util.UiUtils;

import java.text.SimpleDateFormat;

public class Doc2ItemDialog extends Dialog {
    /**
     * Typed as Context but cast to Activity when action 2 opens the chooser, so callers using that
     * action must pass an Activity.
     */
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Receives 1, 3 or 4, matching the tapped button; action 2 never reaches it.
     */
    public interface sortListener{
        void onSort(int i);
    }
    private sortListener listener;
    /**
     * Field initializers such as isDir = false run right after super() and before this body, so
     * the values assigned here are not overwritten by the declarations further down. Because
     * init() calls show(), constructing the dialog is enough to display it.
     */
    public Doc2ItemDialog(Context context,boolean isDir,String filePath,sortListener listener) {
        super(context);
        this.activity = context;
        this.isDir=isDir;
        this.filePath=filePath;
        this.listener=listener;
        this.layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH-mm-ss");
    private boolean isDir = false;
    private String filePath;
    TextView sortBtn1;
    TextView sortBtn2;
    TextView sortBtn3;
    TextView sortBtn4;

    /**
     * Must run before setContentView in init(), since requestWindowFeature is refused once content
     * has been added. Builds a title-less sheet anchored to the bottom, as wide as the screen,
     * with a transparent window so the layout's own background shows.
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
        View view = layoutInflater.inflate(R.layout.dialog_doc2_item, null);
        setContentView(view);
        sortBtn1 = view.findViewById(R.id.sort_btn1);
        sortBtn2 = view.findViewById(R.id.sort_btn2);
        sortBtn3 = view.findViewById(R.id.sort_btn3);
        sortBtn4 = view.findViewById(R.id.sort_btn4);
        // Every button, and later every chooser option, forwards to onViewClicked, which
        // dispatches on the view id.
        view.findViewById(R.id.tanslate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        sortBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        sortBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        sortBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        sortBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Hiding happens after the listeners are attached; a GONE view cannot be tapped, so
        // onSort(1) and onSort(3) cannot fire for a directory.
        if (isDir){
            sortBtn1.setVisibility(View.GONE);
            sortBtn3.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * One handler serves both this sheet and the chooser opened by action 2, telling them apart by
     * view id. Chooser ids still arrive here after this sheet is dismissed; those branches only
     * read activity and filePath.
     */
    public void onViewClicked(View view) {
        Intent it;
        int id = view.getId();
        // Cancel closes the sheet without calling the listener.
        if (id==R.id.tanslate_cancel){
            dismiss();
            return;
        }
        switch (id) {
            case R.id.sort_btn1:
                // A null listener is allowed; the sheet still closes.
                if (listener!=null){
                    listener.onSort(1);
                }
                dismiss();
                break;
            case R.id.sort_btn2:
                // This sheet is dismissed first, then the chooser is shown through the DialogUtil
                // instance. Its four options are looked up on mVoiceChoseDialog1 and bound afresh
                // on every tap of this action.
                dismiss();
                DialogUtil.instance().showVoiceChoseDialog1((Activity) activity);
                tvChose1 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_1);
                tvChose2 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_2);
                tvChose3 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_3);
                tvChose4 = DialogUtil.instance().mVoiceChoseDialog1.findViewById(R.id.chose_voice_4);
                tvChose1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                });
                tvChose2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                });
                tvChose3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                });
                tvChose4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                });
                break;
            case R.id.sort_btn3:
                if (listener!=null){
                    listener.onSort(3);
                }
                dismiss();
                break;
            case R.id.sort_btn4:
                if (listener!=null){
                    listener.onSort(4);
                }
                dismiss();
                break;
            // Each of the first three options closes the chooser and opens FileRecogDetailActivity
            // with the extras path and pid; only the pid value differs between them.
            case R.id.chose_voice_1:
                DialogUtil.instance().dismissVoiceChoseDialog1();
                it = new Intent(activity, FileRecogDetailActivity.class);
                it.putExtra("path", filePath);
                it.putExtra("pid", 1537);
                activity.startActivity(it);
                break;
            case R.id.chose_voice_2:
                DialogUtil.instance().dismissVoiceChoseDialog1();
                it = new Intent(activity, FileRecogDetailActivity.class);
                it.putExtra("path", filePath);
                it.putExtra("pid", 1737);
                activity.startActivity(it);
                break;
            case R.id.chose_voice_3:
                DialogUtil.instance().dismissVoiceChoseDialog1();
                it = new Intent(activity, FileRecogDetailActivity.class);
                it.putExtra("path", filePath);
                it.putExtra("pid", 1637);
                activity.startActivity(it);
                break;
            // The fourth option closes the chooser and starts nothing.
            case R.id.chose_voice_4:
                DialogUtil.instance().dismissVoiceChoseDialog1();
                break;
        }
    }

    /**
     * Hold the chooser's options from the latest tap of action 2; they stay null until then.
     */
    TextView tvChose1;
    TextView tvChose2;
    TextView tvChose3;
    TextView tvChose4;
}
