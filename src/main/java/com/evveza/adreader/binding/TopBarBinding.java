/*
 * Binds the top bar layout: a close image, a left image button and a title text under a
 * RelativeLayout root. inflate builds the bar and passes its root to bind. bind resolves the three
 * children by id and throws on the first absent one. The rlTopMain field is not looked up. It is
 * the root view itself.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class TopBarBinding implements ViewBinding {
  /**
   * The bar's root, returned by getRoot. It holds the same object as rlTopMain.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Set in bind by casting the root, so it is always identical to root and never the subject of a
   * missing-id error.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rlTopMain;

  @androidx.annotation.NonNull
  public final ImageView topBarCloseButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView topBarLButton;

  @androidx.annotation.NonNull
  public final AppCompatTextView topBarTitle;

  private TopBarBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout rlTopMain,
      @androidx.annotation.NonNull ImageView topBarCloseButton,
      @androidx.annotation.NonNull AppCompatImageView topBarLButton,
      @androidx.annotation.NonNull AppCompatTextView topBarTitle) {
    this.root = rootView;
    this.rlTopMain = rlTopMain;
    this.topBarCloseButton = topBarCloseButton;
    this.topBarLButton = topBarLButton;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TopBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar root has no container layout params until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TopBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the inflater's result the bar root, which bind casts and searches.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TopBarBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This cast is the first step. A root that is not a RelativeLayout throws ClassCastException
      // before any id lookup runs.
      RelativeLayout rlTopMain = (RelativeLayout) rootView;

      // Lookups run close button, left button, title. The first one missing is named in the error.
      id = R.id.top_bar_close_button;
      ImageView topBarCloseButton = rootView.findViewById(id);
      if (topBarCloseButton == null) {
        break missingId;
      }

      id = R.id.top_bar_l_button;
      AppCompatImageView topBarLButton = rootView.findViewById(id);
      if (topBarLButton == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      AppCompatTextView topBarTitle = rootView.findViewById(id);
      if (topBarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as rlTopMain.
      return new TopBarBinding((RelativeLayout) rootView, rlTopMain, topBarCloseButton,
          topBarLButton, topBarTitle);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
