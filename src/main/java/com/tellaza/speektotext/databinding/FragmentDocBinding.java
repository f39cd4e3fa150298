/*
 * Binds the fragment_doc layout, giving typed access to its LinearLayout root, an address
 * TextView, a null TextView, a title and a DocRecyclerView. Unlike the other children, layout is
 * not looked up by ID: bind reuses the root itself, so layout and getRoot refer to the same view.
 * bind otherwise resolves each child in turn and throws on the first missing ID.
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
import com.tellaza.speektotext.view.DocRecyclerView;

public final class FragmentDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * Always the same object as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nullTv;

  @NonNull
  public final DocRecyclerView scanView;

  @NonNull
  public final TextView title;

  private FragmentDocBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull LinearLayout layout, @NonNull TextView nullTv, @NonNull DocRecyclerView scanView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.layout = layout;
    this.nullTv = nullTv;
    this.scanView = scanView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      // There is no findViewById or null check here because the root itself is used as layout.
      // This step cannot trigger the missing-ID error, and id still holds address_tv's ID until
      // the next lookup.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.null_tv;
      TextView nullTv = rootView.findViewById(id);
      if (nullTv == null) {
        break missingId;
      }

      id = R.id.scan_view;
      // The lookup is typed to the app's DocRecyclerView, so a plain view with this ID would fail
      // the assignment with ClassCastException.
      DocRecyclerView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as layout; both fields end up pointing
      // at the same LinearLayout.
      return new FragmentDocBinding((LinearLayout) rootView, addressTv, layout, nullTv, scanView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
