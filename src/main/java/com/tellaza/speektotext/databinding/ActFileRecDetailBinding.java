/*
 * Gives typed access to the views of act_file_rec_detail, whose root is a RelativeLayout holding
 * ten required children including an EditText and a LinearLayout. Both inflate overloads end in
 * bind, which resolves every child by id, and the private constructor only ever receives views
 * that bind found. If the layout lacks any listed id, no binding is built and a
 * NullPointerException names the first id missing in lookup order.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActFileRecDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView dc;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView fz;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView play;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView voiceLan;

  private ActFileRecDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView dc, @NonNull EditText etText, @NonNull TextView fz,
      @NonNull LinearLayout ll, @NonNull TextView play, @NonNull ImageView saveBtn,
      @NonNull TextView title, @NonNull RelativeLayout titleBar, @NonNull TextView voiceLan) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.dc = dc;
    this.etText = etText;
    this.fz = fz;
    this.ll = ll;
    this.play = play;
    this.saveBtn = saveBtn;
    this.title = title;
    this.titleBar = titleBar;
    this.voiceLan = voiceLan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFileRecDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with null parent and no attach; the caller is responsible for placing getRoot() in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFileRecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether parent.addView runs
    // afterwards, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_file_rec_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFileRecDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it identifies the view that came
    // back null.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure; later ids are not checked, so
      // only one missing id is reported even if several are absent.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView dc = rootView.findViewById(id);
      if (dc == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fz;
      TextView fz = rootView.findViewById(id);
      if (fz == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.voice_lan;
      TextView voiceLan = rootView.findViewById(id);
      if (voiceLan == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActFileRecDetailBinding((RelativeLayout) rootView, backBtn, dc, etText, fz, ll,
          play, saveBtn, title, titleBar, voiceLan);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message,
    // e.g. one ending in id/voice_lan when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
