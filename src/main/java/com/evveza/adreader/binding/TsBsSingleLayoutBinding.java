/*
 * Binds layout_ts_bs_single_layout: one TSSingleBooksView found by id bs_ts_single_view_id under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind either
 * returns both references or throws with the resource name of the missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSSingleBooksView;

/**
 * {@link ViewBinding} for {@code layout_ts_bs_single_layout.xml}.
 */
public final class TsBsSingleLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the nested TSSingleBooksView. A view under bs_ts_single_view_id of another class
   * fails with ClassCastException in bind instead of the missing-view error.
   */
  @androidx.annotation.NonNull
  public final TSSingleBooksView singleBooksView;

  private TsBsSingleLayoutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TSSingleBooksView singleBooksView) {
    this.rootView = rootView;
    this.singleBooksView = singleBooksView;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TsBsSingleLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater itself never attaches.
   */
  @androidx.annotation.NonNull
  public static TsBsSingleLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ts_bs_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TsBsSingleLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bs_ts_single_view_id;
      TSSingleBooksView singleBooksView = rootView.findViewById(id);
      if (singleBooksView == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new TsBsSingleLayoutBinding((ConstraintLayout) rootView, singleBooksView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
