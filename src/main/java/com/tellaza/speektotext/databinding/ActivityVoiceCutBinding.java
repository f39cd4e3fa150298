/*
 * Binds an inflated activity_voice_cut tree to typed fields for the trimming screen. inflate
 * creates the tree and passes it to bind. bind checks every required ID in string order and either
 * calls the private constructor or throws, naming the first absent view. Fields are final and set
 * once. The start and end labels sit beside add and sub controls, and the screen pairs them with
 * the custom VoiceCutView.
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
import com.tellaza.speektotext.view.VoiceCutView;

/**
 * Binding for activity_voice_cut. seek is the app's VoiceCutView; startTime, endTime and secTime
 * are the labels it writes the chosen span into.
 */
public final class ActivityVoiceCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two ImageViews, backBtn and playBtn; all other controls except seek are TextViews.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * Adjustment controls for the span's end, next to the endTime label.
   */
  @NonNull
  public final TextView endAdd;

  @NonNull
  public final TextView endSub;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView playBtn;

  /**
   * Label next to playBtn, distinct from totalTime, which sits at the end of the field list.
   */
  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView secTime;

  /**
   * The only field of an app-specific view type, so the layout must declare this exact class under
   * the seek ID.
   */
  @NonNull
  public final VoiceCutView seek;

  @NonNull
  public final TextView startAdd;

  @NonNull
  public final TextView startSub;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind. Many parameters are TextViews, so an argument
   * swapped in bind's call compiles without warning.
   */
  private ActivityVoiceCutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView endAdd, @NonNull TextView endSub, @NonNull TextView endTime,
      @NonNull TextView okBtn, @NonNull ImageView playBtn, @NonNull TextView playTime,
      @NonNull TextView secTime, @NonNull VoiceCutView seek, @NonNull TextView startAdd,
      @NonNull TextView startSub, @NonNull TextView startTime, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.endAdd = endAdd;
    this.endSub = endSub;
    this.endTime = endTime;
    this.okBtn = okBtn;
    this.playBtn = playBtn;
    this.playTime = playTime;
    this.secTime = secTime;
    this.seek = seek;
    this.startAdd = startAdd;
    this.startSub = startSub;
    this.startTime = startTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVoiceCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCutBinding bind(@NonNull View rootView) {
    // ID of the latest lookup; after a break it names the first view that was not found.
    int id;
    // id is updated before each lookup, so the break leaves the ID of the view that was not found.
    missingId: {
      // The lookup stops at the first null, so a layout missing several views reports only the
      // earliest one in this order.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.end_add;
      TextView endAdd = rootView.findViewById(id);
      if (endAdd == null) {
        break missingId;
      }

      id = R.id.end_sub;
      TextView endSub = rootView.findViewById(id);
      if (endSub == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = rootView.findViewById(id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.sec_time;
      TextView secTime = rootView.findViewById(id);
      if (secTime == null) {
        break missingId;
      }

      // Cast to VoiceCutView, so a plain view under this ID throws ClassCastException.
      id = R.id.seek;
      VoiceCutView seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.start_add;
      TextView startAdd = rootView.findViewById(id);
      if (startAdd == null) {
        break missingId;
      }

      id = R.id.start_sub;
      TextView startSub = rootView.findViewById(id);
      if (startSub == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVoiceCutBinding((LinearLayout) rootView, backBtn, endAdd, endSub, endTime,
          okBtn, playBtn, playTime, secTime, seek, startAdd, startSub, startTime, totalTime);
    }
    // Turns the numeric ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a resources error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
