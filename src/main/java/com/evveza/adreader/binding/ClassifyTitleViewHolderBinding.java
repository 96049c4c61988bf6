/*
 * Binds the module_view_holder_classify_title layout: a ConstraintLayout root that holds a
 * background view, two images and a title text. inflate builds the view tree and hands its root to
 * bind. bind resolves the four children by ID in a fixed order and only then calls the private
 * constructor, so no binding exists while any child is absent. getRoot exposes that same root view
 * for attaching elsewhere.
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

public final class ClassifyTitleViewHolderBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are reachable through bgView without a cast.
   */
  @androidx.annotation.NonNull
  public final View bgView;

  @androidx.annotation.NonNull
  public final ImageView leftImage;

  @androidx.annotation.NonNull
  public final ImageView rightImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  private ClassifyTitleViewHolderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View bgV, @androidx.annotation.NonNull ImageView classifyItemLeftImg,
      @androidx.annotation.NonNull ImageView classifyItemRightImg,
      @androidx.annotation.NonNull AppCompatTextView classifyItemTitle) {
    this.rootView = rootView;
    this.bgView = bgV;
    this.leftImage = classifyItemLeftImg;
    this.rightImage = classifyItemRightImg;
    this.titleText = classifyItemTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ClassifyTitleViewHolderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ClassifyTitleViewHolderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is deferred; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.module_view_holder_classify_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ClassifyTitleViewHolderBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If bg_v and classify_item_left_img are found but classify_item_right_img is not, the third
    // break leaves id at that ID, and classify_item_title is never looked up.
    missingId: {
      id = R.id.bg_v;
      View bgV = rootView.findViewById(id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.classify_item_left_img;
      ImageView classifyItemLeftImg = rootView.findViewById(id);
      if (classifyItemLeftImg == null) {
        break missingId;
      }

      id = R.id.classify_item_right_img;
      ImageView classifyItemRightImg = rootView.findViewById(id);
      if (classifyItemRightImg == null) {
        break missingId;
      }

      id = R.id.classify_item_title;
      AppCompatTextView classifyItemTitle = rootView.findViewById(id);
      if (classifyItemTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ClassifyTitleViewHolderBinding((ConstraintLayout) rootView, bgV, classifyItemLeftImg,
          classifyItemRightImg, classifyItemTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
