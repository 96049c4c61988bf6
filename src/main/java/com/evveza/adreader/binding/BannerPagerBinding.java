/*
 * Inflates or wraps the public_bannerpager view tree and keeps its root and eleven view references
 * in final fields, so callers reach them without repeated lookups. Both inflate overloads funnel
 * into bind, which finds each required child by ID in a fixed order and builds the binding only
 * when all are present. A missing child makes bind throw a NullPointerException naming that ID's
 * resource, so a layout change that drops or renames a view fails at bind time rather than on
 * later use. The root serves twice, as getRoot() and as topBannerRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AlphaAnimImageView;
import com.evveza.adreader.view.YYRelativeLayout;

/**
 * View binding for the {@code public_bannerpager} layout.
 */
public final class BannerPagerBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Root of the inflated tree; the same object is also stored in topBannerRoot.
   */
  @androidx.annotation.NonNull
  private final YYRelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView bangdanIcon;

  @androidx.annotation.NonNull
  public final AlphaAnimImageView bookPicImage;

  @androidx.annotation.NonNull
  public final RelativeLayout bookPicLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView bangdanText;

  @androidx.annotation.NonNull
  public final AppCompatTextView bookNameText;

  @androidx.annotation.NonNull
  public final AppCompatTextView introText;

  @androidx.annotation.NonNull
  public final AppCompatTextView secondLevelClassText;

  @androidx.annotation.NonNull
  public final AppCompatTextView topScoreText;

  /**
   * Not a separate child: bind passes the root view here, so this field equals getRoot().
   */
  @androidx.annotation.NonNull
  public final YYRelativeLayout topBannerRoot;

  @androidx.annotation.NonNull
  public final ImageView fireIcon;

  @androidx.annotation.NonNull
  public final ImageView tagIcon;

  /**
   * Parameter order differs from field order and each argument is assigned by name in the body, so
   * callers must pass views in this parameter order, as bind does.
   */
  private BannerPagerBinding(@androidx.annotation.NonNull YYRelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView bookShelfBannerTopScore,
      @androidx.annotation.NonNull YYRelativeLayout bookShelfTopBannerRoot,
      @androidx.annotation.NonNull ImageView ivBangdan,
      @androidx.annotation.NonNull AlphaAnimImageView ivBookPic, @androidx.annotation.NonNull ImageView ivFire,
      @androidx.annotation.NonNull ImageView ivTag, @androidx.annotation.NonNull RelativeLayout rlBookPic,
      @androidx.annotation.NonNull AppCompatTextView secondLevelClassTv,
      @androidx.annotation.NonNull AppCompatTextView tvBangdan,
      @androidx.annotation.NonNull AppCompatTextView tvBookName,
      @androidx.annotation.NonNull AppCompatTextView tvIntro) {
    this.root = rootView;
    this.bangdanIcon = ivBangdan;
    this.bookPicImage = ivBookPic;
    this.bookPicLayout = rlBookPic;
    this.bangdanText = tvBangdan;
    this.bookNameText = tvBookName;
    this.introText = tvIntro;
    this.secondLevelClassText = secondLevelClassTv;
    this.topScoreText = bookShelfBannerTopScore;
    this.topBannerRoot = bookShelfTopBannerRoot;
    this.fireIcon = ivFire;
    this.tagIcon = ivTag;
  }

  @Override
  @androidx.annotation.NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BannerPagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BannerPagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left false here and done below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.public_bannerpager, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BannerPagerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the ID being checked; each step sets it before the lookup, so when a break leaves the
    // block it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below; reaching the
    // return means every required child was found.
    missingId: {
      id = R.id.book_shelf_banner_top_score;
      AppCompatTextView bookShelfBannerTopScore = rootView.findViewById(id);
      if (bookShelfBannerTopScore == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException here, after the top-score
      // lookup has already succeeded.
      final YYRelativeLayout bookShelfTopBannerRoot = (YYRelativeLayout) rootView;

      id = R.id.iv_bangdan;
      ImageView ivBangdan = rootView.findViewById(id);
      if (ivBangdan == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      AlphaAnimImageView ivBookPic = rootView.findViewById(id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      ImageView ivFire = rootView.findViewById(id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.rl_book_pic;
      RelativeLayout rlBookPic = rootView.findViewById(id);
      if (rlBookPic == null) {
        break missingId;
      }

      id = R.id.second_level_class_tv;
      AppCompatTextView secondLevelClassTv = rootView.findViewById(id);
      if (secondLevelClassTv == null) {
        break missingId;
      }

      id = R.id.tv_bangdan;
      AppCompatTextView tvBangdan = rootView.findViewById(id);
      if (tvBangdan == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      // The root goes in twice, as the binding root and as topBannerRoot.
      return new BannerPagerBinding(bookShelfTopBannerRoot, bookShelfBannerTopScore, bookShelfTopBannerRoot,
          ivBangdan, ivBookPic, ivFire, ivTag, rlBookPic, secondLevelClassTv, tvBangdan, tvBookName,
          tvIntro);
    }
    // Turns the numeric ID into its full resource name (package:type/entry) for the message; only
    // the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
