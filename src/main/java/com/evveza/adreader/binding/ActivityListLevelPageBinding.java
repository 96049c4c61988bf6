/*
 * Binds the activity_list_level_page layout, whose root is a RelativeLayout, to six typed fields:
 * a recycler list inside a SmartRefreshLayout, a slide-to-top image, a loading image with its
 * FrameLayout container, and a night mask view. inflate creates the tree and delegates to bind.
 * bind resolves each id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class ActivityListLevelPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView slideToTopImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final View nightMask;

  private ActivityListLevelPageBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull SmartRefreshLayout bookStoreRefreshLayout, @NonNull ImageView ivSlideToTop,
      @NonNull ImageView loadingImg, @NonNull FrameLayout loadingRootLayout, @NonNull View nightMaskView) {
    this.root = root;
    this.itemRecyclerview = bookStoreItemRecyclerview;
    this.refreshLayout = bookStoreRefreshLayout;
    this.slideToTopImage = ivSlideToTop;
    this.loadingImage = loadingImg;
    this.loadingRoot = loadingRootLayout;
    this.nightMask = nightMaskView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityListLevelPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListLevelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root's LayoutParams come from the
    // parent's type. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_list_level_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListLevelPageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // The labeled block gives every failed lookup a single exit past the return to the shared
    // error path below. For example, a layout lacking loading_root reaches the throw after the
    // first four views were already found.
    missingId: {
      id = R.id.book_store_item_recyclerview;
      RecyclerView bookStoreItemRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      SmartRefreshLayout bookStoreRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_slide_to_top;
      ImageView ivSlideToTop = (ImageView) rootView.findViewById(id);
      if (ivSlideToTop == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = (ImageView) rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = (FrameLayout) rootView.findViewById(id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.night_mask;
      // No cast here, so a view of any type under night_mask is accepted; only its absence fails.
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      // Field names differ from ids (book_store_item_recyclerview becomes itemRecyclerview,
      // iv_slide_to_top becomes slideToTopImage), so search by id when tracing the layout.
      return new ActivityListLevelPageBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
          bookStoreRefreshLayout, ivSlideToTop, loadingImg, loadingRoot, nightMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
