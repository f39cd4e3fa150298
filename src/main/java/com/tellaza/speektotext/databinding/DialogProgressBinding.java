/*
 * Inflates the dialog_progress layout and binds its RelativeLayout root, a LoadingView and a title
 * TextView into one immutable holder. The one-argument inflate delegates with no parent, while the
 * three-argument one inflates detached and optionally attaches. Both end in bind, which either
 * returns a complete binding or throws.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.view.LoadingView;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView progressV;

  @NonNull
  public final TextView title;

  private DialogProgressBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView progressV,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.progressV = progressV;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. At that point id
    // still holds the failing ID; for example, a missing title produces a message with the
    // resource name for R.id.title.
    missingId: {
      id = R.id.progress_v;
      LoadingView progressV = rootView.findViewById(id);
      if (progressV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogProgressBinding((RelativeLayout) rootView, progressV, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
