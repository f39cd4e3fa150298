/*
 * Binds an inflated activity_voice_convert tree to typed fields. inflate creates the tree and
 * hands it to bind. bind looks up every required ID in a fixed order, then either builds the
 * binding through the private constructor or throws, naming the first view that is absent. All
 * fields are final and set once, so an instance refers to the views of one inflated tree. Callers
 * pass getRoot to setContentView and use the public fields to attach listeners and switch option
 * backgrounds.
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
 * Binding for activity_voice_convert. Every option is a TextView whose background
 * VoiceConvertActivity switches between voice_extract_sty2 (chosen) and voice_extract_sty3.
 */
public final class ActivityVoiceConvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Format options, one TextView per format; the fields run in the string order of their IDs, not
   * in the order on screen.
   */
  @NonNull
  public final TextView aacTv;

  @NonNull
  public final ImageView backBtn;

  /**
   * The bitrate fields are sorted as strings: bitrate32 comes after bitrate224, and bitrate96
   * comes last.
   */
  @NonNull
  public final TextView bitrate160;

  @NonNull
  public final TextView bitrate192;

  @NonNull
  public final TextView bitrate224;

  @NonNull
  public final TextView bitrate32;

  @NonNull
  public final TextView bitrate320;

  @NonNull
  public final TextView bitrate96;

  /**
   * Three channel options, chanel0 through chanel2.
   */
  @NonNull
  public final TextView chanel0;

  @NonNull
  public final TextView chanel1;

  @NonNull
  public final TextView chanel2;

  @NonNull
  public final TextView falcTv;

  @NonNull
  public final TextView m4aTv;

  @NonNull
  public final TextView mp3Tv;

  /**
   * A TextView rather than a Button; click listeners attach to it in the same way.
   */
  @NonNull
  public final TextView okBtn;

  /**
   * String order again: sampleRate0 is first, and sampleRate80 sits just before sampleRate960 at
   * the end.
   */
  @NonNull
  public final TextView sampleRate0;

  @NonNull
  public final TextView sampleRate110;

  @NonNull
  public final TextView sampleRate220;

  @NonNull
  public final TextView sampleRate320;

  @NonNull
  public final TextView sampleRate441;

  @NonNull
  public final TextView sampleRate480;

  @NonNull
  public final TextView sampleRate504;

  @NonNull
  public final TextView sampleRate80;

  @NonNull
  public final TextView sampleRate960;

  @NonNull
  public final TextView wavTv;

  @NonNull
  public final TextView wmaTv;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed bind's null
   * checks. Almost every parameter is a TextView, so an argument swapped in bind's call still
   * compiles and silently binds the wrong view.
   */
  private ActivityVoiceConvertBinding(@NonNull LinearLayout rootView, @NonNull TextView aacTv,
      @NonNull ImageView backBtn, @NonNull TextView bitrate160, @NonNull TextView bitrate192,
      @NonNull TextView bitrate224, @NonNull TextView bitrate32, @NonNull TextView bitrate320,
      @NonNull TextView bitrate96, @NonNull TextView chanel0, @NonNull TextView chanel1,
      @NonNull TextView chanel2, @NonNull TextView falcTv, @NonNull TextView m4aTv,
      @NonNull TextView mp3Tv, @NonNull TextView okBtn, @NonNull TextView sampleRate0,
      @NonNull TextView sampleRate110, @NonNull TextView sampleRate220,
      @NonNull TextView sampleRate320, @NonNull TextView sampleRate441,
      @NonNull TextView sampleRate480, @NonNull TextView sampleRate504,
      @NonNull TextView sampleRate80, @NonNull TextView sampleRate960, @NonNull TextView wavTv,
      @NonNull TextView wmaTv) {
    this.rootView = rootView;
    this.aacTv = aacTv;
    this.backBtn = backBtn;
    this.bitrate160 = bitrate160;
    this.bitrate192 = bitrate192;
    this.bitrate224 = bitrate224;
    this.bitrate32 = bitrate32;
    this.bitrate320 = bitrate320;
    this.bitrate96 = bitrate96;
    this.chanel0 = chanel0;
    this.chanel1 = chanel1;
    this.chanel2 = chanel2;
    this.falcTv = falcTv;
    this.m4aTv = m4aTv;
    this.mp3Tv = mp3Tv;
    this.okBtn = okBtn;
    this.sampleRate0 = sampleRate0;
    this.sampleRate110 = sampleRate110;
    this.sampleRate220 = sampleRate220;
    this.sampleRate320 = sampleRate320;
    this.sampleRate441 = sampleRate441;
    this.sampleRate480 = sampleRate480;
    this.sampleRate504 = sampleRate504;
    this.sampleRate80 = sampleRate80;
    this.sampleRate960 = sampleRate960;
    this.wavTv = wavTv;
    this.wmaTv = wmaTv;
  }

  /**
   * Returns the LinearLayout that bind cast, typed more narrowly than the View the interface asks
   * for.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to build LayoutParams from;
   * that suits setContentView, which supplies its own.
   */
  @NonNull
  public static ActivityVoiceConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVoiceConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceConvertBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // Each lookup stores its ID before calling findViewById, so breaking out of the block leaves
    // the failing ID in id.
    missingId: {
      // The first missing view ends the search, so the error names one ID even when several are
      // absent.
      id = R.id.aac_tv;
      TextView aacTv = rootView.findViewById(id);
      if (aacTv == null) {
        break missingId;
      }

      // findViewById's generic result is cast to ImageView here, so a view of another type under
      // back_btn throws ClassCastException rather than being reported as missing.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bitrate_160;
      TextView bitrate160 = rootView.findViewById(id);
      if (bitrate160 == null) {
        break missingId;
      }

      id = R.id.bitrate_192;
      TextView bitrate192 = rootView.findViewById(id);
      if (bitrate192 == null) {
        break missingId;
      }

      id = R.id.bitrate_224;
      TextView bitrate224 = rootView.findViewById(id);
      if (bitrate224 == null) {
        break missingId;
      }

      id = R.id.bitrate_32;
      TextView bitrate32 = rootView.findViewById(id);
      if (bitrate32 == null) {
        break missingId;
      }

      id = R.id.bitrate_320;
      TextView bitrate320 = rootView.findViewById(id);
      if (bitrate320 == null) {
        break missingId;
      }

      id = R.id.bitrate_96;
      TextView bitrate96 = rootView.findViewById(id);
      if (bitrate96 == null) {
        break missingId;
      }

      id = R.id.chanel_0;
      TextView chanel0 = rootView.findViewById(id);
      if (chanel0 == null) {
        break missingId;
      }

      id = R.id.chanel_1;
      TextView chanel1 = rootView.findViewById(id);
      if (chanel1 == null) {
        break missingId;
      }

      id = R.id.chanel_2;
      TextView chanel2 = rootView.findViewById(id);
      if (chanel2 == null) {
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

      id = R.id.sample_rate_0;
      TextView sampleRate0 = rootView.findViewById(id);
      if (sampleRate0 == null) {
        break missingId;
      }

      id = R.id.sample_rate_110;
      TextView sampleRate110 = rootView.findViewById(id);
      if (sampleRate110 == null) {
        break missingId;
      }

      id = R.id.sample_rate_220;
      TextView sampleRate220 = rootView.findViewById(id);
      if (sampleRate220 == null) {
        break missingId;
      }

      id = R.id.sample_rate_320;
      TextView sampleRate320 = rootView.findViewById(id);
      if (sampleRate320 == null) {
        break missingId;
      }

      id = R.id.sample_rate_441;
      TextView sampleRate441 = rootView.findViewById(id);
      if (sampleRate441 == null) {
        break missingId;
      }

      id = R.id.sample_rate_480;
      TextView sampleRate480 = rootView.findViewById(id);
      if (sampleRate480 == null) {
        break missingId;
      }

      id = R.id.sample_rate_504;
      TextView sampleRate504 = rootView.findViewById(id);
      if (sampleRate504 == null) {
        break missingId;
      }

      id = R.id.sample_rate_80;
      TextView sampleRate80 = rootView.findViewById(id);
      if (sampleRate80 == null) {
        break missingId;
      }

      id = R.id.sample_rate_960;
      TextView sampleRate960 = rootView.findViewById(id);
      if (sampleRate960 == null) {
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
      return new ActivityVoiceConvertBinding((LinearLayout) rootView, aacTv, backBtn, bitrate160,
          bitrate192, bitrate224, bitrate32, bitrate320, bitrate96, chanel0, chanel1, chanel2,
          falcTv, m4aTv, mp3Tv, okBtn, sampleRate0, sampleRate110, sampleRate220, sampleRate320,
          sampleRate441, sampleRate480, sampleRate504, sampleRate80, sampleRate960, wavTv, wmaTv);
    }
    // getResourceName returns the "package:type/entry" form, for example ending in ":id/aac_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that handles a mismatched layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
