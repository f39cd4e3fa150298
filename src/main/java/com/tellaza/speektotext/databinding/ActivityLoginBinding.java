/*
 * Binds the activity_login layout, a RelativeLayout root with ten required children: four
 * ImageViews, three RelativeLayouts and three TextViews. Inflate creates the view tree and
 * delegates to bind, which looks each child up by id in the order written and throws
 * NullPointerException naming the first one not found. Otherwise it casts the root and fills the
 * public final fields, so callers can use any field without null checks once a binding exists.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * isReadIv keeps its id name unchanged, while miIv below is bound from R.id.mi_iv.
   */
  @NonNull
  public final ImageView isReadIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView miIv;

  /**
   * A plain TextView here, whereas ActSynthRestfulBinding looks up the same R.id.title as a
   * TitleView.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * weixinLogin and xiaomiLogin are RelativeLayouts bound from weixin_login and xiaomi_login;
   * yinsiBtn and yonghuxieyiBtn are TextViews bound from yinsi_btn and yonghuxieyi_btn.
   */
  @NonNull
  public final RelativeLayout weixinLogin;

  @NonNull
  public final RelativeLayout xiaomiLogin;

  @NonNull
  public final TextView yinsiBtn;

  @NonNull
  public final TextView yonghuxieyiBtn;

  /**
   * Private, so a binding exists only after bind has found all ten children.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView isReadIv, @NonNull ImageView iv, @NonNull ImageView miIv,
      @NonNull TextView title, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout weixinLogin, @NonNull RelativeLayout xiaomiLogin,
      @NonNull TextView yinsiBtn, @NonNull TextView yonghuxieyiBtn) {
    this.rootView = rootView;
    this.back = back;
    this.isReadIv = isReadIv;
    this.iv = iv;
    this.miIv = miIv;
    this.title = title;
    this.topLayout = topLayout;
    this.weixinLogin = weixinLogin;
    this.xiaomiLogin = xiaomiLogin;
    this.yinsiBtn = yinsiBtn;
    this.yonghuxieyiBtn = yonghuxieyiBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created standalone and attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the root is added by the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Checking starts here, so if back is missing, the message names back even when later ids
      // such as title are missing too.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.isReadIv;
      ImageView isReadIv = rootView.findViewById(id);
      if (isReadIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mi_iv;
      ImageView miIv = rootView.findViewById(id);
      if (miIv == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById searches only this root and its descendants, so the title view must sit
      // inside this layout, and it must be a TextView.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.weixin_login;
      RelativeLayout weixinLogin = rootView.findViewById(id);
      if (weixinLogin == null) {
        break missingId;
      }

      id = R.id.xiaomi_login;
      RelativeLayout xiaomiLogin = rootView.findViewById(id);
      if (xiaomiLogin == null) {
        break missingId;
      }

      id = R.id.yinsi_btn;
      TextView yinsiBtn = rootView.findViewById(id);
      if (yinsiBtn == null) {
        break missingId;
      }

      id = R.id.yonghuxieyi_btn;
      TextView yonghuxieyiBtn = rootView.findViewById(id);
      if (yonghuxieyiBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all ten lookups succeed; a root of another class
      // throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, back, isReadIv, iv, miIv, title,
          topLayout, weixinLogin, xiaomiLogin, yinsiBtn, yonghuxieyiBtn);
    }
    // getResourceName renders the missing int id as a package:type/name string, so a missing mi_iv
    // is reported with a name ending in id/mi_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
