/*
 * Binds the act_synth_restful layout, a RelativeLayout root with six required children: a bottom
 * RelativeLayout, three TextViews, an EditText and a TitleView. Inflate creates the tree and
 * delegates to bind, which finds each child by id in a fixed order and throws NullPointerException
 * naming the first one that is absent. A returned binding therefore holds every view, and its
 * public final fields can be read without null checks.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.ui.custom.TitleView;

public final class ActSynthRestfulBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView soundBtn;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView typeBtn;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private ActSynthRestfulBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView doneBtn, @NonNull EditText etText,
      @NonNull TextView soundBtn, @NonNull TitleView title, @NonNull TextView typeBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.doneBtn = doneBtn;
    this.etText = etText;
    this.soundBtn = soundBtn;
    this.title = title;
    this.typeBtn = typeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSynthRestfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSynthRestfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters for the root, while false
    // defers adding it to the explicit addView below.
    View root = inflater.inflate(R.layout.act_synth_restful, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSynthRestfulBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order written, for example when both et_text and title are missing, the
      // message reports et_text, because it is checked first.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.sound_btn;
      TextView soundBtn = rootView.findViewById(id);
      if (soundBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Because findViewById is generic, the view at title must really be a TitleView, or this
      // assignment throws ClassCastException instead of reaching the missing-view path.
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_btn;
      TextView typeBtn = rootView.findViewById(id);
      if (typeBtn == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only once every child has been found.
      return new ActSynthRestfulBinding((RelativeLayout) rootView, bottomLayout, doneBtn, etText,
          soundBtn, title, typeBtn);
    }
    // getResourceName turns the int id back into a package:type/name string, so a missing done_btn
    // is reported with a name ending in id/done_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
