/*
 * Inflates or wraps the activity_webview layout and keeps typed references to its RelativeLayout
 * root and seven descendant views. The inflate overloads inflate the layout and pass its root to
 * bind; bind can also be called directly on an existing view tree. bind finds every child by ID
 * and builds the instance only when all of them are present. The fields are final, so they keep
 * pointing at the views found when the binding was created.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to RelativeLayout, so a root of any
   * other type fails with ClassCastException when the instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final SwipeRefreshLayout rllSj;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final YYWebViewGroup webview;

  @NonNull
  public final View webviewMask;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMain,
      @NonNull ImageView loadingImg, @NonNull FrameLayout loadingRoot,
      @NonNull SwipeRefreshLayout rllSj, @NonNull View vHeadLine, @NonNull YYWebViewGroup webview,
      @NonNull View webviewMask) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.rllSj = rllSj;
    this.vHeadLine = vHeadLine;
    this.webview = webview;
    this.webviewMask = webviewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not turned into params until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind gets the right view. A non-null parent still supplies layout params.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id is overwritten before each one, so a break leaves id
    // holding the first missing ID. For example, if ll_main is found but loading_img is not, the
    // exception names loading_img and the later views are never searched.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = rootView.findViewById(id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.rll_sj;
      SwipeRefreshLayout rllSj = rootView.findViewById(id);
      if (rllSj == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = rootView.findViewById(id);
      if (vHeadLine == null) {
        break missingId;
      }

      id = R.id.webview;
      YYWebViewGroup webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_mask;
      View webviewMask = rootView.findViewById(id);
      if (webviewMask == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, llMain, loadingImg, loadingRoot,
          rllSj, vHeadLine, webview, webviewMask);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/loading_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
