/*
 * Gives typed access to the views of the fragment_book_store_rkl_item_type_rank_four layout: a
 * LinearLayout, a FrameLayout, an ImageView, a YYImageView and an AppCompatTextView, under a
 * RelativeLayout root. Both inflate overloads end in bind, which checks the five ids in order and
 * returns a binding only when all are found, so callers can use each field without null checks.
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

public final class ItemBookStoreRankFourBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout bookCoverContainer;

  @androidx.annotation.NonNull
  public final FrameLayout itemSpecialContain;

  @androidx.annotation.NonNull
  public final ImageView ivCover;

  /**
   * Declared as YYImageView, so bind's cast fails with ClassCastException if the view with id
   * iv_tag has another class.
   */
  @androidx.annotation.NonNull
  public final YYImageView ivTag;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvBookName;

  private ItemBookStoreRankFourBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout bookCoverContainer,
      @androidx.annotation.NonNull FrameLayout itemSpecialContain, @androidx.annotation.NonNull ImageView ivCover,
      @androidx.annotation.NonNull YYImageView ivTag,
      @androidx.annotation.NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookCoverContainer = bookCoverContainer;
    this.itemSpecialContain = itemSpecialContain;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.tvBookName = tvBookName;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreRankFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreRankFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is left to the check below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreRankFourBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each null result breaks out with id holding that view's id, so the exception names the first
    // missing one, e.g. iv_cover when book_cover_container and item_special_contain were found but
    // iv_cover was not.
    missingId: {
      id = R.id.book_cover_container;
      LinearLayout bookCoverContainer = (LinearLayout) rootView.findViewById(id);
      if (bookCoverContainer == null) {
        break missingId;
      }

      id = R.id.item_special_contain;
      FrameLayout itemSpecialContain = (FrameLayout) rootView.findViewById(id);
      if (itemSpecialContain == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      YYImageView ivTag = (YYImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the root is cast to RelativeLayout, matching
      // getRoot's return type.
      return new ItemBookStoreRankFourBinding((RelativeLayout) rootView, bookCoverContainer,
          itemSpecialContain, ivCover, ivTag, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
