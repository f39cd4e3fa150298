/*
 * Binds the activity_voice_speed layout to typed fields in the same way. inflate hands the root to
 * bind, which finds six views by ID in order and returns a binding or throws for the first one
 * missing. addV and subV are looked up as plain View, so the layout may use any view class for
 * them. The root must still be a LinearLayout.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Binding for activity_voice_speed. addV and subV are typed as plain View, as in
 * ActivityVoiceVolumeBinding.
 */
public final class ActivityVoiceSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so callers get only View methods such as setOnClickListener; any narrower API
   * needs a cast that the layout has to support.
   */
  @NonNull
  public final View addV;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView dbTv;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View subV;

  /**
   * Private, so only bind builds a binding, and only after all six lookups succeeded.
   */
  private ActivityVoiceSpeedBinding(@NonNull LinearLayout rootView, @NonNull View addV,
      @NonNull ImageView backBtn, @NonNull TextView dbTv, @NonNull TextView okBtn,
      @NonNull SeekBar seekBar, @NonNull View subV) {
    this.rootView = rootView;
    this.addV = addV;
    this.backBtn = backBtn;
    this.dbTv = dbTv;
    this.okBtn = okBtn;
    this.seekBar = seekBar;
    this.subV = subV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSpeedBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // Example: if the layout has add_v and back_btn but no db_tv, the block breaks at the third
    // lookup with id = R.id.db_tv. The exception then names db_tv even if ok_btn or sub_v are also
    // missing.
    missingId: {
      id = R.id.add_v;
      View addV = rootView.findViewById(id);
      if (addV == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.db_tv;
      TextView dbTv = rootView.findViewById(id);
      if (dbTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sub_v;
      View subV = rootView.findViewById(id);
      if (subV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVoiceSpeedBinding((LinearLayout) rootView, addV, backBtn, dbTv, okBtn,
          seekBar, subV);
    }
    // getResourceName gives the "package:id/name" form, e.g. ending in id/sub_v when the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
