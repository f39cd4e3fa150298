/*
 * Binds the layout_products_footer layout, giving typed access to two image and row pairs, two
 * text views and the RelativeLayout root. inflate inflates the layout against the optional parent
 * and passes the result to bind. bind looks up the children by id one after another; the first
 * lookup that returns null ends the labeled block and becomes a NullPointerException naming that
 * id. rlBg is not looked up: it is the root itself, so rlBg and getRoot() return the same object.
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

public final class LayoutProductsFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWepay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWepay;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvPaymentAmount;

  private LayoutProductsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWepay, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWepay, @NonNull RelativeLayout rlBg, @NonNull TextView tvConfirmPay,
      @NonNull TextView tvPaymentAmount) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivWepay = ivWepay;
    this.llAlipay = llAlipay;
    this.llWepay = llWepay;
    this.rlBg = rlBg;
    this.tvConfirmPay = tvConfirmPay;
    this.tvPaymentAmount = tvPaymentAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_products_footer, parent, false);
    // addView runs before bind, so if a required child is missing, the root is already in parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wepay;
      ImageView ivWepay = rootView.findViewById(id);
      if (ivWepay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wepay;
      LinearLayout llWepay = rootView.findViewById(id);
      if (llWepay == null) {
        break missingId;
      }

      // This view is taken from the root rather than found by id, so it has no missing-view check.
      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = rootView.findViewById(id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = rootView.findViewById(id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      return new LayoutProductsFooterBinding((RelativeLayout) rootView, ivAlipay, ivWepay,
          llAlipay, llWepay, rlBg, tvConfirmPay, tvPaymentAmount);
    }
    // For example, if ll_wepay is absent, id still holds R.id.ll_wepay here. The message then ends
    // with that entry's full resource name, such as <package>:id/ll_wepay, and the ids after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
