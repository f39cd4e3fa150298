/*
 * Binds the voice_sec_item layout, a RelativeLayout row with two generic views, an image, an inner
 * RelativeLayout and two text views. inflate inflates the row, attaches it to parent only on
 * request, and hands it to bind. bind checks children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The layout field is the root itself, taken by
 * cast, while leftLayout is a separate child found by id.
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

public final class VoiceSecItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View flagIv;

  @NonNull
  public final View gouV;

  @NonNull
  public final ImageView imageDian;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView tvDsc1;

  @NonNull
  public final TextView tvTitle;

  private VoiceSecItemBinding(@NonNull RelativeLayout rootView, @NonNull View flagIv,
      @NonNull View gouV, @NonNull ImageView imageDian, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout leftLayout, @NonNull TextView tvDsc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flagIv = flagIv;
    this.gouV = gouV;
    this.imageDian = imageDian;
    this.layout = layout;
    this.leftLayout = leftLayout;
    this.tvDsc1 = tvDsc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_sec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSecItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // flag_iv and gou_v are typed as plain View, so whatever view class the layout uses for them
      // is accepted as long as the id exists.
      id = R.id.flag_iv;
      View flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.gou_v;
      View gouV = rootView.findViewById(id);
      if (gouV == null) {
        break missingId;
      }

      id = R.id.image_dian;
      ImageView imageDian = rootView.findViewById(id);
      if (imageDian == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so this step can never reach the missing-view path; id
      // still holds R.id.image_dian, which has already passed.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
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

      return new VoiceSecItemBinding((RelativeLayout) rootView, flagIv, gouV, imageDian, layout,
          leftLayout, tvDsc1, tvTitle);
    }
    // Example: a row missing left_layout gets past flag_iv, gou_v, image_dian and the root cast,
    // then reports left_layout; tv_dsc1 and tv_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
