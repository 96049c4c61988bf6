/*
 * Wraps the fragment_book_store_item_type_block_fill layout; the binding holds only its
 * FrameLayout root because no child views are referenced. The inflate overloads inflate the layout
 * and pass the root to bind, which just checks it and casts it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemBookStoreBlockFillBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  private ItemBookStoreBlockFillBinding(@androidx.annotation.NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreBlockFillBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreBlockFillBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemBookStoreBlockFillBinding bind(@androidx.annotation.NonNull View rootView) {
    // With no child lookups this null check is the only validation; a root that is not a
    // FrameLayout still fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBookStoreBlockFillBinding((FrameLayout) rootView);
  }
}
