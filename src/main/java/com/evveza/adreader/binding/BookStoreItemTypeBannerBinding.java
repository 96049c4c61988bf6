/*
 * Wraps an inflated banner layout whose root is a ConstraintLayout and exposes its indicator and
 * pager views as typed fields. Both inflate methods end in bind, and callers may also call bind
 * directly on a view they inflated themselves. bind looks up each child once and throws if one is
 * absent, so a constructed binding never holds a null view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class BookStoreItemTypeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final BannerPager bannerPager;

  /**
   * Private so that every instance goes through bind, which has already checked both references.
   */
  private BookStoreItemTypeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull BannerPager bannerPager) {
    this.root = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters; with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, checking the indicator before the pager.
    missingId: {
      id = R.id.view_holder_banner_bi;
      BannerIndicator bannerIndicator = (BannerIndicator) rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.view_holder_banner_pg;
      BannerPager bannerPager = (BannerPager) rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails here with ClassCastException, not
      // with the missing-view error.
      return new BookStoreItemTypeBannerBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
