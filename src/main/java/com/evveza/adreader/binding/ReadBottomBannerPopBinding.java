/*
 * Wraps read_bottom_banner_pop, whose root is itself an AdRemoveCoverView. bind therefore does no
 * id lookup: it casts the root and stores it twice, as the root and as adRemove.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

/**
 * {@link ViewBinding} for {@code read_bottom_banner_pop.xml}.
 */
public final class ReadBottomBannerPopBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final AdRemoveCoverView rootView;

  /**
   * Same object as rootView, reachable through this public field as well as through getRoot.
   */
  @androidx.annotation.NonNull
  public final AdRemoveCoverView adRemove;

  private ReadBottomBannerPopBinding(@androidx.annotation.NonNull AdRemoveCoverView rootView,
      @androidx.annotation.NonNull AdRemoveCoverView adRemove) {
    this.rootView = rootView;
    this.adRemove = adRemove;
  }

  @androidx.annotation.NonNull
  @Override
  public AdRemoveCoverView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReadBottomBannerPopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater itself is never asked to attach.
   */
  @androidx.annotation.NonNull
  public static ReadBottomBannerPopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_bottom_banner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no missing-view case here. A null root gives NullPointerException with message
   * rootView, and a root of another class gives ClassCastException at the cast.
   */
  @androidx.annotation.NonNull
  public static ReadBottomBannerPopBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdRemoveCoverView adRemove = (AdRemoveCoverView) rootView;

    return new ReadBottomBannerPopBinding((AdRemoveCoverView) rootView, adRemove);
  }
}
