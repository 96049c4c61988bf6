/*
 * Gives typed access to the back image, mask view and root frame of the book-classify activity
 * layout, so callers skip their own id lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child by id and stops at the first one absent,
 * throwing with that id's resource name. A caller that already holds the inflated view calls bind
 * directly.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookClassifyBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; bind fills it by casting the view it was given.
   */
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final AppCompatImageView bookClassifyBack;

  @androidx.annotation.NonNull
  public final View bookClassifyMask;

  /**
   * Found by id like the other children. findViewById also matches the view it is called on, so
   * this is the same object as root when the layout gives the root this id.
   */
  @androidx.annotation.NonNull
  public final FrameLayout bookClassifyRoot;

  private BookClassifyBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView bookClassifyBack,
      @androidx.annotation.NonNull View bookClassifyMask,
      @androidx.annotation.NonNull FrameLayout bookClassifyRoot) {
    this.root = rootView;
    this.bookClassifyBack = bookClassifyBack;
    this.bookClassifyMask = bookClassifyMask;
    this.bookClassifyRoot = bookClassifyRoot;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BookClassifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no layout params from a container, and the
    // caller must add it to one.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookClassifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the layout root, which bind needs. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.module_activity_book_classify, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookClassifyBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so if both the back image and the mask are missing the
      // message names the back image.
      id = R.id.book_classify_back;
      AppCompatImageView bookClassifyBack = rootView.findViewById(id);
      if (bookClassifyBack == null) {
        break missingId;
      }

      id = R.id.book_classify_mask;
      View bookClassifyMask = rootView.findViewById(id);
      if (bookClassifyMask == null) {
        break missingId;
      }

      id = R.id.book_classify_root;
      FrameLayout bookClassifyRoot = rootView.findViewById(id);
      if (bookClassifyRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new BookClassifyBinding((FrameLayout) rootView, bookClassifyBack, bookClassifyMask,
          bookClassifyRoot);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
