/*
 * Binds the fragment_book_store_rkl_item_type_rank_three layout: a RelativeLayout root holding a
 * cover container, a FrameLayout, three image views (one of them a YYImageView) and a book-name
 * text view. inflate inflates the layout without attaching it, adds it to the parent if asked,
 * then calls bind. bind finds each child by ID in a fixed order and throws NullPointerException
 * naming the first one that is absent. The public final fields let callers change the views but
 * not replace them.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankThreeBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout, so the layout root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookCoverContainer;

  @NonNull
  public final FrameLayout itemSpecialContain;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final YYImageView ivTag;

  @NonNull
  public final AppCompatTextView tvBookName;

  private BookStoreRankThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookCoverContainer, @NonNull FrameLayout itemSpecialContain,
      @NonNull ImageView ivCover, @NonNull ImageView ivMark, @NonNull YYImageView ivTag,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookCoverContainer = bookCoverContainer;
    this.itemSpecialContain = itemSpecialContain;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivTag = ivTag;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind expects. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failing ID. For
    // example, if book_cover_container and item_special_contain resolve but iv_cover does not, the
    // message names iv_cover and iv_mark is never looked up.
    missingId: {
      id = R.id.book_cover_container;
      LinearLayout bookCoverContainer = rootView.findViewById(id);
      if (bookCoverContainer == null) {
        break missingId;
      }

      id = R.id.item_special_contain;
      FrameLayout itemSpecialContain = rootView.findViewById(id);
      if (itemSpecialContain == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      // findViewById's generic result is cast on assignment. If the view with ID iv_tag exists but
      // is a plain ImageView, this line throws ClassCastException instead of taking the missing-ID
      // path.
      YYImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      return new BookStoreRankThreeBinding((RelativeLayout) rootView, bookCoverContainer,
          itemSpecialContain, ivCover, ivMark, ivTag, tvBookName);
    }
    // The resource name comes from the same Resources as the layout, so it resolves the ID even
    // though no view carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
