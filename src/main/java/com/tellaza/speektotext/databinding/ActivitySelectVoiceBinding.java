/*
 * Gives typed access to the four views of the file picker layout under its LinearLayout root. Both
 * inflate overloads pass the inflated root to bind, which looks up each view by ID in a fixed
 * order and builds the binding only when all four are found; otherwise it throws with the resource
 * name of the first missing ID.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Binding for activity_select_voice, the audio file picker shared by SelectVoiceActivity and
 * FileRecogActivity. okBtn starts hidden; SelectVoiceActivity shows it once a file is chosen.
 */
public final class ActivitySelectVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RecyclerView scanView;

  @NonNull
  public final EditText searchEdit;

  /**
   * Private, so an instance comes only from bind, after every view has been found non-null.
   */
  private ActivitySelectVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView okBtn, @NonNull RecyclerView scanView, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.scanView = scanView;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_select_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVoiceBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only the case where
    // all four views are found returns inside it.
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

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivitySelectVoiceBinding((LinearLayout) rootView, backBtn, okBtn, scanView,
          searchEdit);
    }
    // If ok_btn is absent, for example, id still holds R.id.ok_btn and the message ends with its
    // full name, such as package:id/ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
