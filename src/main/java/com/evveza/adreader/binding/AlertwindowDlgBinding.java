/*
 * Gives typed access to the alertwindow_dlg layout: a LinearLayout root, a close ImageView and a
 * PullToRefreshWebView. Both inflate overloads funnel into bind, which looks up close and webview
 * by ID and reuses the root itself as popupwindowBg.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.PullToRefreshWebView;

public final class AlertwindowDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout popupwindowBg;

  @NonNull
  public final PullToRefreshWebView webview;

  private AlertwindowDlgBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout popupwindowBg, @NonNull PullToRefreshWebView webview) {
    this.root = rootView;
    this.close = close;
    this.popupwindowBg = popupwindowBg;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertwindowDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertwindowDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.alertwindow_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertwindowDlgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // popupwindowBg is the root itself rather than a lookup result, so it can never be reported
      // missing and is the same object getRoot returns; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout popupwindowBg = (LinearLayout) rootView;

      id = R.id.webview;
      PullToRefreshWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new AlertwindowDlgBinding((LinearLayout) rootView, close, popupwindowBg, webview);
    }
    // Only the close or webview lookup can reach this point, and id names the one that failed; if
    // both are absent, the message names close, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
