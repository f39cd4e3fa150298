/*
 * Binds the home-screen layout, rooted in a LinearLayout, to twenty-one typed fields covering text
 * views, images, nested layouts, a RecyclerView, a BGABanner and the app's own TitleView. The
 * inflate overloads create the view tree and delegate to bind; bind can also be called on an
 * existing tree. bind resolves every id in a fixed order, and if any lookup returns null it throws
 * instead of returning a partly filled object. Each field of a returned instance is therefore
 * non-null and belongs to the tree that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.ui.custom.TitleView;

/**
 * Holds only references; it does not register listeners or set content, so whatever uses it must
 * wire up the views after bind returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioToText;

  /**
   * Typed as BGABanner, so the view with id banner_guide_content in the layout must be that class
   * or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final LinearLayout homeIv1;

  @NonNull
  public final LinearLayout homeIv2;

  @NonNull
  public final LinearLayout homeIv3;

  @NonNull
  public final LinearLayout homeIv4;

  @NonNull
  public final LinearLayout homeIv5;

  @NonNull
  public final LinearLayout homeIv6;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView moreIcon;

  @NonNull
  public final TextView recordToText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView textToAudio;

  /**
   * Typed as the app's TitleView rather than a platform widget; the view with id title in this
   * layout must be a TitleView for bind to succeed.
   */
  @NonNull
  public final TitleView title;

  /**
   * Private and fed only by bind, which checks each of the twenty-one views for null before
   * calling it.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView audioToText,
      @NonNull BGABanner bannerGuideContent, @NonNull LinearLayout homeIv1,
      @NonNull LinearLayout homeIv2, @NonNull LinearLayout homeIv3, @NonNull LinearLayout homeIv4,
      @NonNull LinearLayout homeIv5, @NonNull LinearLayout homeIv6, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout ll,
      @NonNull TextView moreIcon, @NonNull TextView recordToText, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull TextView textToAudio, @NonNull TitleView title) {
    this.rootView = rootView;
    this.audioToText = audioToText;
    this.bannerGuideContent = bannerGuideContent;
    this.homeIv1 = homeIv1;
    this.homeIv2 = homeIv2;
    this.homeIv3 = homeIv3;
    this.homeIv4 = homeIv4;
    this.homeIv5 = homeIv5;
    this.homeIv6 = homeIv6;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ll = ll;
    this.moreIcon = moreIcon;
    this.recordToText = recordToText;
    this.recyclerview = recyclerview;
    this.rl = rl;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.textToAudio = textToAudio;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and leaves attaching to the step below; a
    // null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order listed here; if both home_iv3 and text_to_audio are missing, the
    // thrown message names home_iv3 because it is checked first.
    missingId: {
      id = R.id.audio_to_text;
      TextView audioToText = rootView.findViewById(id);
      if (audioToText == null) {
        break missingId;
      }

      id = R.id.banner_guide_content;
      // findViewById is generic, so assigning to BGABanner casts the result; a view of another
      // class under this id throws ClassCastException here rather than a missing-view error.
      BGABanner bannerGuideContent = rootView.findViewById(id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      id = R.id.home_iv1;
      LinearLayout homeIv1 = rootView.findViewById(id);
      if (homeIv1 == null) {
        break missingId;
      }

      id = R.id.home_iv2;
      LinearLayout homeIv2 = rootView.findViewById(id);
      if (homeIv2 == null) {
        break missingId;
      }

      id = R.id.home_iv3;
      LinearLayout homeIv3 = rootView.findViewById(id);
      if (homeIv3 == null) {
        break missingId;
      }

      id = R.id.home_iv4;
      LinearLayout homeIv4 = rootView.findViewById(id);
      if (homeIv4 == null) {
        break missingId;
      }

      id = R.id.home_iv5;
      LinearLayout homeIv5 = rootView.findViewById(id);
      if (homeIv5 == null) {
        break missingId;
      }

      id = R.id.home_iv6;
      LinearLayout homeIv6 = rootView.findViewById(id);
      if (homeIv6 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.more_icon;
      TextView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.record_to_text;
      TextView recordToText = rootView.findViewById(id);
      if (recordToText == null) {
        break missingId;
      }

      // This id is also used in the file-chooser binding; each lookup searches only the tree
      // passed to bind, so the two RecyclerView fields stay separate.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.text_to_audio;
      TextView textToAudio = rootView.findViewById(id);
      if (textToAudio == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, audioToText, bannerGuideContent,
          homeIv1, homeIv2, homeIv3, homeIv4, homeIv5, homeIv6, iv1, iv2, iv3, ll, moreIcon,
          recordToText, recyclerview, rl, rl1, rl2, rl3, textToAudio, title);
    }
    // Reached after a break, so id still holds the id whose lookup returned null; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
