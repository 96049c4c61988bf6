/*
 * Binds layout module_fragment_bottom_sheet_privacy, a RelativeLayout root holding an ImageView, a
 * FrameLayout, a plain View, an AppCompatTextView and a YYWebViewGroup. Both inflate overloads
 * build the layout and pass its root to bind. bind finds privacy_close, privacy_line,
 * privacy_mask, privacy_title and privacy_webview in that order and throws a NullPointerException
 * naming the first one absent. Otherwise it returns a binding whose fields are all non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ModuleFragmentBottomSheetPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView privacyClose;

  @NonNull
  public final FrameLayout privacyLine;

  /**
   * Typed as plain View, so any view class under privacy_mask passes bind.
   */
  @NonNull
  public final View privacyMask;

  @NonNull
  public final AppCompatTextView privacyTitle;

  /**
   * bind throws ClassCastException if the view under privacy_webview is not a YYWebViewGroup.
   */
  @NonNull
  public final YYWebViewGroup privacyWebview;

  private ModuleFragmentBottomSheetPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView privacyClose, @NonNull FrameLayout privacyLine, @NonNull View privacyMask,
      @NonNull AppCompatTextView privacyTitle, @NonNull YYWebViewGroup privacyWebview) {
    this.rootView = rootView;
    this.privacyClose = privacyClose;
    this.privacyLine = privacyLine;
    this.privacyMask = privacyMask;
    this.privacyTitle = privacyTitle;
    this.privacyWebview = privacyWebview;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFragmentBottomSheetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFragmentBottomSheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root LayoutParams for it, while attachToRoot false
    // keeps the returned view the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_privacy, parent, false);
    // parent must be non-null whenever attachToParent is true. bind runs after attaching, so a
    // failing bind leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFragmentBottomSheetPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the failing ID in id and skips straight to the throw.
    missingId: {
      id = R.id.privacy_close;
      ImageView privacyClose = rootView.findViewById(id);
      if (privacyClose == null) {
        break missingId;
      }

      id = R.id.privacy_line;
      FrameLayout privacyLine = rootView.findViewById(id);
      if (privacyLine == null) {
        break missingId;
      }

      id = R.id.privacy_mask;
      View privacyMask = rootView.findViewById(id);
      if (privacyMask == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      AppCompatTextView privacyTitle = rootView.findViewById(id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.privacy_webview;
      YYWebViewGroup privacyWebview = rootView.findViewById(id);
      if (privacyWebview == null) {
        break missingId;
      }

      // Built only after all five lookups pass; the cast needs a RelativeLayout root.
      return new ModuleFragmentBottomSheetPrivacyBinding((RelativeLayout) rootView, privacyClose,
          privacyLine, privacyMask, privacyTitle, privacyWebview);
    }
    // For example, with privacy_title absent, privacy_webview is never searched, and the message
    // names privacy_title in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
