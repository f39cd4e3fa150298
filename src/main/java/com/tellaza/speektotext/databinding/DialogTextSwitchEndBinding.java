/*
 * Binds the dialog_text_switch_end layout, giving direct access to its LinearLayout root, back and
 * done TextViews and four end TextViews. Instances are created through inflate or bind. bind
 * checks each child in turn and returns the binding only when all six are present; otherwise it
 * throws NullPointerException with the missing view's resource name.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogTextSwitchEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView doneBtn;

  /**
   * end1 to end4 share one type and differ only by ID, so which view a caller updates depends
   * entirely on the R.id mapping in bind.
   */
  @NonNull
  public final TextView end1;

  @NonNull
  public final TextView end2;

  @NonNull
  public final TextView end3;

  @NonNull
  public final TextView end4;

  private DialogTextSwitchEndBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull TextView doneBtn, @NonNull TextView end1, @NonNull TextView end2,
      @NonNull TextView end3, @NonNull TextView end4) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.doneBtn = doneBtn;
    this.end1 = end1;
    this.end2 = end2;
    this.end3 = end3;
    this.end4 = end4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSwitchEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSwitchEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, then added by hand if requested. This keeps
    // root as the inflated view, so bind receives the LinearLayout itself.
    View root = inflater.inflate(R.layout.dialog_text_switch_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSwitchEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // DialogTextSwitchBinding also looks up back_btn. The same ID can appear in both layouts
      // because each lookup only searches under this rootView.
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.end_1;
      TextView end1 = rootView.findViewById(id);
      if (end1 == null) {
        break missingId;
      }

      id = R.id.end_2;
      TextView end2 = rootView.findViewById(id);
      if (end2 == null) {
        break missingId;
      }

      id = R.id.end_3;
      TextView end3 = rootView.findViewById(id);
      if (end3 == null) {
        break missingId;
      }

      id = R.id.end_4;
      TextView end4 = rootView.findViewById(id);
      if (end4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new DialogTextSwitchEndBinding((LinearLayout) rootView, backBtn, doneBtn, end1, end2,
          end3, end4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
