/*
 * Binds the module_view_holder_clear_search_history layout, which exposes no child views: the
 * binding only holds its YYRelativeLayout root. Inflate creates the tree and bind wraps it after a
 * null check and a cast.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

/**
 * View binding for the {@code module_view_holder_clear_search_history} layout.
 */
public final class ClearSearchHistoryBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final YYRelativeLayout root;

  private ClearSearchHistoryBinding(@androidx.annotation.NonNull YYRelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ClearSearchHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ClearSearchHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.module_view_holder_clear_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ClearSearchHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // Null would pass the cast below unnoticed, so it is rejected here with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new ClearSearchHistoryBinding((YYRelativeLayout) rootView);
  }
}
