/*
 * Gives typed access to the fragment_book_shelf_item_book_ll layout, whose root is a
 * YYConstraintLayout holding a cover image, two further images and six AppCompatTextView labels.
 * Either inflate overload, or a root passed in directly, goes through bind, which resolves all
 * nine children by ID and stores them in final fields. A layout whose root has another type, or
 * that lacks any of the nine IDs, produces an exception instead of a partial binding. Code holding
 * an instance can therefore use every field without null checks.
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

public final class FragmentBookShelfItemBookLlBinding implements ViewBinding {
  @NonNull
  private final YYConstraintLayout root;

  @NonNull
  public final ImageView bookCheck;

  @NonNull
  public final ImageView bookDesPoint1;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView bookState;

  @NonNull
  public final AppCompatTextView bottomLabelTv;

  @NonNull
  public final AppCompatTextView itemBookScore;

  @NonNull
  public final AppCompatTextView itemBookState;

  @NonNull
  public final AppCompatTextView itemBookType;

  @NonNull
  public final ImageView ivCover;

  private FragmentBookShelfItemBookLlBinding(@NonNull YYConstraintLayout rootView,
      @NonNull ImageView bookCheck, @NonNull ImageView bookDesPoint1, @NonNull AppCompatTextView bookName,
      @NonNull AppCompatTextView bookState, @NonNull AppCompatTextView bottomLabelTv,
      @NonNull AppCompatTextView itemBookScore, @NonNull AppCompatTextView itemBookState,
      @NonNull AppCompatTextView itemBookType, @NonNull ImageView ivCover) {
    this.root = rootView;
    this.bookCheck = bookCheck;
    this.bookDesPoint1 = bookDesPoint1;
    this.bookName = bookName;
    this.bookState = bookState;
    this.bottomLabelTv = bottomLabelTv;
    this.itemBookScore = itemBookScore;
    this.itemBookState = itemBookState;
    this.itemBookType = itemBookType;
    this.ivCover = ivCover;
  }

  /**
   * Returns the concrete YYConstraintLayout type rather than View, so callers can use that class's
   * own methods without casting.
   */
  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBookShelfItemBookLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookShelfItemBookLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that it can supply LayoutParams suited to
    // its own layout type; the item root is added separately, so inflate returns the root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_book_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookShelfItemBookLlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order; a layout lacking both book_name and iv_cover reports book_name,
      // the earlier of the two.
      id = R.id.book_check;
      ImageView bookCheck = rootView.findViewById(id);
      if (bookCheck == null) {
        break missingId;
      }

      id = R.id.book_des_point1;
      ImageView bookDesPoint1 = rootView.findViewById(id);
      if (bookDesPoint1 == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_state;
      AppCompatTextView bookState = rootView.findViewById(id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.bottom_label_tv;
      AppCompatTextView bottomLabelTv = rootView.findViewById(id);
      if (bottomLabelTv == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView itemBookScore = rootView.findViewById(id);
      if (itemBookScore == null) {
        break missingId;
      }

      id = R.id.item_book_state;
      AppCompatTextView itemBookState = rootView.findViewById(id);
      if (itemBookState == null) {
        break missingId;
      }

      id = R.id.item_book_type;
      AppCompatTextView itemBookType = rootView.findViewById(id);
      if (itemBookType == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast to YYConstraintLayout comes only after every child is found, so a missing child
      // is reported before a root of the wrong type would raise ClassCastException.
      return new FragmentBookShelfItemBookLlBinding((YYConstraintLayout) rootView, bookCheck,
          bookDesPoint1, bookName, bookState, bottomLabelTv, itemBookScore, itemBookState,
          itemBookType, ivCover);
    }
    // This point is reached only through a break, with id holding the ID of the failing lookup;
    // when every lookup succeeds, the method has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
