/*
 * Connects the eighteen child views of the item_rank_list layout to typed, final fields on a
 * ConstraintLayout root. Either inflate overload builds the layout and passes the root to bind.
 * bind searches for every child in a fixed order and stops at the first missing one. On success it
 * passes all of them, in that same order, to the private constructor. A binding that exists
 * therefore has every field non-null, and the fields never change afterwards.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RankItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the given view to ConstraintLayout, so this is the layout's
   * top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemBookBottomRecommendTv;

  @NonNull
  public final AppCompatTextView itemBookClassifyTv;

  @NonNull
  public final AppCompatTextView itemBookNameTv;

  @NonNull
  public final ImageView itemBookRightRecommendBg;

  @NonNull
  public final AppCompatTextView itemBookRightRecommendNumberTv;

  @NonNull
  public final AppCompatTextView itemBookRightRecommendTv;

  @NonNull
  public final AppCompatTextView itemBookSentimentTv;

  @NonNull
  public final AppCompatTextView itemBookStateTv;

  @NonNull
  public final AppCompatTextView itemBookWordsTv;

  /**
   * Typed as FrameLayout, unlike the ImageView children beside it, so it can hold child views of
   * its own.
   */
  @NonNull
  public final FrameLayout itemCoverBg;

  @NonNull
  public final ImageView itemCoverBottomImg;

  @NonNull
  public final ImageView itemCoverImg;

  @NonNull
  public final ImageView itemPositionImg;

  @NonNull
  public final AppCompatTextView itemPositionTv;

  /**
   * Typed only as View, so just the View methods apply here without a cast. The same holds for
   * itemRankLine2.
   */
  @NonNull
  public final View itemRankLine1;

  @NonNull
  public final View itemRankLine2;

  /**
   * A ConstraintLayout Group has no drawing of its own. Changing its visibility or elevation
   * applies to every view it references in the layout, so those views can be shown or hidden
   * together.
   */
  @NonNull
  public final Group itemRankRightRecommendGroup;

  @NonNull
  public final ImageView itemRecommendImg;

  /**
   * Parameters follow the same order as the lookups in bind. Most of them share the type
   * AppCompatTextView, so swapping two arguments in the call below would still compile but put
   * views in the wrong fields.
   */
  private RankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemBookBottomRecommendTv,
      @NonNull AppCompatTextView itemBookClassifyTv,
      @NonNull AppCompatTextView itemBookNameTv, @NonNull ImageView itemBookRightRecommendBg,
      @NonNull AppCompatTextView itemBookRightRecommendNumberTv,
      @NonNull AppCompatTextView itemBookRightRecommendTv,
      @NonNull AppCompatTextView itemBookSentimentTv,
      @NonNull AppCompatTextView itemBookStateTv,
      @NonNull AppCompatTextView itemBookWordsTv, @NonNull FrameLayout itemCoverBg,
      @NonNull ImageView itemCoverBottomImg, @NonNull ImageView itemCoverImg,
      @NonNull ImageView itemPositionImg, @NonNull AppCompatTextView itemPositionTv,
      @NonNull View itemRankLine1, @NonNull View itemRankLine2,
      @NonNull Group itemRankRightRecommendGroup, @NonNull ImageView itemRecommendImg) {
    this.rootView = rootView;
    this.itemBookBottomRecommendTv = itemBookBottomRecommendTv;
    this.itemBookClassifyTv = itemBookClassifyTv;
    this.itemBookNameTv = itemBookNameTv;
    this.itemBookRightRecommendBg = itemBookRightRecommendBg;
    this.itemBookRightRecommendNumberTv = itemBookRightRecommendNumberTv;
    this.itemBookRightRecommendTv = itemBookRightRecommendTv;
    this.itemBookSentimentTv = itemBookSentimentTv;
    this.itemBookStateTv = itemBookStateTv;
    this.itemBookWordsTv = itemBookWordsTv;
    this.itemCoverBg = itemCoverBg;
    this.itemCoverBottomImg = itemCoverBottomImg;
    this.itemCoverImg = itemCoverImg;
    this.itemPositionImg = itemPositionImg;
    this.itemPositionTv = itemPositionTv;
    this.itemRankLine1 = itemRankLine1;
    this.itemRankLine2 = itemRankLine2;
    this.itemRankRightRecommendGroup = itemRankRightRecommendGroup;
    this.itemRecommendImg = itemRecommendImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created on its own, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params that suit it. Attaching is
    // always left to the addView call, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before calling findViewById, so a break out of this labelled block leaves
    // id at the lookup that failed. The code after the block relies on that to name it.
    missingId: {
      // findViewById searches the root and its descendants and returns null when nothing carries
      // the id. The null check then breaks out before any later lookup runs.
      id = R.id.item_book_bottom_recommend_tv;
      AppCompatTextView itemBookBottomRecommendTv = rootView.findViewById(id);
      if (itemBookBottomRecommendTv == null) {
        break missingId;
      }

      id = R.id.item_book_classify_tv;
      AppCompatTextView itemBookClassifyTv = rootView.findViewById(id);
      if (itemBookClassifyTv == null) {
        break missingId;
      }

      id = R.id.item_book_name_tv;
      AppCompatTextView itemBookNameTv = rootView.findViewById(id);
      if (itemBookNameTv == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_bg;
      ImageView itemBookRightRecommendBg = rootView.findViewById(id);
      if (itemBookRightRecommendBg == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_number_tv;
      AppCompatTextView itemBookRightRecommendNumberTv = rootView.findViewById(id);
      if (itemBookRightRecommendNumberTv == null) {
        break missingId;
      }

      id = R.id.item_book_right_recommend_tv;
      AppCompatTextView itemBookRightRecommendTv = rootView.findViewById(id);
      if (itemBookRightRecommendTv == null) {
        break missingId;
      }

      id = R.id.item_book_sentiment_tv;
      AppCompatTextView itemBookSentimentTv = rootView.findViewById(id);
      if (itemBookSentimentTv == null) {
        break missingId;
      }

      id = R.id.item_book_state_tv;
      AppCompatTextView itemBookStateTv = rootView.findViewById(id);
      if (itemBookStateTv == null) {
        break missingId;
      }

      id = R.id.item_book_words_tv;
      AppCompatTextView itemBookWordsTv = rootView.findViewById(id);
      if (itemBookWordsTv == null) {
        break missingId;
      }

      id = R.id.item_cover_bg;
      FrameLayout itemCoverBg = rootView.findViewById(id);
      if (itemCoverBg == null) {
        break missingId;
      }

      id = R.id.item_cover_bottom_img;
      ImageView itemCoverBottomImg = rootView.findViewById(id);
      if (itemCoverBottomImg == null) {
        break missingId;
      }

      // For example, if item_cover_img is missing but every earlier child exists, the first eleven
      // lookups succeed and this twelfth one breaks. The message names item_cover_img, and the six
      // lookups after it are never made.
      id = R.id.item_cover_img;
      ImageView itemCoverImg = rootView.findViewById(id);
      if (itemCoverImg == null) {
        break missingId;
      }

      id = R.id.item_position_img;
      ImageView itemPositionImg = rootView.findViewById(id);
      if (itemPositionImg == null) {
        break missingId;
      }

      id = R.id.item_position_tv;
      AppCompatTextView itemPositionTv = rootView.findViewById(id);
      if (itemPositionTv == null) {
        break missingId;
      }

      id = R.id.item_rank_line1;
      View itemRankLine1 = rootView.findViewById(id);
      if (itemRankLine1 == null) {
        break missingId;
      }

      id = R.id.item_rank_line2;
      View itemRankLine2 = rootView.findViewById(id);
      if (itemRankLine2 == null) {
        break missingId;
      }

      // The lookup for a Group works like any other view, because a Group is itself a View placed
      // in the ConstraintLayout.
      id = R.id.item_rank_right_recommend_group;
      Group itemRankRightRecommendGroup = rootView.findViewById(id);
      if (itemRankRightRecommendGroup == null) {
        break missingId;
      }

      id = R.id.item_recommend_img;
      ImageView itemRecommendImg = rootView.findViewById(id);
      if (itemRecommendImg == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups found their view. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new RankItemBinding((ConstraintLayout) rootView, itemBookBottomRecommendTv,
          itemBookClassifyTv, itemBookNameTv, itemBookRightRecommendBg,
          itemBookRightRecommendNumberTv, itemBookRightRecommendTv, itemBookSentimentTv,
          itemBookStateTv, itemBookWordsTv, itemCoverBg, itemCoverBottomImg, itemCoverImg,
          itemPositionImg, itemPositionTv, itemRankLine1, itemRankLine2,
          itemRankRightRecommendGroup, itemRecommendImg);
    }
    // Reached only through a break. It resolves the failed numeric id to its resource name, which
    // becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
