/*
 * Binds the activity_voice_volume layout, whose root is a RelativeLayout, to final typed fields.
 * The inflate overloads build the tree and defer to bind. bind finds nine child views by ID in a
 * fixed order. It then either builds the holder or throws NullPointerException naming the first
 * absent ID.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActivityVoiceVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addV and subV are typed as plain View, so any view class under add_v and sub_v is accepted and
   * no cast can fail for them.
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
  public final ImageView preBtn;

  /**
   * Bound as a SeekBar here, while dialog_loading_edit binds its own seekBar ID as a ProgressBar;
   * each binding searches only its own tree.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View subV;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityVoiceVolumeBinding(@NonNull RelativeLayout rootView, @NonNull View addV,
      @NonNull ImageView backBtn, @NonNull TextView dbTv, @NonNull TextView okBtn,
      @NonNull ImageView preBtn, @NonNull SeekBar seekBar, @NonNull View subV,
      @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.addV = addV;
    this.backBtn = backBtn;
    this.dbTv = dbTv;
    this.okBtn = okBtn;
    this.preBtn = preBtn;
    this.seekBar = seekBar;
    this.subV = subV;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_voice_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceVolumeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the error path, with id still holding that view's ID.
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

      id = R.id.pre_btn;
      ImageView preBtn = rootView.findViewById(id);
      if (preBtn == null) {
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

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityVoiceVolumeBinding((RelativeLayout) rootView, addV, backBtn, dbTv, okBtn,
          preBtn, seekBar, subV, title, titleBar);
    }
    // The message uses the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
