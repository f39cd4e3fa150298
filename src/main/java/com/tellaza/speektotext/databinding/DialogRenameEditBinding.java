/*
 * Binds the dialog_rename_edit layout: a LinearLayout root holding cancel and save TextViews, an
 * EditText and a title. Callers get a binding from inflate, or from bind on an already inflated
 * view, and then read the public final fields directly. getRoot returns the root view.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogRenameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Typed as EditText, unlike the other children, so callers can use its editing API without a
   * cast. If the layout uses another view type under this ID, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText dialogPayDesc;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  private DialogRenameEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull EditText dialogPayDesc, @NonNull TextView saveBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogPayDesc = dialogPayDesc;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_edit, parent, false);
    // Inflating with attach set to false and then adding by hand keeps the inflated LinearLayout
    // as the value passed to bind. Inflating with true would instead have returned the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_pay_desc;
      EditText dialogPayDesc = rootView.findViewById(id);
      if (dialogPayDesc == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every @NonNull field is set to a real
      // view.
      return new DialogRenameEditBinding((LinearLayout) rootView, cancelBtn, dialogPayDesc, saveBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
