/*
 * Binds the activity_voice_pre layout to typed view fields. inflate builds the layout and passes
 * its root to bind. bind looks up each required view by ID in a fixed order. It either returns a
 * binding holding all nine views and the root, or throws naming the first view it could not find.
 * The constructor is private, so every instance comes from bind and each public field is non-null
 * once a binding exists.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Binding for activity_voice_pre. playBtn is an ImageView because VoicePreActivity swaps its
 * image between pre_play_icon and pre_pause_icon.
 */
public final class ActivityVoicePreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView infoBtn;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView rightTime;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView yuan;

  /**
   * Parameters follow the alphabetical order of the view IDs, which is also the order bind checks
   * them in.
   */
  private ActivityVoicePreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView infoBtn, @NonNull TextView leftTime, @NonNull ImageView playBtn,
      @NonNull TextView rightTime, @NonNull TextView saveBtn, @NonNull SeekBar seekBar,
      @NonNull TextView title, @NonNull ImageView yuan) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.infoBtn = infoBtn;
    this.leftTime = leftTime;
    this.playBtn = playBtn;
    this.rightTime = rightTime;
    this.saveBtn = saveBtn;
    this.seekBar = seekBar;
    this.title = title;
    this.yuan = yuan;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so a caller can pass it to
   * setContentView or use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicePreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are ignored, because there is no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicePreBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding that
    // view's ID. Only the first missing view is reported, and later ones are not checked.
    missingId: {
      id = R.id.back_btn;
      // findViewById searches the root and all its descendants, so the view may sit at any depth;
      // if two views share an ID, the first found in the tree wins.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.info_btn;
      TextView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.left_time;
      TextView leftTime = rootView.findViewById(id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.right_time;
      TextView rightTime = rootView.findViewById(id);
      if (rightTime == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // This ID is named seekBar in camel case, the same name ActivityVoiceSpeedBinding looks up.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yuan;
      ImageView yuan = rootView.findViewById(id);
      if (yuan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVoicePreBinding((LinearLayout) rootView, backBtn, infoBtn, leftTime,
          playBtn, rightTime, saveBtn, seekBar, title, yuan);
    }
    // Turns the int ID back into its full name, e.g. a missing seek bar gives
    // "<package>:id/seekBar" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
