/*
 * Binds the act_show_agree layout, a LinearLayout root with five required children, to typed
 * fields. inflate creates the tree and defers to bind, which checks each id in turn and either
 * builds the binding or throws NullPointerException for the first one missing.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActShowAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ActShowAgreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView content, @NonNull ImageView saveBtn, @NonNull TextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.content = content;
    this.saveBtn = saveBtn;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShowAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShowAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root itself only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_show_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShowAgreeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path below can name it.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Needs all five views found and a LinearLayout root; another root type throws
      // ClassCastException.
      return new ActShowAgreeBinding((LinearLayout) rootView, backBtn, content, saveBtn, title,
          titleBar);
    }
    // Example: with content missing, only back_btn passes, id equals R.id.content, and the message
    // carries its package:id/content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
