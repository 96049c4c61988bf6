/*
 * Binds the fragment_book_store_item_type_banner_item_style3d layout to fields for its rank
 * images, shadow, cover, five text views and two plain views, plus the root ConstraintLayout
 * exposed again as bannerRoot. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass it to bind. bind resolves eleven IDs in a fixed order
 * and stops at the first null, throwing a NullPointerException that names it. On success, every
 * field of the returned instance is non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.TDCoverImageView;

public final class FragmentBookStoreItemTypeBannerItemStyle3dBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView bannerRankLeft;

  @androidx.annotation.NonNull
  public final ImageView bannerRankRight;

  @androidx.annotation.NonNull
  public final AppCompatImageView bottomShadow;

  /**
   * The view under iv_cover must be a TDCoverImageView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final TDCoverImageView cover;

  /**
   * The same object as root and getRoot; it is not searched for by ID.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout bannerRoot;

  @androidx.annotation.NonNull
  public final AppCompatTextView bannerRank;

  @androidx.annotation.NonNull
  public final AppCompatTextView intro;

  @androidx.annotation.NonNull
  public final AppCompatTextView name;

  @androidx.annotation.NonNull
  public final AppCompatTextView pageAccount;

  @androidx.annotation.NonNull
  public final AppCompatTextView pageNum;

  @androidx.annotation.NonNull
  public final View background;

  @androidx.annotation.NonNull
  public final View emptyView;

  /**
   * Private; instances come only from bind, which passes rootView both as rootView and as
   * bannerRoot.
   */
  private FragmentBookStoreItemTypeBannerItemStyle3dBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView bannerRankLeft,
      @androidx.annotation.NonNull ImageView bannerRankRight,
      @androidx.annotation.NonNull AppCompatImageView bottomShadow, @androidx.annotation.NonNull TDCoverImageView cover,
      @androidx.annotation.NonNull ConstraintLayout bannerRoot, @androidx.annotation.NonNull AppCompatTextView bannerRank,
      @androidx.annotation.NonNull AppCompatTextView intro, @androidx.annotation.NonNull AppCompatTextView name,
      @androidx.annotation.NonNull AppCompatTextView pageAccount, @androidx.annotation.NonNull AppCompatTextView pageNum,
      @androidx.annotation.NonNull View background, @androidx.annotation.NonNull View emptyView) {
    this.root = rootView;
    this.bannerRankLeft = bannerRankLeft;
    this.bannerRankRight = bannerRankRight;
    this.bottomShadow = bottomShadow;
    this.cover = cover;
    this.bannerRoot = bannerRoot;
    this.bannerRank = bannerRank;
    this.intro = intro;
    this.name = name;
    this.pageAccount = pageAccount;
    this.pageNum = pageNum;
    this.background = background;
    this.emptyView = emptyView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeBannerItemStyle3dBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeBannerItemStyle3dBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs, instead of parent.
    // Attaching then happens through addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner_item_style3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeBannerItemStyle3dBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // A failed lookup breaks out at once, so if iv_cover and v_empty are both absent the message
      // names iv_cover, and the lookups after iv_cover never run.
      id = R.id.iv_banner_rank_l;
      ImageView bannerRankLeft = rootView.findViewById(R.id.iv_banner_rank_l);
      if (bannerRankLeft == null) {
        break missingId;
      }

      id = R.id.iv_banner_rank_r;
      ImageView bannerRankRight = rootView.findViewById(R.id.iv_banner_rank_r);
      if (bannerRankRight == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      // Typed as AppCompatImageView, so a plain ImageView with this ID fails the cast here instead
      // of passing.
      AppCompatImageView bottomShadow = rootView.findViewById(R.id.iv_bottom_shadow);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      TDCoverImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      // No id is set because nothing is searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_banner_rank is looked up.
      ConstraintLayout bannerRoot = (ConstraintLayout) rootView;

      id = R.id.tv_banner_rank;
      AppCompatTextView bannerRank = rootView.findViewById(R.id.tv_banner_rank);
      if (bannerRank == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView intro = rootView.findViewById(R.id.tv_intro);
      if (intro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_page_account;
      AppCompatTextView pageAccount = rootView.findViewById(R.id.tv_page_account);
      if (pageAccount == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      AppCompatTextView pageNum = rootView.findViewById(R.id.tv_page_num);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // v_bg and v_empty are typed as View, so any view class passes and only their absence fails.
      View background = rootView.findViewById(R.id.v_bg);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = rootView.findViewById(R.id.v_empty);
      if (emptyView == null) {
        break missingId;
      }

      // The root cast repeats the bannerRoot cast on the same object, so it cannot fail once that
      // one succeeded.
      return new FragmentBookStoreItemTypeBannerItemStyle3dBinding((ConstraintLayout) rootView,
          bannerRankLeft, bannerRankRight, bottomShadow, cover, bannerRoot, bannerRank, intro, name,
          pageAccount, pageNum, background, emptyView);
    }
    // Only reached by a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
