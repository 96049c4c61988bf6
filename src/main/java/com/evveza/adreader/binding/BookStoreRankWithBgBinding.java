/*
 * Holds direct references to every view of the fragment_book_store_item_type_rank_with_background
 * layout, so callers read fields instead of repeating ID lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up all twenty-one child views and throws a
 * NullPointerException naming the first absent ID. A binding exists only after every lookup has
 * succeeded, and all fields are final, so each public field stays non-null for the life of the
 * object. Callers reach the whole hierarchy through getRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankWithBgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the view it is given to that class.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * The three FrameLayout containers, the arrow, the three tags and llInfo come first in bind's
   * lookup order, ahead of every rank_with_bg view, so one of them is reported first when several
   * IDs are absent.
   */
  @androidx.annotation.NonNull
  public final FrameLayout itemSpecialContain;

  @androidx.annotation.NonNull
  public final FrameLayout itemSpecialContain1;

  @androidx.annotation.NonNull
  public final FrameLayout itemSpecialContain2;

  @androidx.annotation.NonNull
  public final ImageView ivArrow;

  @androidx.annotation.NonNull
  public final YYImageView ivTag1;

  @androidx.annotation.NonNull
  public final YYImageView ivTag2;

  @androidx.annotation.NonNull
  public final YYImageView ivTag3;

  @androidx.annotation.NonNull
  public final LinearLayout llInfo;

  @androidx.annotation.NonNull
  public final ImageView rankWithBgBackground;

  /**
   * Left, center and right slots each have a container, a cover image and an author text, filled
   * from IDs with matching left, center and right parts.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgCenterAuthor;

  @androidx.annotation.NonNull
  public final RelativeLayout rankWithBgCenterContainer;

  @androidx.annotation.NonNull
  public final ImageView rankWithBgCenterCover;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgLeftAuthor;

  @androidx.annotation.NonNull
  public final RelativeLayout rankWithBgLeftContainer;

  @androidx.annotation.NonNull
  public final ImageView rankWithBgLeftCover;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgMore;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgRightAuthor;

  @androidx.annotation.NonNull
  public final RelativeLayout rankWithBgRightContainer;

  @androidx.annotation.NonNull
  public final ImageView rankWithBgRightCover;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgSubtitle;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankWithBgTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private BookStoreRankWithBgBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout itemSpecialContain,
      @androidx.annotation.NonNull FrameLayout itemSpecialContain1,
      @androidx.annotation.NonNull FrameLayout itemSpecialContain2, @androidx.annotation.NonNull ImageView ivArrow,
      @androidx.annotation.NonNull YYImageView ivTag1, @androidx.annotation.NonNull YYImageView ivTag2,
      @androidx.annotation.NonNull YYImageView ivTag3, @androidx.annotation.NonNull LinearLayout llInfo,
      @androidx.annotation.NonNull ImageView rankWithBgBackground,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgCenterAuthor,
      @androidx.annotation.NonNull RelativeLayout rankWithBgCenterContainer,
      @androidx.annotation.NonNull ImageView rankWithBgCenterCover,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgLeftAuthor,
      @androidx.annotation.NonNull RelativeLayout rankWithBgLeftContainer,
      @androidx.annotation.NonNull ImageView rankWithBgLeftCover,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgMore,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgRightAuthor,
      @androidx.annotation.NonNull RelativeLayout rankWithBgRightContainer,
      @androidx.annotation.NonNull ImageView rankWithBgRightCover,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgSubtitle,
      @androidx.annotation.NonNull AppCompatTextView rankWithBgTitle) {
    this.rootView = rootView;
    this.itemSpecialContain = itemSpecialContain;
    this.itemSpecialContain1 = itemSpecialContain1;
    this.itemSpecialContain2 = itemSpecialContain2;
    this.ivArrow = ivArrow;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.llInfo = llInfo;
    this.rankWithBgBackground = rankWithBgBackground;
    this.rankWithBgCenterAuthor = rankWithBgCenterAuthor;
    this.rankWithBgCenterContainer = rankWithBgCenterContainer;
    this.rankWithBgCenterCover = rankWithBgCenterCover;
    this.rankWithBgLeftAuthor = rankWithBgLeftAuthor;
    this.rankWithBgLeftContainer = rankWithBgLeftContainer;
    this.rankWithBgLeftCover = rankWithBgLeftCover;
    this.rankWithBgMore = rankWithBgMore;
    this.rankWithBgRightAuthor = rankWithBgRightAuthor;
    this.rankWithBgRightContainer = rankWithBgRightContainer;
    this.rankWithBgRightCover = rankWithBgRightCover;
    this.rankWithBgSubtitle = rankWithBgSubtitle;
    this.rankWithBgTitle = rankWithBgTitle;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root type without
   * casting.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no parent to resolve
   * against and the view is left unattached; the caller must add getRoot to a container itself.
   */
  @androidx.annotation.NonNull
  public static BookStoreRankWithBgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params of the parent's type, with
   * attachToRoot fixed at false; attaching is done here by addView instead. When attachToParent is
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @androidx.annotation.NonNull
  public static BookStoreRankWithBgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_with_background, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, parent already contains the new
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that the given view is a complete instance of the layout: each required ID is looked up
   * with findViewById, which searches rootView and its descendants, in the order written below.
   * The id local always holds the ID currently being looked up, so the first null result breaks
   * out of the missingId block with that ID still set. For example, if every view up to
   * rank_with_bg_left_author exists but rank_with_bg_left_container does not, id ends as
   * R.id.rank_with_bg_left_container and the message names that resource.
   */
  @androidx.annotation.NonNull
  public static BookStoreRankWithBgBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The return at the end of this labeled block exits on success, so the code after the block
    // runs only after a break.
    missingId: {
      id = R.id.item_special_contain;
      FrameLayout itemSpecialContain = rootView.findViewById(R.id.item_special_contain);
      if (itemSpecialContain == null) {
        break missingId;
      }

      id = R.id.item_special_contain1;
      FrameLayout itemSpecialContain1 = rootView.findViewById(R.id.item_special_contain1);
      if (itemSpecialContain1 == null) {
        break missingId;
      }

      id = R.id.item_special_contain2;
      FrameLayout itemSpecialContain2 = rootView.findViewById(R.id.item_special_contain2);
      if (itemSpecialContain2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_tag_1;
      YYImageView ivTag1 = rootView.findViewById(R.id.iv_tag_1);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.iv_tag_2;
      YYImageView ivTag2 = rootView.findViewById(R.id.iv_tag_2);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.iv_tag_3;
      YYImageView ivTag3 = rootView.findViewById(R.id.iv_tag_3);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_background;
      ImageView rankWithBgBackground = rootView.findViewById(R.id.rank_with_bg_background);
      if (rankWithBgBackground == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_author;
      AppCompatTextView rankWithBgCenterAuthor = rootView.findViewById(R.id.rank_with_bg_center_author);
      if (rankWithBgCenterAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_container;
      RelativeLayout rankWithBgCenterContainer = rootView.findViewById(R.id.rank_with_bg_center_container);
      if (rankWithBgCenterContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_cover;
      ImageView rankWithBgCenterCover = rootView.findViewById(R.id.rank_with_bg_center_cover);
      if (rankWithBgCenterCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_author;
      AppCompatTextView rankWithBgLeftAuthor = rootView.findViewById(R.id.rank_with_bg_left_author);
      if (rankWithBgLeftAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_container;
      RelativeLayout rankWithBgLeftContainer = rootView.findViewById(R.id.rank_with_bg_left_container);
      if (rankWithBgLeftContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_cover;
      ImageView rankWithBgLeftCover = rootView.findViewById(R.id.rank_with_bg_left_cover);
      if (rankWithBgLeftCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_more;
      AppCompatTextView rankWithBgMore = rootView.findViewById(R.id.rank_with_bg_more);
      if (rankWithBgMore == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_author;
      AppCompatTextView rankWithBgRightAuthor = rootView.findViewById(R.id.rank_with_bg_right_author);
      if (rankWithBgRightAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_container;
      RelativeLayout rankWithBgRightContainer = rootView.findViewById(R.id.rank_with_bg_right_container);
      if (rankWithBgRightContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_cover;
      ImageView rankWithBgRightCover = rootView.findViewById(R.id.rank_with_bg_right_cover);
      if (rankWithBgRightCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_subtitle;
      AppCompatTextView rankWithBgSubtitle = rootView.findViewById(R.id.rank_with_bg_subtitle);
      if (rankWithBgSubtitle == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_title;
      AppCompatTextView rankWithBgTitle = rootView.findViewById(R.id.rank_with_bg_title);
      if (rankWithBgTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast to RelativeLayout happens
      // after the child lookups, and it throws ClassCastException if rootView is some other type.
      return new BookStoreRankWithBgBinding((RelativeLayout) rootView, itemSpecialContain,
          itemSpecialContain1, itemSpecialContain2, ivArrow, ivTag1, ivTag2, ivTag3, llInfo,
          rankWithBgBackground, rankWithBgCenterAuthor, rankWithBgCenterContainer,
          rankWithBgCenterCover, rankWithBgLeftAuthor, rankWithBgLeftContainer, rankWithBgLeftCover,
          rankWithBgMore, rankWithBgRightAuthor, rankWithBgRightContainer, rankWithBgRightCover,
          rankWithBgSubtitle, rankWithBgTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
