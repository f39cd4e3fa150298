/*
 * Binds the voice_merge_item layout, a RelativeLayout row with four image views, an inner
 * RelativeLayout, a plain View and two text views. inflate inflates the row, optionally attaches
 * it to parent, and passes it to bind. bind finds all eight children by id in a fixed order and
 * throws a NullPointerException naming the first id that returns null. Unlike voice_doc_item and
 * voice_sec_item, layout here is looked up by id rather than taken from the root.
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

public final class VoiceMergeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final ImageView imageDian;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView tvDsc1;

  @NonNull
  public final TextView tvTitle;

  private VoiceMergeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomIv,
      @NonNull ImageView flagIv, @NonNull ImageView imageDian, @NonNull RelativeLayout layout,
      @NonNull View line, @NonNull ImageView topIv, @NonNull TextView tvDsc1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomIv = bottomIv;
    this.flagIv = flagIv;
    this.imageDian = imageDian;
    this.layout = layout;
    this.line = line;
    this.topIv = topIv;
    this.tvDsc1 = tvDsc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceMergeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMergeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; whether the row is attached is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.voice_merge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMergeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_iv;
      ImageView bottomIv = rootView.findViewById(id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.flag_iv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.image_dian;
      ImageView imageDian = rootView.findViewById(id);
      if (imageDian == null) {
        break missingId;
      }

      // layout is looked up by id instead of taken from the root, so the bind fails if no view
      // carries the layout id. findViewById also matches the root itself if the root has that id.
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // line is typed as plain View, so any view class under the line id is accepted without a
      // cast failure.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.tv_dsc1;
      TextView tvDsc1 = rootView.findViewById(id);
      if (tvDsc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VoiceMergeItemBinding((RelativeLayout) rootView, bottomIv, flagIv, imageDian,
          layout, line, topIv, tvDsc1, tvTitle);
    }
    // Example: if flag_iv is missing, bottom_iv has already passed, id holds R.id.flag_iv, and the
    // message names flag_iv while image_dian onward go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
