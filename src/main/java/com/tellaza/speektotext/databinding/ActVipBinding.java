/*
 * Binds the act_vip layout: a FrameLayout root with 37 required image, text and layout views plus
 * one view at id view, whose own binding is built by LayoutProductsFooterBinding.bind and kept as
 * a nested object. Inflate produces the tree and calls bind, which finds each id in the order
 * written, stops at the first absent one and throws NullPointerException naming it. Only after
 * every lookup and the nested bind succeed is the root cast and the binding built, so all public
 * final fields are non-null for the life of the object.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.head_image; the numbered siblings below come from head_image_1 to
   * head_image_3.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView headImage1;

  @NonNull
  public final ImageView headImage2;

  @NonNull
  public final ImageView headImage3;

  /**
   * iv1 to iv3 are bound from the ids iv1, iv2 and iv3 with no renaming.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Bound from R.id.linearLayout; linearLayout1 to linearLayout3 keep their id names unchanged as
   * well.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView open;

  /**
   * pname1Tv and pname2Tv come from pname1_tv and pname2_tv.
   */
  @NonNull
  public final TextView pname1Tv;

  @NonNull
  public final TextView pname2Tv;

  /**
   * Bound from R.id.rl and typed RelativeLayout, like rl2 and rl3.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Unlike its rl siblings, this field is typed ConstraintLayout, so the view with id rl_1 must be
   * a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Field names drop the id underscores: tv1 and tv2 come from tv_1 and tv_2, while tv3 comes from
   * tv3 and tv31 from tv_3_1.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv4;

  /**
   * Bound from R.id.tv4_1.
   */
  @NonNull
  public final TextView tv41;

  /**
   * Bound from R.id.tv_4_1, a different id from the tv4_1 behind tv41, so the two fields hold
   * separate views and both must exist.
   */
  @NonNull
  public final TextView tv411;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv51;

  /**
   * tvDes comes from tv_des, and tvDes1 to tvDes3 from tv_des_1 to tv_des_3.
   */
  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDes3;

  /**
   * tvHour, tvMinute and tvSecond come from tv_hour, tv_minute and tv_second; tvLan comes from
   * tv_lan.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Holds a nested binding, not a View: bind passes the view found at R.id.view to
   * LayoutProductsFooterBinding.bind and stores that result here.
   */
  @NonNull
  public final LayoutProductsFooterBinding view;

  /**
   * Private, so instances come only from bind; arguments arrive in the same order as the fields
   * they fill.
   */
  private ActVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView headImage,
      @NonNull ImageView headImage1, @NonNull ImageView headImage2, @NonNull ImageView headImage3,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView open, @NonNull TextView pname1Tv, @NonNull TextView pname2Tv,
      @NonNull RelativeLayout rl, @NonNull ConstraintLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv31,
      @NonNull TextView tv4, @NonNull TextView tv41, @NonNull TextView tv411, @NonNull TextView tv5,
      @NonNull TextView tv51, @NonNull TextView tvDes, @NonNull TextView tvDes1,
      @NonNull TextView tvDes2, @NonNull TextView tvDes3, @NonNull TextView tvHour,
      @NonNull TextView tvLan, @NonNull TextView tvMinute, @NonNull TextView tvSecond,
      @NonNull LayoutProductsFooterBinding view) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.headImage1 = headImage1;
    this.headImage2 = headImage2;
    this.headImage3 = headImage3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.open = open;
    this.pname1Tv = pname1Tv;
    this.pname2Tv = pname2Tv;
    this.rl = rl;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.textView = textView;
    this.textView2 = textView2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv411 = tv411;
    this.tv5 = tv5;
    this.tv51 = tv51;
    this.tvDes = tvDes;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvHour = tvHour;
    this.tvLan = tvLan;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters; attachment, if requested, happens through the
    // addView below.
    View root = inflater.inflate(R.layout.act_vip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on break id still names the view just found
      // missing. For example, if head_image exists but head_image_1 does not, the message carries
      // head_image_1.
      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_image_1;
      ImageView headImage1 = rootView.findViewById(id);
      if (headImage1 == null) {
        break missingId;
      }

      id = R.id.head_image_2;
      ImageView headImage2 = rootView.findViewById(id);
      if (headImage2 == null) {
        break missingId;
      }

      id = R.id.head_image_3;
      ImageView headImage3 = rootView.findViewById(id);
      if (headImage3 == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.pname1_tv;
      TextView pname1Tv = rootView.findViewById(id);
      if (pname1Tv == null) {
        break missingId;
      }

      id = R.id.pname2_tv;
      TextView pname2Tv = rootView.findViewById(id);
      if (pname2Tv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_1;
      // Assigned to ConstraintLayout, so a view of another class at rl_1 throws ClassCastException
      // here instead of producing the missing-view message.
      ConstraintLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_3_1;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv4_1;
      TextView tv41 = rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv_4_1;
      TextView tv411 = rootView.findViewById(id);
      if (tv411 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv5_1;
      TextView tv51 = rootView.findViewById(id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      TextView tvDes1 = rootView.findViewById(id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView tvDes2 = rootView.findViewById(id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_des_3;
      TextView tvDes3 = rootView.findViewById(id);
      if (tvDes3 == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = rootView.findViewById(id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.view;
      // The included footer is first found as a plain View, so only a non-null view reaches the
      // nested bind.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here; it passes straight to the caller and
      // bypasses the resource-name message below.
      LayoutProductsFooterBinding binding_view = LayoutProductsFooterBinding.bind(view);

      // The FrameLayout cast runs only after all 38 lookups and the nested bind have succeeded.
      return new ActVipBinding((FrameLayout) rootView, headImage, headImage1, headImage2, headImage3,
          iv1, iv2, iv3, linearLayout, linearLayout1, linearLayout2, linearLayout3, open, pname1Tv,
          pname2Tv, rl, rl1, rl2, rl3, textView, textView2, tv1, tv2, tv3, tv31, tv4, tv41, tv411,
          tv5, tv51, tvDes, tvDes1, tvDes2, tvDes3, tvHour, tvLan, tvMinute, tvSecond, binding_view);
    }
    // Reached only through a break; getResourceName converts the int id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
