/*
 * Wraps a layout whose root is a YYRelativeLayout and keeps direct references to its
 * BannerIndicator and BannerPager children. Both inflate overloads end in bind, which finds each
 * child once by id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class ClassifyBannerBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout rootView;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final BannerPager bannerPager;

  private ClassifyBannerBinding(@NonNull YYRelativeLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull BannerPager bannerPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    // Returns the root with its concrete type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ClassifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_view_holder_classify_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, so the first missing child is the one reported, with
    // the indicator checked before the pager.
    missingId: {
      id = R.id.view_holder_banner_bi;
      BannerIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.view_holder_banner_pg;
      BannerPager bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a YYRelativeLayout.
      return new ClassifyBannerBinding((YYRelativeLayout) rootView, bannerIndicator, bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
