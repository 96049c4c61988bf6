/*
 * Wraps the views of the view_bookstore_item_loading layout in one object, so callers reach the
 * loading image, the text and the root without their own lookups. Both inflate overloads end in
 * bind, and bind finds every required child before the private constructor runs. Each public field
 * is therefore set once and is never null afterwards, and a missing child stops construction with
 * an exception that names its resource.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookstoreItemLoadingBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView loadingImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView loadingText;

  /**
   * tipsView and getRoot return the same ConstraintLayout instance, because bind passes the root
   * view for both.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout tipsView;

  private BookstoreItemLoadingBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView loadingImg,
      @androidx.annotation.NonNull AppCompatTextView loadingTv,
      @androidx.annotation.NonNull ConstraintLayout tipsV) {
    this.rootView = rootView;
    this.loadingImage = loadingImg;
    this.loadingText = loadingTv;
    this.tipsView = tipsV;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BookstoreItemLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root's layout attributes are not
    // resolved against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookstoreItemLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the inflater can build layout params of the
    // parent's kind from the root's layout attributes; attaching happens afterwards, and only on
    // request.
    View root = inflater.inflate(R.layout.view_bookstore_item_loading, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookstoreItemLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and leave at the first null. If loading_img exists but
    // loading_tv does not, id still holds loading_tv, and the error names that view.
    missingId: {
      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      AppCompatTextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      // The tips view is the root layout itself.
      ConstraintLayout tipsV = (ConstraintLayout) rootView;

      return new BookstoreItemLoadingBinding((ConstraintLayout) rootView, loadingImg, loadingTv,
          tipsV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
