/*
 * Wraps an inflated layout so callers reach its image, card, row and text views through typed
 * fields instead of looking each one up. Both inflate overloads end in bind, which looks up every
 * child by resource ID in a fixed order. It builds the object only when all of them are found, and
 * otherwise throws with the name of the ID that was absent. Most fields come in sets marked by the
 * digits 0, 1 and 2 in their names, and bottomImage stands outside those sets.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

public final class LayoutTsBsThreeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is private and returned only through getRoot. Every child reference is public and
   * final, so none can be reassigned after bind.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * This image is bound from iv_bottom and belongs to none of the numbered sets.
   */
  @androidx.annotation.NonNull
  public final ImageView bottomImage;

  /**
   * Each cover index has two references: the CardView carries the plain iv_coverN ID and the
   * ImageView carries iv_coverN_img. Swapping those IDs in the layout would fail the type cast,
   * not the null check.
   */
  @androidx.annotation.NonNull
  public final CardView cover0Card;

  @androidx.annotation.NonNull
  public final ImageView cover0Image;

  @androidx.annotation.NonNull
  public final CardView cover1Card;

  @androidx.annotation.NonNull
  public final ImageView cover1Image;

  @androidx.annotation.NonNull
  public final CardView cover2Card;

  @androidx.annotation.NonNull
  public final ImageView cover2Image;

  /**
   * The row, button, classify, detail and name fields all map index N to the ID ending in N, so
   * bookRow2 is bound from rl_book2 and name0 from tv_name0.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout bookRow0;

  @androidx.annotation.NonNull
  public final RelativeLayout bookRow1;

  @androidx.annotation.NonNull
  public final RelativeLayout bookRow2;

  @androidx.annotation.NonNull
  public final AppCompatTextView btn0;

  @androidx.annotation.NonNull
  public final AppCompatTextView btn1;

  @androidx.annotation.NonNull
  public final AppCompatTextView btn2;

  @androidx.annotation.NonNull
  public final AppCompatTextView classify0;

  @androidx.annotation.NonNull
  public final AppCompatTextView classify1;

  @androidx.annotation.NonNull
  public final AppCompatTextView classify2;

  @androidx.annotation.NonNull
  public final AppCompatTextView detail0;

  @androidx.annotation.NonNull
  public final AppCompatTextView detail1;

  @androidx.annotation.NonNull
  public final AppCompatTextView detail2;

  /**
   * Mark fields use two digits. The first matches the set index and the second picks one of two
   * marks in that set, so mark21 is bound from tv_mark2_1.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView mark00;

  @androidx.annotation.NonNull
  public final AppCompatTextView mark01;

  @androidx.annotation.NonNull
  public final AppCompatTextView mark10;

  @androidx.annotation.NonNull
  public final AppCompatTextView mark11;

  @androidx.annotation.NonNull
  public final AppCompatTextView mark20;

  @androidx.annotation.NonNull
  public final AppCompatTextView mark21;

  @androidx.annotation.NonNull
  public final AppCompatTextView name0;

  @androidx.annotation.NonNull
  public final AppCompatTextView name1;

  @androidx.annotation.NonNull
  public final AppCompatTextView name2;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private LayoutTsBsThreeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView bottomImage, @androidx.annotation.NonNull CardView cover0Card,
      @androidx.annotation.NonNull ImageView cover0Image, @androidx.annotation.NonNull CardView cover1Card,
      @androidx.annotation.NonNull ImageView cover1Image, @androidx.annotation.NonNull CardView cover2Card,
      @androidx.annotation.NonNull ImageView cover2Image, @androidx.annotation.NonNull RelativeLayout bookRow0,
      @androidx.annotation.NonNull RelativeLayout bookRow1, @androidx.annotation.NonNull RelativeLayout bookRow2,
      @androidx.annotation.NonNull AppCompatTextView btn0, @androidx.annotation.NonNull AppCompatTextView btn1,
      @androidx.annotation.NonNull AppCompatTextView btn2,
      @androidx.annotation.NonNull AppCompatTextView classify0,
      @androidx.annotation.NonNull AppCompatTextView classify1,
      @androidx.annotation.NonNull AppCompatTextView classify2, @androidx.annotation.NonNull AppCompatTextView detail0,
      @androidx.annotation.NonNull AppCompatTextView detail1, @androidx.annotation.NonNull AppCompatTextView detail2,
      @androidx.annotation.NonNull AppCompatTextView mark00, @androidx.annotation.NonNull AppCompatTextView mark01,
      @androidx.annotation.NonNull AppCompatTextView mark10, @androidx.annotation.NonNull AppCompatTextView mark11,
      @androidx.annotation.NonNull AppCompatTextView mark20, @androidx.annotation.NonNull AppCompatTextView mark21,
      @androidx.annotation.NonNull AppCompatTextView name0, @androidx.annotation.NonNull AppCompatTextView name1,
      @androidx.annotation.NonNull AppCompatTextView name2) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.cover0Card = cover0Card;
    this.cover0Image = cover0Image;
    this.cover1Card = cover1Card;
    this.cover1Image = cover1Image;
    this.cover2Card = cover2Card;
    this.cover2Image = cover2Image;
    this.bookRow0 = bookRow0;
    this.bookRow1 = bookRow1;
    this.bookRow2 = bookRow2;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.classify0 = classify0;
    this.classify1 = classify1;
    this.classify2 = classify2;
    this.detail0 = detail0;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.mark00 = mark00;
    this.mark01 = mark01;
    this.mark10 = mark10;
    this.mark11 = mark11;
    this.mark20 = mark20;
    this.mark21 = mark21;
    this.name0 = name0;
    this.name1 = name1;
    this.name2 = name2;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // This returns the same view that bind received. After inflate with attachToParent false, the
    // caller must add it to a hierarchy or set it as content.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets it build layout params suited to that container. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ts_bs_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutTsBsThreeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null, id holds the ID that
    // failed. For example, if tv_btn1 is absent, every lookup through tv_btn0 succeeds, id becomes
    // tv_btn1, findViewById returns null, and the message names tv_btn1.
    missingId: {
      id = R.id.iv_bottom;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // adds a cast, so a view with the right ID but the wrong class fails here with
      // ClassCastException rather than the missing-view error.
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.iv_cover0;
      CardView cover0Card = rootView.findViewById(id);
      if (cover0Card == null) {
        break missingId;
      }

      id = R.id.iv_cover0_img;
      ImageView cover0Image = rootView.findViewById(id);
      if (cover0Image == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      CardView cover1Card = rootView.findViewById(id);
      if (cover1Card == null) {
        break missingId;
      }

      id = R.id.iv_cover1_img;
      ImageView cover1Image = rootView.findViewById(id);
      if (cover1Image == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      CardView cover2Card = rootView.findViewById(id);
      if (cover2Card == null) {
        break missingId;
      }

      id = R.id.iv_cover2_img;
      ImageView cover2Image = rootView.findViewById(id);
      if (cover2Image == null) {
        break missingId;
      }

      id = R.id.rl_book0;
      RelativeLayout bookRow0 = rootView.findViewById(id);
      if (bookRow0 == null) {
        break missingId;
      }

      id = R.id.rl_book1;
      RelativeLayout bookRow1 = rootView.findViewById(id);
      if (bookRow1 == null) {
        break missingId;
      }

      id = R.id.rl_book2;
      RelativeLayout bookRow2 = rootView.findViewById(id);
      if (bookRow2 == null) {
        break missingId;
      }

      id = R.id.tv_btn0;
      AppCompatTextView btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      AppCompatTextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      AppCompatTextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.tv_classify0;
      AppCompatTextView classify0 = rootView.findViewById(id);
      if (classify0 == null) {
        break missingId;
      }

      id = R.id.tv_classify1;
      AppCompatTextView classify1 = rootView.findViewById(id);
      if (classify1 == null) {
        break missingId;
      }

      id = R.id.tv_classify2;
      AppCompatTextView classify2 = rootView.findViewById(id);
      if (classify2 == null) {
        break missingId;
      }

      id = R.id.tv_detail0;
      AppCompatTextView detail0 = rootView.findViewById(id);
      if (detail0 == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      AppCompatTextView detail1 = rootView.findViewById(id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      AppCompatTextView detail2 = rootView.findViewById(id);
      if (detail2 == null) {
        break missingId;
      }

      id = R.id.tv_mark0_0;
      AppCompatTextView mark00 = rootView.findViewById(id);
      if (mark00 == null) {
        break missingId;
      }

      id = R.id.tv_mark0_1;
      AppCompatTextView mark01 = rootView.findViewById(id);
      if (mark01 == null) {
        break missingId;
      }

      id = R.id.tv_mark1_0;
      AppCompatTextView mark10 = rootView.findViewById(id);
      if (mark10 == null) {
        break missingId;
      }

      id = R.id.tv_mark1_1;
      AppCompatTextView mark11 = rootView.findViewById(id);
      if (mark11 == null) {
        break missingId;
      }

      id = R.id.tv_mark2_0;
      AppCompatTextView mark20 = rootView.findViewById(id);
      if (mark20 == null) {
        break missingId;
      }

      id = R.id.tv_mark2_1;
      AppCompatTextView mark21 = rootView.findViewById(id);
      if (mark21 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      AppCompatTextView name0 = rootView.findViewById(id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      AppCompatTextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      AppCompatTextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. It is checked only after every
      // child lookup has succeeded.
      return new LayoutTsBsThreeBinding((ConstraintLayout) rootView, bottomImage, cover0Card,
          cover0Image, cover1Card, cover1Image, cover2Card, cover2Image, bookRow0, bookRow1,
          bookRow2, btn0, btn1, btn2, classify0, classify1, classify2, detail0, detail1, detail2,
          mark00, mark01, mark10, mark11, mark20, mark21, name0, name1, name2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. The
    // caller gets a NullPointerException, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
