/*
 * Gives typed, non-null access to the views of the activity_voice_switch layout, whose root is a
 * LinearLayout. Either inflate method builds the view tree and hands it to bind. bind looks up all
 * 23 child views by ID and passes them to the private constructor. bind can also be called alone
 * on a tree inflated elsewhere. Every view field is final and set once, so a holder stays tied to
 * the single tree it was bound from.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

/**
 * Only the static bind method calls the constructor, so an instance exists only after every one of
 * its 23 child views has been found.
 */
public final class ActivityVoiceSwitchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout docBtn;

  @NonNull
  public final TextView docNum;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView nullTv;

  @NonNull
  public final RelativeLayout phoneBtn;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout qqBtn;

  @NonNull
  public final TextView qqNum;

  @NonNull
  public final RecyclerView recyleView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout weixinBtn;

  @NonNull
  public final TextView weixinNum;

  /**
   * Stores the views as given without checking them; bind makes sure none is null before it calls
   * this.
   */
  private ActivityVoiceSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView allBtn,
      @NonNull ImageView backBtn, @NonNull RelativeLayout docBtn, @NonNull TextView docNum,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull LinearLayout loadingView, @NonNull TextView nullTv,
      @NonNull RelativeLayout phoneBtn, @NonNull TextView phoneNum, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout qqBtn, @NonNull TextView qqNum, @NonNull RecyclerView recyleView,
      @NonNull EditText searchEdit, @NonNull ImageView searchIv,
      @NonNull RelativeLayout searchLayout, @NonNull TextView title,
      @NonNull RelativeLayout titleBar, @NonNull RelativeLayout weixinBtn,
      @NonNull TextView weixinNum) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.backBtn = backBtn;
    this.docBtn = docBtn;
    this.docNum = docNum;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.loadingView = loadingView;
    this.nullTv = nullTv;
    this.phoneBtn = phoneBtn;
    this.phoneNum = phoneNum;
    this.progressBar = progressBar;
    this.qqBtn = qqBtn;
    this.qqNum = qqNum;
    this.recyleView = recyleView;
    this.searchEdit = searchEdit;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.title = title;
    this.titleBar = titleBar;
    this.weixinBtn = weixinBtn;
    this.weixinNum = weixinNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are dropped and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is still used to build the root's
    // layout params. Attaching happens below because an inflate call that attaches returns the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_voice_switch, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so a caller asking
    // to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSwitchBinding bind(@NonNull View rootView) {
    // Each step assigns this before its search, so after a break it still holds the ID of the
    // first view that was not found.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks past the return to the error
    // path, and only passing every check reaches the constructor.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both doc_num
      // and title are absent, only doc_num is reported.
      id = R.id.all_btn;
      // findViewById searches the root and its descendants. The result is assigned to TextView
      // unchecked, so a view with this ID of another class ends in ClassCastException rather than
      // the missing-ID error.
      TextView allBtn = rootView.findViewById(id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.doc_btn;
      RelativeLayout docBtn = rootView.findViewById(id);
      if (docBtn == null) {
        break missingId;
      }

      id = R.id.doc_num;
      TextView docNum = rootView.findViewById(id);
      if (docNum == null) {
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

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.null_tv;
      TextView nullTv = rootView.findViewById(id);
      if (nullTv == null) {
        break missingId;
      }

      id = R.id.phone_btn;
      RelativeLayout phoneBtn = rootView.findViewById(id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qq_btn;
      RelativeLayout qqBtn = rootView.findViewById(id);
      if (qqBtn == null) {
        break missingId;
      }

      id = R.id.qq_num;
      TextView qqNum = rootView.findViewById(id);
      if (qqNum == null) {
        break missingId;
      }

      id = R.id.recyle_view;
      RecyclerView recyleView = rootView.findViewById(id);
      if (recyleView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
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

      id = R.id.weixin_btn;
      RelativeLayout weixinBtn = rootView.findViewById(id);
      if (weixinBtn == null) {
        break missingId;
      }

      id = R.id.weixin_num;
      TextView weixinNum = rootView.findViewById(id);
      if (weixinNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // passes every check and then fails with ClassCastException.
      return new ActivityVoiceSwitchBinding((LinearLayout) rootView, allBtn, backBtn, docBtn,
          docNum, iv1, iv2, iv3, iv4, loadingView, nullTv, phoneBtn, phoneNum, progressBar, qqBtn,
          qqNum, recyleView, searchEdit, searchIv, searchLayout, title, titleBar, weixinBtn,
          weixinNum);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // something like id/all_btn instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with this message, so no field of a returned holder is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
