/*
 * Gives typed access to the ten child views of layout module_activity_rank_banner_list under its
 * RelativeLayout root, among them a RecyclerView, a SmartRefreshLayout, a back image and a title
 * text view. Callers inflate through either inflate overload, which both end in bind, or call bind
 * on a root they already have. bind checks the ten IDs in a fixed order from iv_slide_to_top to
 * view_temp and throws a NullPointerException naming the first one it cannot find. A layout
 * missing several views therefore reports only one per run. Once built, the binding holds only
 * these references and the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

/**
 * Every instance comes from bind through the private constructor, so all ten child fields are
 * non-null.
 */
public final class ModuleActivityRankBannerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSlideToTop;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  /**
   * nightMask and viewTemp are typed as plain View, so bind accepts any view class under their
   * IDs.
   */
  @NonNull
  public final View nightMask;

  @NonNull
  public final AppCompatImageView rankBannerListBack;

  @NonNull
  public final RecyclerView rankBannerListRecycler;

  @NonNull
  public final SmartRefreshLayout rankBannerListRefreshLayout;

  @NonNull
  public final AppCompatTextView rankBannerListTitle;

  /**
   * Unlike the root, this RelativeLayout is found by ID; bind throws ClassCastException if the
   * view under this ID is another type.
   */
  @NonNull
  public final RelativeLayout rankBannerListTop;

  @NonNull
  public final View viewTemp;

  /**
   * Takes eleven parameters, several of the same type (two ImageViews, two plain Views). The call
   * in bind must keep this order, because a swap would still compile.
   */
  private ModuleActivityRankBannerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSlideToTop, @NonNull ImageView loadingImg, @NonNull FrameLayout loadingRoot,
      @NonNull View nightMask, @NonNull AppCompatImageView rankBannerListBack,
      @NonNull RecyclerView rankBannerListRecycler,
      @NonNull SmartRefreshLayout rankBannerListRefreshLayout,
      @NonNull AppCompatTextView rankBannerListTitle, @NonNull RelativeLayout rankBannerListTop,
      @NonNull View viewTemp) {
    this.rootView = rootView;
    this.ivSlideToTop = ivSlideToTop;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.nightMask = nightMask;
    this.rankBannerListBack = rankBannerListBack;
    this.rankBannerListRecycler = rankBannerListRecycler;
    this.rankBannerListRefreshLayout = rankBannerListRefreshLayout;
    this.rankBannerListTitle = rankBannerListTitle;
    this.rankBannerListTop = rankBannerListTop;
    this.viewTemp = viewTemp;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleActivityRankBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's layout_ attributes produce no LayoutParams, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleActivityRankBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than parent, and bind
    // needs that root as its starting view.
    View root = inflater.inflate(R.layout.module_activity_rank_banner_list, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleActivityRankBannerListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // On any break, id keeps the failing ID and control skips the return to reach the throw.
    missingId: {
      id = R.id.iv_slide_to_top;
      ImageView ivSlideToTop = rootView.findViewById(id);
      if (ivSlideToTop == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = rootView.findViewById(id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_back;
      AppCompatImageView rankBannerListBack = rootView.findViewById(id);
      if (rankBannerListBack == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_recycler;
      RecyclerView rankBannerListRecycler = rootView.findViewById(id);
      if (rankBannerListRecycler == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_refreshLayout;
      SmartRefreshLayout rankBannerListRefreshLayout = rootView.findViewById(id);
      if (rankBannerListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_title;
      AppCompatTextView rankBannerListTitle = rootView.findViewById(id);
      if (rankBannerListTitle == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_top;
      RelativeLayout rankBannerListTop = rootView.findViewById(id);
      if (rankBannerListTop == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs a RelativeLayout root.
      return new ModuleActivityRankBannerListBinding((RelativeLayout) rootView, ivSlideToTop,
          loadingImg, loadingRoot, nightMask, rankBannerListBack, rankBannerListRecycler,
          rankBannerListRefreshLayout, rankBannerListTitle, rankBannerListTop, viewTemp);
    }
    // Example: with night_mask missing, the first three lookups pass and the fourth breaks, so the
    // message names night_mask and the later six views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
