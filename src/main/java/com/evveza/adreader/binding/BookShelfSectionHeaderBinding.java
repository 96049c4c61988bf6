/*
 * Binds the section-header view-holder layout: an image and a trailing text view under a
 * FrameLayout root. Inflation always ends in bind, which resolves both children by id in a fixed
 * order. It then returns a binding whose fields are non-null. If a child is absent, it throws with
 * the name of the first id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookShelfSectionHeaderBinding implements ViewBinding {
  /**
   * Root of the header layout, set from the view passed to bind and returned by getRoot.
   */
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final ImageView bookShelfSectionImg;

  @androidx.annotation.NonNull
  public final AppCompatTextView bookShelfSectionRightMore;

  private BookShelfSectionHeaderBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView bookShelfSectionImg,
      @androidx.annotation.NonNull AppCompatTextView bookShelfSectionRightMore) {
    this.root = rootView;
    this.bookShelfSectionImg = bookShelfSectionImg;
    this.bookShelfSectionRightMore = bookShelfSectionRightMore;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BookShelfSectionHeaderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookShelfSectionHeaderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens separately so that the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_header1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookShelfSectionHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The image is looked up before the "more" text. If both are missing, the message reports
      // the image's id.
      id = R.id.book_shelf_section_img;
      ImageView bookShelfSectionImg = rootView.findViewById(id);
      if (bookShelfSectionImg == null) {
        break missingId;
      }

      id = R.id.book_shelf_section_right_more;
      AppCompatTextView bookShelfSectionRightMore = rootView.findViewById(id);
      if (bookShelfSectionRightMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new BookShelfSectionHeaderBinding((FrameLayout) rootView, bookShelfSectionImg,
          bookShelfSectionRightMore);
    }
    // Turns the int id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
