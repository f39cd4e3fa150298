/*
 * Binds the layout_voice_cut_view layout, whose only required child is a SeekTPressure found by
 * the seek_bar id. inflate inflates the layout, attaches it to the parent only when asked, and
 * hands the root to bind. bind either returns a binding holding the RelativeLayout root and that
 * view, or throws a NullPointerException naming seek_bar.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.view.SeekTPressure;

public final class LayoutVoiceCutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekTPressure seekBar;

  private LayoutVoiceCutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekTPressure seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voice_cut_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceCutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.seek_bar;
      // findViewById's generic return is inferred as SeekTPressure here, so a view of another type
      // under this id fails with ClassCastException rather than the missing-view exception.
      SeekTPressure seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      return new LayoutVoiceCutViewBinding((RelativeLayout) rootView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
