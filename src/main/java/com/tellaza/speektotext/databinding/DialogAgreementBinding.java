/*
 * Binds the dialog_agreement layout, which has a ScrollView root, to four final TextView fields.
 * The inflate overloads create the tree and call bind. bind finds each TextView by ID and builds
 * the holder. If an ID is not found, it throws NullPointerException naming the first such ID.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogAgreementBinding implements ViewBinding {
  /**
   * Kept as ScrollView so that getRoot returns the concrete root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private DialogAgreementBinding(@NonNull ScrollView rootView, @NonNull TextView agree,
      @NonNull TextView cancle, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.cancle = cancle;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches manually, so the root passed to
    // bind is the ScrollView itself.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go agree, cancle, content, title; the first null ends the search with id naming
      // that view.
      id = R.id.agree;
      TextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all four views are found; another root type
      // throws ClassCastException here.
      return new DialogAgreementBinding((ScrollView) rootView, agree, cancle, content, title);
    }
    // The error names the missing ID by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
