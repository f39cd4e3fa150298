/*
 * Binds the act_synth layout: a LinearLayout root holding a TextView with id show and a Button
 * with id speak. Inflate builds the view tree and hands it to bind, which looks up both children
 * and fails fast if either is absent, so a returned binding always holds non-null views.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActSynthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView show;

  @NonNull
  public final Button speak;

  private ActSynthBinding(@NonNull LinearLayout rootView, @NonNull TextView show,
      @NonNull Button speak) {
    this.rootView = rootView;
    this.show = show;
    this.speak = speak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSynthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSynthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it by the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.act_synth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSynthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in this order, so if both show and speak are missing, the message names
      // show.
      id = R.id.show;
      TextView show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      id = R.id.speak;
      Button speak = rootView.findViewById(id);
      if (speak == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view message.
      return new ActSynthBinding((LinearLayout) rootView, show, speak);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
