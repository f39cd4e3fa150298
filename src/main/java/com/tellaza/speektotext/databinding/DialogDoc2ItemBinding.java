/*
 * Binds the dialog_doc2_item layout, a LinearLayout root, to five TextView fields: four sortBtn
 * views and tanslateCancel. inflate creates the tree and calls bind. bind resolves each view by ID
 * in order and throws NullPointerException naming the first absent one.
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

public final class DialogDoc2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * sortBtn1 to sortBtn4 come from IDs sort_btn1 to sort_btn4. DialogFeedBinding also looks up
   * sort_btn1, but each binding searches only its own root, so the two never clash.
   */
  @NonNull
  public final TextView sortBtn1;

  @NonNull
  public final TextView sortBtn2;

  @NonNull
  public final TextView sortBtn3;

  @NonNull
  public final TextView sortBtn4;

  @NonNull
  public final TextView tanslateCancel;

  private DialogDoc2ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView sortBtn1,
      @NonNull TextView sortBtn2, @NonNull TextView sortBtn3, @NonNull TextView sortBtn4,
      @NonNull TextView tanslateCancel) {
    this.rootView = rootView;
    this.sortBtn1 = sortBtn1;
    this.sortBtn2 = sortBtn2;
    this.sortBtn3 = sortBtn3;
    this.sortBtn4 = sortBtn4;
    this.tanslateCancel = tanslateCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoc2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoc2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches manually, so bind always gets this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_doc2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoc2ItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sort_btn1 to sort_btn4, then tanslate_cancel, stopping at the first view not
    // found.
    missingId: {
      id = R.id.sort_btn1;
      TextView sortBtn1 = rootView.findViewById(id);
      if (sortBtn1 == null) {
        break missingId;
      }

      id = R.id.sort_btn2;
      TextView sortBtn2 = rootView.findViewById(id);
      if (sortBtn2 == null) {
        break missingId;
      }

      id = R.id.sort_btn3;
      TextView sortBtn3 = rootView.findViewById(id);
      if (sortBtn3 == null) {
        break missingId;
      }

      id = R.id.sort_btn4;
      TextView sortBtn4 = rootView.findViewById(id);
      if (sortBtn4 == null) {
        break missingId;
      }

      id = R.id.tanslate_cancel;
      TextView tanslateCancel = rootView.findViewById(id);
      if (tanslateCancel == null) {
        break missingId;
      }

      // Only reached once all five views are found; the root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new DialogDoc2ItemBinding((LinearLayout) rootView, sortBtn1, sortBtn2, sortBtn3,
          sortBtn4, tanslateCancel);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
