/*
 * Gives typed access to the single TSThreeBooksView in the layout_ts_bs_three_layout layout,
 * alongside its ConstraintLayout root. Both inflate overloads inflate the layout and pass the root
 * to bind, which builds the binding only when a view with id bs_ts_three_view_id exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSThreeBooksView;

public final class LayoutTsBsThreeBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TSThreeBooksView bsTsThreeViewId;

  private LayoutTsBsThreeBinding2(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TSThreeBooksView bsTsThreeViewId) {
    this.rootView = rootView;
    this.bsTsThreeViewId = bsTsThreeViewId;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; it is added below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ts_bs_three_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Looks up the required view; a missing id is reported.
    int id;
    // If the lookup returns null the block is left with id still set, and the code after it throws
    // NullPointerException naming that id; a view of another class fails the cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.bs_ts_three_view_id;
      TSThreeBooksView bsTsThreeViewId = (TSThreeBooksView) rootView.findViewById(id);
      if (bsTsThreeViewId == null) {
        break missingId;
      }

      return new LayoutTsBsThreeBinding2((ConstraintLayout) rootView, bsTsThreeViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
