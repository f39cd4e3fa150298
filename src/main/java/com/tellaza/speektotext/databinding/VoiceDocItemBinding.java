/*
 * Binds the voice_doc_item layout, a LinearLayout row with four image views and three text views.
 * inflate inflates the row, attaches it to parent only when attachToParent is true, and passes it
 * to bind. bind resolves the children by id in declaration order. The layout field is not a child
 * but the root itself, so layout and getRoot() refer to the same view. The first child that cannot
 * be found aborts bind with a NullPointerException carrying its resource name.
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

public final class VoiceDocItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageDian;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView loadIv;

  @NonNull
  public final ImageView rightV;

  @NonNull
  public final TextView tvDsc;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private VoiceDocItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageD,
      @NonNull ImageView imageDian, @NonNull LinearLayout layout, @NonNull ImageView loadIv,
      @NonNull ImageView rightV, @NonNull TextView tvDsc, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageD = imageD;
    this.imageDian = imageDian;
    this.layout = layout;
    this.loadIv = loadIv;
    this.rightV = rightV;
    this.tvDsc = tvDsc;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceDocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDocItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_d;
      ImageView imageD = rootView.findViewById(id);
      if (imageD == null) {
        break missingId;
      }

      id = R.id.image_dian;
      ImageView imageDian = rootView.findViewById(id);
      if (imageDian == null) {
        break missingId;
      }

      // This step has no lookup and no id change: the root is always present, so it cannot trigger
      // the missing-view path. The cast requires the root to be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.load_iv;
      ImageView loadIv = rootView.findViewById(id);
      if (loadIv == null) {
        break missingId;
      }

      id = R.id.right_v;
      ImageView rightV = rootView.findViewById(id);
      if (rightV == null) {
        break missingId;
      }

      id = R.id.tv_dsc;
      TextView tvDsc = rootView.findViewById(id);
      if (tvDsc == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object goes in twice, once as the root and once as layout, after both casts
      // have succeeded.
      return new VoiceDocItemBinding((LinearLayout) rootView, imageD, imageDian, layout, loadIv,
          rightV, tvDsc, tvSize, tvTitle);
    }
    // Example: a row lacking tv_size passes the image checks and tv_dsc, then breaks with id equal
    // to R.id.tv_size, so tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
