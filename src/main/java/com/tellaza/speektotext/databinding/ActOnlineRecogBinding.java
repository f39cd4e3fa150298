/*
 * Binds act_online_recog, a RelativeLayout root with twenty required children, to public final
 * fields. inflate produces the view tree and bind resolves each child by id in a fixed order
 * before handing the set to the private constructor, so callers get either a fully populated
 * binding or a NullPointerException naming the first absent id. The fields include a plain View,
 * three sound TextViews and nested layouts; the binding keeps only references and sets no
 * listeners or text.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActOnlineRecogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView contentDsc;

  @NonNull
  public final TextView dc;

  @NonNull
  public final TextView fz;

  /**
   * Typed as View, not a subclass, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView play;

  @NonNull
  public final TextView playStatus;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView sound1;

  @NonNull
  public final TextView sound2;

  @NonNull
  public final TextView sound3;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView voiceLan;

  /**
   * Private: instances come only from bind, which guarantees none of these arguments is null.
   */
  private ActOnlineRecogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomLayout, @NonNull TextView contentDsc, @NonNull TextView dc,
      @NonNull TextView fz, @NonNull View line, @NonNull LinearLayout llVoice,
      @NonNull TextView okBtn, @NonNull TextView play, @NonNull TextView playStatus,
      @NonNull RelativeLayout rl, @NonNull TextView sound1, @NonNull TextView sound2,
      @NonNull TextView sound3, @NonNull TextView textNum, @NonNull TextView time,
      @NonNull RelativeLayout timeLayout, @NonNull TextView title, @NonNull RelativeLayout titleBar,
      @NonNull TextView voiceLan) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.contentDsc = contentDsc;
    this.dc = dc;
    this.fz = fz;
    this.line = line;
    this.llVoice = llVoice;
    this.okBtn = okBtn;
    this.play = play;
    this.playStatus = playStatus;
    this.rl = rl;
    this.sound1 = sound1;
    this.sound2 = sound2;
    this.sound3 = sound3;
    this.textNum = textNum;
    this.time = time;
    this.timeLayout = timeLayout;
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
  public static ActOnlineRecogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOnlineRecogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_online_recog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOnlineRecogBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value survives the break and the error path can report it.
    int id;
    // Each lookup follows the same steps: set id, call findViewById on the root, which searches
    // the whole subtree under it, and leave the block on null.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_dsc;
      TextView contentDsc = rootView.findViewById(id);
      if (contentDsc == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView dc = rootView.findViewById(id);
      if (dc == null) {
        break missingId;
      }

      id = R.id.fz;
      TextView fz = rootView.findViewById(id);
      if (fz == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_status;
      TextView playStatus = rootView.findViewById(id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // The three sound views are checked one after another; if sound_2 is missing, sound_1 has
      // already passed and the error names sound_2 without checking sound_3.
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

      id = R.id.text_num;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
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

      // Reached only after all twenty lookups return non-null; the root must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new ActOnlineRecogBinding((RelativeLayout) rootView, backBtn, bottomLayout, contentDsc,
          dc, fz, line, llVoice, okBtn, play, playStatus, rl, sound1, sound2, sound3, textNum, time,
          timeLayout, title, titleBar, voiceLan);
    }
    // Example: a layout without time_layout gets through the first sixteen lookups, leaves id at
    // R.id.time_layout, and the message is Missing required view with ID: followed by its
    // package:id/time_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the method's @NonNull result holds even when the layout
    // and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
