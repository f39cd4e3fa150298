/*
 * Binds the dialog_voice_chose layout, a LinearLayout root with four choseVoice TextViews. Callers
 * get it through inflate or bind and reach each option through its field. bind requires all four
 * IDs and throws on the first one it cannot find, naming it by resource name.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class DialogVoiceChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * choseVoice1 to choseVoice4 map to chose_voice_1 to chose_voice_4; each field's number follows
   * its ID's number.
   */
  @NonNull
  public final TextView choseVoice1;

  @NonNull
  public final TextView choseVoice2;

  @NonNull
  public final TextView choseVoice3;

  @NonNull
  public final TextView choseVoice4;

  private DialogVoiceChoseBinding(@NonNull LinearLayout rootView, @NonNull TextView choseVoice1,
      @NonNull TextView choseVoice2, @NonNull TextView choseVoice3, @NonNull TextView choseVoice4) {
    this.rootView = rootView;
    this.choseVoice1 = choseVoice1;
    this.choseVoice2 = choseVoice2;
    this.choseVoice3 = choseVoice3;
    this.choseVoice4 = choseVoice4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_chose, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceChoseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chose_voice_1;
      TextView choseVoice1 = rootView.findViewById(id);
      if (choseVoice1 == null) {
        break missingId;
      }

      id = R.id.chose_voice_2;
      TextView choseVoice2 = rootView.findViewById(id);
      if (choseVoice2 == null) {
        break missingId;
      }

      id = R.id.chose_voice_3;
      TextView choseVoice3 = rootView.findViewById(id);
      if (choseVoice3 == null) {
        break missingId;
      }

      id = R.id.chose_voice_4;
      TextView choseVoice4 = rootView.findViewById(id);
      if (choseVoice4 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogVoiceChoseBinding((LinearLayout) rootView, choseVoice1, choseVoice2,
          choseVoice3, choseVoice4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
