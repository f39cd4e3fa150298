/*
 * Binds the dialog_feed layout, with a LinearLayout root, to two TextView fields, sortBtn0 and
 * sortBtn1. inflate builds the tree and calls bind. bind looks up both by ID and throws
 * NullPointerException naming the first absent one.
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

public final class DialogFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortBtn0;

  @NonNull
  public final TextView sortBtn1;

  private DialogFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView sortBtn0,
      @NonNull TextView sortBtn1) {
    this.rootView = rootView;
    this.sortBtn0 = sortBtn0;
    this.sortBtn1 = sortBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is attached below when asked, so bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedBinding bind(@NonNull View rootView) {
    int id;
    // sort_btn0 is checked first, so if both views are missing only sort_btn0 is reported.
    missingId: {
      id = R.id.sort_btn0;
      TextView sortBtn0 = rootView.findViewById(id);
      if (sortBtn0 == null) {
        break missingId;
      }

      id = R.id.sort_btn1;
      TextView sortBtn1 = rootView.findViewById(id);
      if (sortBtn1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new DialogFeedBinding((LinearLayout) rootView, sortBtn0, sortBtn1);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
