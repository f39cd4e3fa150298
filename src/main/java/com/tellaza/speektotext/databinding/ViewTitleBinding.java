/*
 * Binds the view_title layout, a LinearLayout root holding a back image, three text views and an
 * inner RelativeLayout. inflate inflates the layout with the parent used only as the layout-params
 * source, adds it to the parent when attachToParent is true, and delegates to bind. bind finds the
 * five children by id in a fixed order and returns a binding only if all of them exist; otherwise
 * it throws for the first missing one.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ViewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView backName;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleName;

  private ViewTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView backName, @NonNull TextView right, @NonNull RelativeLayout rlTitle,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.backName = backName;
    this.right = right;
    this.rlTitle = rlTitle;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here when attachToParent is false.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_name;
      TextView backName = rootView.findViewById(id);
      if (backName == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // rl_title must be a RelativeLayout child. The root itself is a LinearLayout, unlike the
      // RelativeLayout-rooted bindings in this package, so getRoot returns that type.
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new ViewTitleBinding((LinearLayout) rootView, back, backName, right, rlTitle,
          titleName);
    }
    // If back and title_name are both missing, only back is reported, because the block is left at
    // the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
