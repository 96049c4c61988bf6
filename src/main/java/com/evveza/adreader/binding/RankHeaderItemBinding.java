/*
 * Binds a store header layout with three text views (one, two, three) under a LinearLayout root.
 * inflate creates it and bind resolves each text view by id. bind throws on the first absent one,
 * naming its resource. The constructor order (one, three, two) matches the order of the fields and
 * lookups, not the numbers.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RankHeaderItemBinding implements ViewBinding {
  /**
   * Header root, cast from the view given to bind.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankOne;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankThree;

  @androidx.annotation.NonNull
  public final AppCompatTextView rankTwo;

  private RankHeaderItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView rankOne,
      @androidx.annotation.NonNull AppCompatTextView rankThree,
      @androidx.annotation.NonNull AppCompatTextView rankTwo) {
    this.root = rootView;
    this.rankOne = rankOne;
    this.rankThree = rankThree;
    this.rankTwo = rankTwo;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RankHeaderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the header has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RankHeaderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the header root. Otherwise it would return
    // the parent, and bind would search that instead.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_3, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RankHeaderItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups go one, three, two. If rank_three and rank_two are both missing, the message names
      // rank_three.
      id = R.id.rank_one;
      AppCompatTextView rankOne = rootView.findViewById(id);
      if (rankOne == null) {
        break missingId;
      }

      id = R.id.rank_three;
      AppCompatTextView rankThree = rootView.findViewById(id);
      if (rankThree == null) {
        break missingId;
      }

      id = R.id.rank_two;
      AppCompatTextView rankTwo = rootView.findViewById(id);
      if (rankTwo == null) {
        break missingId;
      }

      // Throws ClassCastException when the header root is not a LinearLayout.
      return new RankHeaderItemBinding((LinearLayout) rootView, rankOne, rankThree, rankTwo);
    }
    // The message uses the full resource name of the id that was left when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
