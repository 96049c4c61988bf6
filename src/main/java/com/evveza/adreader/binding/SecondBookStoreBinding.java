/*
 * Binds the module_activity_second_book_store layout, whose FrameLayout root holds a mask view and
 * a second FrameLayout. bind finds both children by ID and refuses to build the binding when
 * either is absent, so both fields are always set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SecondBookStoreBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final View storeMask;

  /**
   * storeRoot is a child found by ID and is kept apart from the layout root that getRoot returns.
   * They would be the same object only if the root itself carried second_book_store_root, since
   * findViewById also checks the view it is called on.
   */
  @androidx.annotation.NonNull
  public final FrameLayout storeRoot;

  private SecondBookStoreBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull View secondBookStoreMask,
      @androidx.annotation.NonNull FrameLayout secondBookStoreRoot) {
    this.rootView = rootView;
    this.storeMask = secondBookStoreMask;
    this.storeRoot = secondBookStoreRoot;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SecondBookStoreBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and its layout
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SecondBookStoreBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is deferred; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.module_activity_second_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SecondBookStoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The mask is checked first, so a tree missing both children reports second_book_store_mask.
    missingId: {
      id = R.id.second_book_store_mask;
      View secondBookStoreMask = rootView.findViewById(id);
      if (secondBookStoreMask == null) {
        break missingId;
      }

      id = R.id.second_book_store_root;
      FrameLayout secondBookStoreRoot = rootView.findViewById(id);
      if (secondBookStoreRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException even after both
      // lookups succeed.
      return new SecondBookStoreBinding((FrameLayout) rootView, secondBookStoreMask,
          secondBookStoreRoot);
    }
    // Only a break reaches here; the failing id becomes its full resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
