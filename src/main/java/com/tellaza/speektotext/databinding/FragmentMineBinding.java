/*
 * Binds the account-screen layout, rooted in a LinearLayout, to thirty-six typed fields: a buy
 * button, a round avatar from the CircleImageView library, text views, many ImageViews and a row
 * of RelativeLayouts. The inflate overloads build the tree and pass its root to bind, which may
 * also be called on an existing tree. bind looks up every id in a fixed order, throws
 * NullPointerException naming the first one not found, and otherwise returns an instance whose
 * fields are all non-null. Field names follow the layout ids in camel case, with underscores
 * dropped.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only; clicks, text and images have to be set by whatever uses the binding after
 * bind returns.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyVip;

  /**
   * Declared as CircleImageView, so the view with id head_image must be that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headImage;

  /**
   * These six fields share names with fields of the home binding, but bind resolves them against
   * this layout only, so they are different views.
   */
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
  public final ImageView imVip;

  @NonNull
  public final ImageView income;

  @NonNull
  public final TextView incomeTip;

  @NonNull
  public final ImageView iv1;

  /**
   * Matches the id iv1_2: the underscore is dropped when the id becomes a field name, so iv1_2
   * becomes iv12 and iv2_1 becomes iv21.
   */
  @NonNull
  public final ImageView iv12;

  @NonNull
  public final ImageView iv13;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv21;

  @NonNull
  public final ImageView iv22;

  @NonNull
  public final ImageView iv23;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qualificationMore;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlKefu;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final RelativeLayout rlQuit;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RelativeLayout rlYonghu;

  @NonNull
  public final RelativeLayout rlYs;

  @NonNull
  public final RelativeLayout rlZhuxiao;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Private, so bind is the only way to create an instance, and it checks each of the thirty-six
   * views for null before calling this.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyVip,
      @NonNull CircleImageView headImage, @NonNull LinearLayout homeIv1,
      @NonNull LinearLayout homeIv2, @NonNull LinearLayout homeIv3, @NonNull LinearLayout homeIv4,
      @NonNull LinearLayout homeIv5, @NonNull LinearLayout homeIv6, @NonNull ImageView imVip,
      @NonNull ImageView income, @NonNull TextView incomeTip, @NonNull ImageView iv1,
      @NonNull ImageView iv12, @NonNull ImageView iv13, @NonNull ImageView iv2,
      @NonNull ImageView iv21, @NonNull ImageView iv22, @NonNull ImageView iv23,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull TextView name, @NonNull ImageView qualificationMore, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlIncome, @NonNull RelativeLayout rlKefu,
      @NonNull RelativeLayout rlQuestion, @NonNull RelativeLayout rlQuit,
      @NonNull RelativeLayout rlVip, @NonNull RelativeLayout rlYonghu, @NonNull RelativeLayout rlYs,
      @NonNull RelativeLayout rlZhuxiao, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView tvVipTips) {
    // Plain assignments only; the constructor itself does no checking and relies on bind having
    // rejected missing views.
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.headImage = headImage;
    this.homeIv1 = homeIv1;
    this.homeIv2 = homeIv2;
    this.homeIv3 = homeIv3;
    this.homeIv4 = homeIv4;
    this.homeIv5 = homeIv5;
    this.homeIv6 = homeIv6;
    this.imVip = imVip;
    this.income = income;
    this.incomeTip = incomeTip;
    this.iv1 = iv1;
    this.iv12 = iv12;
    this.iv13 = iv13;
    this.iv2 = iv2;
    this.iv21 = iv21;
    this.iv22 = iv22;
    this.iv23 = iv23;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.name = name;
    this.qualificationMore = qualificationMore;
    this.rl = rl;
    this.rlIncome = rlIncome;
    this.rlKefu = rlKefu;
    this.rlQuestion = rlQuestion;
    this.rlQuit = rlQuit;
    this.rlVip = rlVip;
    this.rlYonghu = rlYonghu;
    this.rlYs = rlYs;
    this.rlZhuxiao = rlZhuxiao;
    this.time = time;
    this.title = title;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params while leaving the attaching to the addView below;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the order written: if both btnBuyVip and tvVipTips are missing, the message
    // names btnBuyVip because it is reached first, and tvVipTips is never looked up.
    missingId: {
      id = R.id.btnBuyVip;
      Button btnBuyVip = rootView.findViewById(id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.head_image;
      // findViewById is generic, so the assignment casts the found view; a view of another class
      // under head_image throws ClassCastException rather than the missing-view error.
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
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

      id = R.id.im_vip;
      ImageView imVip = rootView.findViewById(id);
      if (imVip == null) {
        break missingId;
      }

      id = R.id.income;
      ImageView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.income_tip;
      TextView incomeTip = rootView.findViewById(id);
      if (incomeTip == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      // The id iv1_2 is looked up here but stored in iv12, so code that renames the id must rename
      // the field to match.
      id = R.id.iv1_2;
      ImageView iv12 = rootView.findViewById(id);
      if (iv12 == null) {
        break missingId;
      }

      id = R.id.iv1_3;
      ImageView iv13 = rootView.findViewById(id);
      if (iv13 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2_1;
      ImageView iv21 = rootView.findViewById(id);
      if (iv21 == null) {
        break missingId;
      }

      id = R.id.iv2_2;
      ImageView iv22 = rootView.findViewById(id);
      if (iv22 == null) {
        break missingId;
      }

      id = R.id.iv2_3;
      ImageView iv23 = rootView.findViewById(id);
      if (iv23 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qualification_more;
      ImageView qualificationMore = rootView.findViewById(id);
      if (qualificationMore == null) {
        break missingId;
      }

      // The ids rl, iv1, iv2, iv3, title and home_iv1 to home_iv6 also appear in the home binding;
      // each bind searches only the tree it was given.
      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = rootView.findViewById(id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_kefu;
      RelativeLayout rlKefu = rootView.findViewById(id);
      if (rlKefu == null) {
        break missingId;
      }

      id = R.id.rl_question;
      RelativeLayout rlQuestion = rootView.findViewById(id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.rl_quit;
      RelativeLayout rlQuit = rootView.findViewById(id);
      if (rlQuit == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.rl_yonghu;
      RelativeLayout rlYonghu = rootView.findViewById(id);
      if (rlYonghu == null) {
        break missingId;
      }

      id = R.id.rl_ys;
      RelativeLayout rlYs = rootView.findViewById(id);
      if (rlYs == null) {
        break missingId;
      }

      id = R.id.rl_zhuxiao;
      RelativeLayout rlZhuxiao = rootView.findViewById(id);
      if (rlZhuxiao == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Unlike the home binding, title here is a plain TextView, so the layout's title view must
      // be a TextView or a subclass of it.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      TextView tvVipTips = rootView.findViewById(id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Runs only after all thirty-six lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, btnBuyVip, headImage, homeIv1,
          homeIv2, homeIv3, homeIv4, homeIv5, homeIv6, imVip, income, incomeTip, iv1, iv12, iv13,
          iv2, iv21, iv22, iv23, iv3, iv4, iv5, iv6, name, qualificationMore, rl, rlIncome, rlKefu,
          rlQuestion, rlQuit, rlVip, rlYonghu, rlYs, rlZhuxiao, time, title, tvVipTips);
    }
    // Reached only through a break, so id is the id whose lookup came back null; getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
