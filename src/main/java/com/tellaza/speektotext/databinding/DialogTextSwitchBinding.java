/*
 * Binds the dialog_text_switch layout, a LinearLayout root with a back TextView, a done TextView,
 * three SeekBars, four sound TextViews and three soundNum TextViews. inflate creates the views,
 * and bind resolves all twelve children by ID in a fixed order. bind stops at the first absent
 * child and throws with its resource name. The seekBarN and soundNumN fields are separate views
 * with no link made here, so any syncing between a bar and a label is up to the code that uses the
 * binding.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogTextSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  /**
   * seekBar1 to seekBar3 are plain SeekBars; their range and starting progress come from the
   * layout, not from this class.
   */
  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  /**
   * There are four sound views but only three seek bars and three number views. Code that pairs
   * them by index must not assume a fourth bar or number view exists.
   */
  @NonNull
  public final TextView sound1;

  @NonNull
  public final TextView sound2;

  @NonNull
  public final TextView sound3;

  @NonNull
  public final TextView sound4;

  @NonNull
  public final TextView soundNum1;

  @NonNull
  public final TextView soundNum2;

  @NonNull
  public final TextView soundNum3;

  @NonNull
  public final TextView tvDone;

  private DialogTextSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull SeekBar seekBar1, @NonNull SeekBar seekBar2, @NonNull SeekBar seekBar3,
      @NonNull TextView sound1, @NonNull TextView sound2, @NonNull TextView sound3,
      @NonNull TextView sound4, @NonNull TextView soundNum1, @NonNull TextView soundNum2,
      @NonNull TextView soundNum3, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.sound1 = sound1;
    this.sound2 = sound2;
    this.sound3 = sound3;
    this.sound4 = sound4;
    this.soundNum1 = soundNum1;
    this.soundNum2 = soundNum2;
    this.soundNum3 = soundNum3;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. With twelve required IDs, a layout that drops any of them fails
    // at bind time with the first missing name; for example, removing both sound_3 and tv_done
    // reports sound_3.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = rootView.findViewById(id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      SeekBar seekBar3 = rootView.findViewById(id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = R.id.sound_1;
      TextView sound1 = rootView.findViewById(id);
      if (sound1 == null) {
        break missingId;
      }

      id = R.id.sound_2;
      TextView sound2 = rootView.findViewById(id);
      if (sound2 == null) {
        break missingId;
      }

      id = R.id.sound_3;
      TextView sound3 = rootView.findViewById(id);
      if (sound3 == null) {
        break missingId;
      }

      id = R.id.sound_4;
      TextView sound4 = rootView.findViewById(id);
      if (sound4 == null) {
        break missingId;
      }

      id = R.id.sound_num1;
      TextView soundNum1 = rootView.findViewById(id);
      if (soundNum1 == null) {
        break missingId;
      }

      id = R.id.sound_num2;
      TextView soundNum2 = rootView.findViewById(id);
      if (soundNum2 == null) {
        break missingId;
      }

      id = R.id.sound_num3;
      TextView soundNum3 = rootView.findViewById(id);
      if (soundNum3 == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share the type
      // TextView or SeekBar, so a swap would still compile but bind the wrong view to a field.
      return new DialogTextSwitchBinding((LinearLayout) rootView, backBtn, seekBar1, seekBar2,
          seekBar3, sound1, sound2, sound3, sound4, soundNum1, soundNum2, soundNum3, tvDone);
    }
    // getResourceName turns the int ID into a readable resource name for the message; it runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
