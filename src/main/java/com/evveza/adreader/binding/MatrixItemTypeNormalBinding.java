/*
 * Binds the two views of the module_matrix_item_type_normal layout, an image and a title, under a
 * ConstraintLayout root. inflate builds the tree, and bind looks up matrix_item_img and then
 * matrix_item_title. bind returns a binding only when both are found and otherwise throws with the
 * first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * {@link ViewBinding} for {@code module_matrix_item_type_normal.xml}.
 */
public final class MatrixItemTypeNormalBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView itemImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemTitle;

  /**
   * Reached only from bind, once both lookups are non-null.
   */
  private MatrixItemTypeNormalBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView itemImage, @androidx.annotation.NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MatrixItemTypeNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; with false, the parent, if given, only
   * shapes the layout params of the new root.
   */
  @androidx.annotation.NonNull
  public static MatrixItemTypeNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_matrix_item_type_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MatrixItemTypeNormalBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If matrix_item_img is missing, matrix_item_title is never looked up and the error names
    // matrix_item_img.
    missingId: {
      id = R.id.matrix_item_img;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.matrix_item_title;
      AppCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new MatrixItemTypeNormalBinding((ConstraintLayout) rootView, itemImage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
