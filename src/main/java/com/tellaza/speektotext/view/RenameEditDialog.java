/*
 * Centered dialog for renaming a file, where the user edits only the base name and the extension
 * is kept. The constructor splits the given name with Utils.getEndWith, fills the field and shows
 * the dialog. Save trims the text, rejects an empty result with a toast, rebuilds the full name
 * and passes it to the RenameListener before closing.
 */
package com.tellaza.speektotext.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.UiUtils;
import com.tellaza.speektotext.util.Utils;

import java.text.SimpleDateFormat;

public class RenameEditDialog extends Dialog {
    private Context activity = null;
    private SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH时mm分ss秒");

    /**
     * The dialog is already visible when this returns, so setListerner must be called before the
     * user taps Save for the result to be delivered.
     */
    public RenameEditDialog(Context context,String name) {
        super(context);
        activity = context;
        init(name);
    }

    EditText edit;
    /**
     * Extension as returned by Utils.getEndWith, kept so that Save can append it to whatever base
     * name is typed.
     */
    private String end;

    /**
     * Runs before setContentView, since window features cannot be requested after content is
     * added. Width is eight ninths of the screen, e.g. 1080 px gives 960.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiUtils.getScreenWidth(getContext()) * 8 / 9;
        window.setAttributes(params);
    }

    /**
     * Optional; stays null until setListerner is called.
     */
    private RenameListener listener;

    public void setListerner(RenameListener listerner) {
        this.listener = listerner;
    }

    public interface RenameListener {
        void onSave(String fileName);
    }

    private void init(String name) {
        initWindow();
        View view = View.inflate(activity, R.layout.dialog_rename_edit, null);
        setContentView(view);
        edit = view.findViewById(R.id.dialog_pay_desc);
        end = Utils.getEndWith(name);
        // Shows the name without its extension, e.g. "notes.txt" with end "txt" shows "notes"; only
        // the trailing one goes, so "a.txt.b.txt" shows "a.txt.b".
        edit.setText(TextUtils.isEmpty(end) ? name : name.substring(0, name.length() - end.length() - 1));
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // Because of the trim, input of only spaces counts as empty, and leading or trailing
            // spaces never reach the saved name.
            String baseName = edit.getText().toString().trim();
            if (TextUtils.isEmpty(baseName)) {
                ToastUtils.showToast(activity.getString(R.string.file_name_cannot_be_empty));
                return;
            }
            // The original extension is appended back, so "draft" saves as "draft.txt" in the
            // example above; a name without one stays bare. With no listener the dialog just
            // closes.
            String fileName = TextUtils.isEmpty(end) ? baseName : baseName + "." + end;
            if (listener != null) {
                listener.onSave(fileName);
            }
            dismiss();
        });
        show();
    }
}
