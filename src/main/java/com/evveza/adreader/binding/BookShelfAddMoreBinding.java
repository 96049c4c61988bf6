/*
 * Wraps an inflated add-more shelf item so callers reach its background view, image and text as
 * typed fields instead of repeated lookups. Either inflate overload builds the tree from the
 * layout fragment_book_shelf_item_add_more_new and passes it to bind, which can also be called
 * directly on an existing tree. bind resolves all three children once and only then constructs the
 * immutable holder, so a binding never exists with a missing child.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfAddMoreBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to YYConstraintLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final YYConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView addBookImage;

  @NonNull
  public final AppCompatTextView addMoreText;

  private BookShelfAddMoreBinding(@NonNull YYConstraintLayout rootView, @NonNull View bgV,
      @NonNull ImageView ivAddBook, @NonNull AppCompatTextView tvAddMore) {
    this.rootView = rootView;
    this.bgView = bgV;
    this.addBookImage = ivAddBook;
    this.addMoreText = tvAddMore;
  }

  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_add_more_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfAddMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bg_v;
      View bgV = rootView.findViewById(id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.iv_add_book;
      ImageView ivAddBook = rootView.findViewById(id);
      if (ivAddBook == null) {
        break missingId;
      }

      id = R.id.tv_add_more;
      AppCompatTextView tvAddMore = rootView.findViewById(id);
      if (tvAddMore == null) {
        break missingId;
      }

      return new BookShelfAddMoreBinding((YYConstraintLayout) rootView, bgV, ivAddBook, tvAddMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
