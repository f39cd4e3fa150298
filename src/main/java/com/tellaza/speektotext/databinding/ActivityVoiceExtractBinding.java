/*
 * Binds an inflated activity_voice_extract tree to typed fields: six format TextViews, four
 * quality rows, a back ImageView and an OK TextView. inflate creates the tree and hands it to
 * bind. bind looks up each ID in string order and either builds the binding or throws, naming the
 * first absent view. Fields are final and set once.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Binding for activity_voice_extract: six format TextViews and four quality rows, each a
 * LinearLayout holding its label.
 */
public final class ActivityVoiceExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The format fields follow the string order of their IDs, not their order on screen.
   */
  @NonNull
  public final TextView aacTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView falcTv;

  @NonNull
  public final TextView m4aTv;

  @NonNull
  public final TextView mp3Tv;

  @NonNull
  public final TextView okBtn;

  /**
   * The quality rows are typed as LinearLayout, the row itself rather than its label, so listeners
   * set here respond to taps anywhere in the row.
   */
  @NonNull
  public final LinearLayout qualityLay1;

  @NonNull
  public final LinearLayout qualityLay2;

  @NonNull
  public final LinearLayout qualityLay3;

  @NonNull
  public final LinearLayout qualityLay4;

  @NonNull
  public final TextView wavTv;

  @NonNull
  public final TextView wmaTv;

  /**
   * Private, so bind is the only way in; the argument order in bind's call must match this
   * parameter list.
   */
  private ActivityVoiceExtractBinding(@NonNull LinearLayout rootView, @NonNull TextView aacTv,
      @NonNull ImageView backBtn, @NonNull TextView falcTv, @NonNull TextView m4aTv,
      @NonNull TextView mp3Tv, @NonNull TextView okBtn, @NonNull LinearLayout qualityLay1,
      @NonNull LinearLayout qualityLay2, @NonNull LinearLayout qualityLay3,
      @NonNull LinearLayout qualityLay4, @NonNull TextView wavTv, @NonNull TextView wmaTv) {
    this.rootView = rootView;
    this.aacTv = aacTv;
    this.backBtn = backBtn;
    this.falcTv = falcTv;
    this.m4aTv = m4aTv;
    this.mp3Tv = mp3Tv;
    this.okBtn = okBtn;
    this.qualityLay1 = qualityLay1;
    this.qualityLay2 = qualityLay2;
    this.qualityLay3 = qualityLay3;
    this.qualityLay4 = qualityLay4;
    this.wavTv = wavTv;
    this.wmaTv = wmaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVoiceExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceExtractBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // Setting id before each lookup lets the code after the block name exactly the view whose
    // lookup failed.
    missingId: {
      id = R.id.aac_tv;
      TextView aacTv = rootView.findViewById(id);
      if (aacTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.falc_tv;
      TextView falcTv = rootView.findViewById(id);
      if (falcTv == null) {
        break missingId;
      }

      id = R.id.m4a_tv;
      TextView m4aTv = rootView.findViewById(id);
      if (m4aTv == null) {
        break missingId;
      }

      id = R.id.mp3_tv;
      TextView mp3Tv = rootView.findViewById(id);
      if (mp3Tv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a quality row declared as another view type throws
      // ClassCastException instead of being reported as missing.
      id = R.id.quality_lay1;
      LinearLayout qualityLay1 = rootView.findViewById(id);
      if (qualityLay1 == null) {
        break missingId;
      }

      id = R.id.quality_lay2;
      LinearLayout qualityLay2 = rootView.findViewById(id);
      if (qualityLay2 == null) {
        break missingId;
      }

      id = R.id.quality_lay3;
      LinearLayout qualityLay3 = rootView.findViewById(id);
      if (qualityLay3 == null) {
        break missingId;
      }

      id = R.id.quality_lay4;
      LinearLayout qualityLay4 = rootView.findViewById(id);
      if (qualityLay4 == null) {
        break missingId;
      }

      id = R.id.wav_tv;
      TextView wavTv = rootView.findViewById(id);
      if (wavTv == null) {
        break missingId;
      }

      id = R.id.wma_tv;
      TextView wmaTv = rootView.findViewById(id);
      if (wmaTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVoiceExtractBinding((LinearLayout) rootView, aacTv, backBtn, falcTv, m4aTv,
          mp3Tv, okBtn, qualityLay1, qualityLay2, qualityLay3, qualityLay4, wavTv, wmaTv);
    }
    // getResourceName gives the "package:type/entry" form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that check for a mismatched layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
