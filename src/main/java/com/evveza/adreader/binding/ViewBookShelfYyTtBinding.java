/*
 * Binds the module_view_holder_book_shelf_yytt layout, a FrameLayout root holding one BannerPager
 * under book_shelf_yy_tt_banner. inflate creates the tree and calls bind, which returns the
 * binding, or throws naming that id when it is missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ViewBookShelfYyTtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final com.evveza.adreader.view.banner.BannerPager bannerPager;

  private ViewBookShelfYyTtBinding(@NonNull FrameLayout root,
      @NonNull com.evveza.adreader.view.banner.BannerPager bookShelfYyTtBanner) {
    this.root = root;
    this.bannerPager = bookShelfYyTtBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBookShelfYyTtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookShelfYyTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_yytt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookShelfYyTtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_shelf_yy_tt_banner;
      // A non-null view under this id that is not a BannerPager throws ClassCastException here,
      // before the null check runs; a missing one passes the cast as null.
      com.evveza.adreader.view.banner.BannerPager bookShelfYyTtBanner =
          (com.evveza.adreader.view.banner.BannerPager) rootView.findViewById(id);
      if (bookShelfYyTtBanner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though the banner
      // was found.
      return new ViewBookShelfYyTtBinding((FrameLayout) rootView, bookShelfYyTtBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
