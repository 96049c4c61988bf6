/*
 * Gives typed access to the fragment_book_vault_classify layout: a RelativeLayout root holding a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads end in bind, which looks up the
 * two children by ID, the RecyclerView first. It returns a binding with final references, or
 * throws naming the first absent ID.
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

public final class FragmentBookVaultClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView bookStoreItemRecyclerview;

  @NonNull
  public final SmartRefreshLayout bookStoreRefreshLayout;

  private FragmentBookVaultClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull SmartRefreshLayout bookStoreRefreshLayout) {
    this.root = rootView;
    this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
    this.bookStoreRefreshLayout = bookStoreRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBookVaultClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookVaultClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the RelativeLayout root, not the parent;
    // adding to the parent happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_vault_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookVaultClassifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.book_store_item_recyclerview;
      // findViewById searches the whole subtree, so each child may sit at any depth under the
      // root; if an ID repeats, the first match in traversal order is taken.
      RecyclerView bookStoreItemRecyclerview = rootView.findViewById(id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      SmartRefreshLayout bookStoreRefreshLayout = rootView.findViewById(id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after both lookups have succeeded.
      return new FragmentBookVaultClassifyBinding((RelativeLayout) rootView,
          bookStoreItemRecyclerview, bookStoreRefreshLayout);
    }
    // id is book_store_item_recyclerview if the list was absent, otherwise
    // book_store_refreshLayout, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
