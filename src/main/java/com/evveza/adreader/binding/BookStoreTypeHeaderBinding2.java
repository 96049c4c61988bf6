/*
 * Gives typed access to a header row holding two text views, rankOne and rankTwo, inflated from
 * fragment_book_store_item_type_header_2. The inflate overloads create the tree and hand it to
 * bind, which finds both children and then builds the final-field holder. getRoot returns the
 * LinearLayout it was built on.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreTypeHeaderBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView rankOne;

  @NonNull
  public final AppCompatTextView rankTwo;

  private BookStoreTypeHeaderBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView rankOne, @NonNull AppCompatTextView rankTwo) {
    this.rootView = rootView;
    this.rankOne = rankOne;
    this.rankTwo = rankTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTypeHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; with
    // false the root comes back detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding2 bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.rank_one;
      AppCompatTextView rankOne = rootView.findViewById(id);
      if (rankOne == null) {
        break missingId;
      }

      id = R.id.rank_two;
      AppCompatTextView rankTwo = rootView.findViewById(id);
      if (rankTwo == null) {
        break missingId;
      }

      return new BookStoreTypeHeaderBinding2((LinearLayout) rootView, rankOne, rankTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if rank_one is
    // present and rank_two absent, the message names rank_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
