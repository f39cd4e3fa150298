/*
 * Binds the dialog_vip layout: a RelativeLayout root with cancel and ok TextViews, a close
 * ImageView and two tip TextViews. inflate builds the view tree, and bind resolves the five
 * children and hands them to the private constructor. The public final fields then give the caller
 * fixed references for the life of the binding.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * ivClose is the only ImageView here. If the layout changes it to another view type, the
   * assignment in bind fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private DialogVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView ivClose, @NonNull TextView okBtn, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivClose = ivClose;
    this.okBtn = okBtn;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    int id;
    // cancel_btn is read first, so a layout lacking both cancel_btn and ok_btn reports cancel_btn.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only after all five lookups return views, so no field is null.
      return new DialogVipBinding((RelativeLayout) rootView, cancelBtn, ivClose, okBtn, tvTip1,
          tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
