/*
 * Wraps a layout whose RelativeLayout root holds one RecyclerView, and hands callers a typed
 * reference to that list. Both inflate methods funnel into bind, which does the single lookup and
 * throws if it fails, so a binding never exists with a null list.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreItemTypeSpecialLiteralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView specialLiteralRecyclerView;

  private BookStoreItemTypeSpecialLiteralBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView specialLiteralRecyclerView) {
    this.root = rootView;
    this.specialLiteralRecyclerView = specialLiteralRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_literal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that the exception below can name the view that was not
      // found.
      id = R.id.special_literal_recyclerview;
      RecyclerView specialLiteralRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (specialLiteralRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a RelativeLayout; that case
      // never reaches the missing-view message.
      return new BookStoreItemTypeSpecialLiteralBinding((RelativeLayout) rootView,
          specialLiteralRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
