/*
 * Wraps layout fragment_book_vault_ranklist, whose RelativeLayout root holds a RecyclerView and a
 * SmartRefreshLayout, with one typed field per view. inflate builds the layout and hands its root
 * to bind. bind finds the RecyclerView first and then the refresh layout, and throws a
 * NullPointerException naming whichever ID is missing first.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class BookVaultRanklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookStoreItemRecyclerview;

  /**
   * bind throws ClassCastException if a view other than a SmartRefreshLayout carries this ID.
   */
  @NonNull
  public final SmartRefreshLayout bookStoreRefreshLayout;

  private BookVaultRanklistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull SmartRefreshLayout bookStoreRefreshLayout) {
    this.rootView = rootView;
    this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
    this.bookStoreRefreshLayout = bookStoreRefreshLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater only derives LayoutParams
    // from parent and returns the layout's root; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.fragment_book_vault_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultRanklistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.book_store_item_recyclerview;
      RecyclerView bookStoreItemRecyclerview = rootView.findViewById(id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      SmartRefreshLayout bookStoreRefreshLayout = rootView.findViewById(id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws here, after
      // both lookups have succeeded.
      return new BookVaultRanklistBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
          bookStoreRefreshLayout);
    }
    // If both views are missing, only book_store_item_recyclerview is reported, because the first
    // break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
