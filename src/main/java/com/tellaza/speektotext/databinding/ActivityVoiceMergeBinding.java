/*
 * Gives typed access to the merge screen's back button, OK button and list under its LinearLayout
 * root. Both inflate overloads end in bind, which checks the three IDs in order and builds the
 * binding only when each is found; a missing one throws a NullPointerException naming that ID.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Binding for activity_voice_merge: the list of files to merge and the two title bar buttons.
 */
public final class ActivityVoiceMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RecyclerView scanView;

  /**
   * Reachable only through bind, so every field is non-null once built.
   */
  private ActivityVoiceMergeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView okBtn, @NonNull RecyclerView scanView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMergeBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // The checks run in field order back_btn, ok_btn, scan_view, and the first null one stops
    // them, so only one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.scan_view;
      RecyclerView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityVoiceMergeBinding((LinearLayout) rootView, backBtn, okBtn, scanView);
    }
    // getResourceName gives the full name, so a missing scan_view yields a message ending
    // package:id/scan_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
