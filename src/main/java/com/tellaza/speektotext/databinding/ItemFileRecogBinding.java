/*
 * Wraps the item_file_recog layout so callers reach its four child views through typed fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds each child by id, casts the root to RelativeLayout and builds the instance
 * through the private constructor. It stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so a returned binding has every field set.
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

public final class ItemFileRecogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView fun;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView title;

  private ItemFileRecogBinding(@NonNull RelativeLayout rootView, @NonNull TextView des,
      @NonNull ImageView fun, @NonNull ImageView iv, @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.fun = fun;
    this.iv = iv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileRecogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileRecogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it; any adding happens below, and only on request.
    View root = inflater.inflate(R.layout.item_file_recog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileRecogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.fun;
      ImageView fun = rootView.findViewById(id);
      if (fun == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ItemFileRecogBinding((RelativeLayout) rootView, des, fun, iv, title);
    }
    // This line is reached only through a break, so id holds the first missing view's id.
    // getResourceName turns that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
