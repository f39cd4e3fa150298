/*
 * Inflates the dialog_logout layout and keeps typed references to its root ScrollView and four
 * TextViews, so callers can reach them without repeated lookups. Both inflate overloads lead into
 * bind, which finds each child by ID and either builds the binding or throws with the name of the
 * first ID it could not find. The constructor is private, so instances come only from these static
 * factories.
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

public final class DialogLogoutBinding implements ViewBinding {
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

  private DialogLogoutBinding(@NonNull ScrollView rootView, @NonNull TextView agree,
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
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the error below names
    // exactly the view that was absent. Lookups run in field order, so if both agree and title are
    // missing, agree is reported.
    missingId: {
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

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException rather than the missing-ID error.
      return new DialogLogoutBinding((ScrollView) rootView, agree, cancle, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
