/*
 * Binds the fragment_book_store_item_type_special_two layout: a LinearLayout root holding left and
 * right FrameLayout containers and left and right image views. inflate produces the tree and calls
 * bind. bind looks the four views up by ID, left container first and right image last, and either
 * returns an instance with every field set or throws a NullPointerException naming the first ID
 * not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookStoreItemTypeSpecialTwoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * Looked up by item_special_contain_left; it must be a FrameLayout or the cast in bind fails.
   */
  @androidx.annotation.NonNull
  public final FrameLayout leftContainer;

  @androidx.annotation.NonNull
  public final FrameLayout rightContainer;

  @androidx.annotation.NonNull
  public final ImageView leftPic;

  @androidx.annotation.NonNull
  public final ImageView rightPic;

  /**
   * Private; only bind calls it, after every lookup succeeded.
   */
  private FragmentBookStoreItemTypeSpecialTwoBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FrameLayout leftContainer,
      @androidx.annotation.NonNull FrameLayout rightContainer, @androidx.annotation.NonNull ImageView leftPic,
      @androidx.annotation.NonNull ImageView rightPic) {
    this.root = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftPic = leftPic;
    this.rightPic = rightPic;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeSpecialTwoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeSpecialTwoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The new root is returned because attachToRoot is false, then added to parent when
    // attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentBookStoreItemTypeSpecialTwoBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checks run container-then-image, left-then-right, so with special_left_pic and
      // special_right_pic both missing the message names special_left_pic.
      id = R.id.item_special_contain_left;
      FrameLayout leftContainer = rootView.findViewById(R.id.item_special_contain_left);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.item_special_contain_right;
      FrameLayout rightContainer = rootView.findViewById(R.id.item_special_contain_right);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.special_left_pic;
      // ImageView accepts any subclass found under this ID; another view class throws
      // ClassCastException at this assignment.
      ImageView leftPic = rootView.findViewById(R.id.special_left_pic);
      if (leftPic == null) {
        break missingId;
      }

      id = R.id.special_right_pic;
      ImageView rightPic = rootView.findViewById(R.id.special_right_pic);
      if (rightPic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout; it
      // runs only after all four lookups succeed.
      return new FragmentBookStoreItemTypeSpecialTwoBinding((LinearLayout) rootView, leftContainer,
          rightContainer, leftPic, rightPic);
    }
    // Reached only through a break, so id holds the ID whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
