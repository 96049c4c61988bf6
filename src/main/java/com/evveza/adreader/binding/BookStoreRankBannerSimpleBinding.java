/*
 * Binds the book_store_rank_banner_simple layout: inflate creates the tree, and bind resolves its
 * cover, shadow, tag and name views by ID into final fields. bind stops at the first ID it cannot
 * find and throws a NullPointerException naming it. bannerRoot needs no lookup because it is the
 * root view itself, so bannerRoot and getRoot return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreRankBannerSimpleBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView bookCover;

  @androidx.annotation.NonNull
  public final View bottomShadow;

  @androidx.annotation.NonNull
  public final ImageView tag;

  @androidx.annotation.NonNull
  public final ConstraintLayout bannerRoot;

  @androidx.annotation.NonNull
  public final AppCompatTextView name;

  /**
   * Receives the root twice, as rootView and as bannerRoot; both arguments are the same
   * ConstraintLayout.
   */
  private BookStoreRankBannerSimpleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView bookCover, @androidx.annotation.NonNull View bottomShadow,
      @androidx.annotation.NonNull ImageView tag, @androidx.annotation.NonNull ConstraintLayout bannerRoot,
      @androidx.annotation.NonNull AppCompatTextView name) {
    this.root = rootView;
    this.bookCover = bookCover;
    this.bottomShadow = bottomShadow;
    this.tag = tag;
    this.bannerRoot = bannerRoot;
    this.name = name;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BookStoreRankBannerSimpleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookStoreRankBannerSimpleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root and not parent; addView attaches
    // it only when asked. A null parent with attachToParent true fails at that addView call.
    View root = inflater.inflate(R.layout.book_store_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookStoreRankBannerSimpleBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest, for example iv_book_cover ahead of iv_tag.
      id = R.id.iv_book_cover;
      ImageView bookCover = rootView.findViewById(R.id.iv_book_cover);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      // Declared as plain View, so any view class under iv_bottom_shadow passes; only its absence
      // fails.
      View bottomShadow = rootView.findViewById(R.id.iv_bottom_shadow);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tag = rootView.findViewById(R.id.iv_tag);
      if (tag == null) {
        break missingId;
      }

      // No id is set before this cast because nothing is searched for. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view exception,
      // and before tv_name is checked.
      ConstraintLayout bannerRoot = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView name = rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      return new BookStoreRankBannerSimpleBinding((ConstraintLayout) rootView, bookCover,
          bottomShadow, tag, bannerRoot, name);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
