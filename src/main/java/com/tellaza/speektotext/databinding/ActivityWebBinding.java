/*
 * Binds the activity_web layout to final fields: a RelativeLayout root holding a title bar, a
 * title, two image buttons and a WebView. inflate creates the tree and calls bind. bind checks
 * each required child in turn and throws NullPointerException naming the first absent ID.
 */
package com.tellaza.speektotext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellaza.speektotext.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final WebView webview;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityMain,
      @NonNull ImageView backBtn, @NonNull ImageView saveBtn, @NonNull TextView title,
      @NonNull RelativeLayout titleBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.backBtn = backBtn;
    this.saveBtn = saveBtn;
    this.title = title;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done manually so that bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // The root cast inside this block comes before any lookup. A root that is not a RelativeLayout
    // throws ClassCastException before any missing ID can be reported.
    missingId: {
      // The root layout itself is the activity_main view.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Lookups go back_btn, save_btn, title, title_bar, webview, and stop at the first one not
      // found.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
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

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as activityMain, so both fields refer to one
      // view.
      return new ActivityWebBinding((RelativeLayout) rootView, activityMain, backBtn, saveBtn,
          title, titleBar, webview);
    }
    // Reports the resource name of the ID that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
