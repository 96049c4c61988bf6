/*
 * Wraps the fragment_book_store_item_type_header_0 layout, whose FrameLayout root is the only view
 * it references. inflate inflates the layout and passes the root to bind, which checks it and
 * casts it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreItemTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookStoreItemTypeHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check. A null rootView fails here with the message
    // "rootView", and a root that is not a FrameLayout fails with ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookStoreItemTypeHeaderBinding((FrameLayout) rootView);
  }
}
