/*
 * Binds the dialog_loading_edit layout, with a RelativeLayout root, to a TextView and a
 * ProgressBar. inflate creates the tree and calls bind. bind looks up both views by ID and throws
 * NullPointerException naming the first missing one.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogLoadingEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressTv;

  /**
   * Typed as ProgressBar although named seekBar. A SeekBar under this ID would also fit, since
   * SeekBar is a subclass of ProgressBar.
   */
  @NonNull
  public final ProgressBar seekBar;

  private DialogLoadingEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView progressTv,
      @NonNull ProgressBar seekBar) {
    this.rootView = rootView;
    this.progressTv = progressTv;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only, then attaches manually, so bind receives
    // the RelativeLayout root.
    View root = inflater.inflate(R.layout.dialog_loading_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingEditBinding bind(@NonNull View rootView) {
    int id;
    // progress_tv is looked up first, then seekBar; the first null breaks out with id naming it.
    missingId: {
      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      ProgressBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogLoadingEditBinding((RelativeLayout) rootView, progressTv, seekBar);
    }
    // The message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
