/*
 * Inflates or wraps the fragment_book_vault_item_classify layout and holds typed references to its
 * sixteen required child views and its ConstraintLayout root. The inflate overloads build the view
 * tree and pass it to bind, and bind can also be called on a tree that already exists. bind looks
 * up each id in a fixed order and either returns an instance with every public field set or
 * throws, naming the first id it could not find. Most child fields come in pairs where the second
 * name ends in Right.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * ViewBinding for {@code fragment_book_vault_item_classify.xml}
 */
public final class ClassifyItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView coverOne;

  @NonNull
  public final ImageView coverOneRight;

  @NonNull
  public final ImageView coverThree;

  @NonNull
  public final ImageView coverThreeRight;

  @NonNull
  public final ImageView coverTwo;

  @NonNull
  public final ImageView coverTwoRight;

  /**
   * leftView and rightView come from the ids left and right. They are looked up as plain View, so
   * any widget type is accepted for them.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  /**
   * leftLayout and rightLayout come from rl_left and rl_right and must be RelativeLayout
   * instances, or the cast in bind throws.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final View shadowLeft;

  @NonNull
  public final View shadowLeftRight;

  @NonNull
  public final View shadowRight;

  @NonNull
  public final View shadowRightRight;

  /**
   * classifyName and classifyNameRight map to tv_classify_name and tv_classify_name_right.
   */
  @NonNull
  public final AppCompatTextView classifyName;

  @NonNull
  public final AppCompatTextView classifyNameRight;

  /**
   * Parameters follow the alphabetical order of the layout ids, and bind passes its arguments in
   * exactly this order. The fields use shorter names, so ivCoverOne becomes coverOne and left
   * becomes leftView.
   */
  private ClassifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoverOne,
      @NonNull ImageView ivCoverOneRight, @NonNull ImageView ivCoverThree, @NonNull ImageView ivCoverThreeRight,
      @NonNull ImageView ivCoverTwo, @NonNull ImageView ivCoverTwoRight, @NonNull View left, @NonNull View right,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight, @NonNull View shadowLeft,
      @NonNull View shadowLeftRight, @NonNull View shadowRight, @NonNull View shadowRightRight,
      @NonNull AppCompatTextView tvClassifyName, @NonNull AppCompatTextView tvClassifyNameRight) {
    this.root = rootView;
    this.coverOne = ivCoverOne;
    this.coverOneRight = ivCoverOneRight;
    this.coverThree = ivCoverThree;
    this.coverThreeRight = ivCoverThreeRight;
    this.coverTwo = ivCoverTwo;
    this.coverTwoRight = ivCoverTwoRight;
    this.leftView = left;
    this.rightView = right;
    this.leftLayout = rlLeft;
    this.rightLayout = rlRight;
    this.shadowLeft = shadowLeft;
    this.shadowLeftRight = shadowLeftRight;
    this.shadowRight = shadowRight;
    this.shadowRightRight = shadowRightRight;
    this.classifyName = tvClassifyName;
    this.classifyNameRight = tvClassifyNameRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes get no container to apply to,
   * and the view is left detached.
   */
  @NonNull
  public static ClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than the
    // parent. The parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_book_vault_item_classify, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable annotation, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ClassifyItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still names the missing view. For example, if iv_cover_one exists but
    // iv_cover_one_right does not, the block exits with id set to iv_cover_one_right and no later
    // lookup runs.
    missingId: {
      id = R.id.iv_cover_one;
      // findViewById searches the root and its descendants. A view found with the wrong class
      // causes a ClassCastException, not the missing-view message.
      ImageView ivCoverOne = (ImageView) rootView.findViewById(id);
      if (ivCoverOne == null) {
        break missingId;
      }

      id = R.id.iv_cover_one_right;
      ImageView ivCoverOneRight = (ImageView) rootView.findViewById(id);
      if (ivCoverOneRight == null) {
        break missingId;
      }

      id = R.id.iv_cover_three;
      ImageView ivCoverThree = (ImageView) rootView.findViewById(id);
      if (ivCoverThree == null) {
        break missingId;
      }

      id = R.id.iv_cover_three_right;
      ImageView ivCoverThreeRight = (ImageView) rootView.findViewById(id);
      if (ivCoverThreeRight == null) {
        break missingId;
      }

      id = R.id.iv_cover_two;
      ImageView ivCoverTwo = (ImageView) rootView.findViewById(id);
      if (ivCoverTwo == null) {
        break missingId;
      }

      id = R.id.iv_cover_two_right;
      ImageView ivCoverTwoRight = (ImageView) rootView.findViewById(id);
      if (ivCoverTwoRight == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.shadow_left;
      View shadowLeft = rootView.findViewById(id);
      if (shadowLeft == null) {
        break missingId;
      }

      id = R.id.shadow_left_right;
      View shadowLeftRight = rootView.findViewById(id);
      if (shadowLeftRight == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      View shadowRight = rootView.findViewById(id);
      if (shadowRight == null) {
        break missingId;
      }

      id = R.id.shadow_right_right;
      View shadowRightRight = rootView.findViewById(id);
      if (shadowRightRight == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      AppCompatTextView tvClassifyName = (AppCompatTextView) rootView.findViewById(id);
      if (tvClassifyName == null) {
        break missingId;
      }

      id = R.id.tv_classify_name_right;
      AppCompatTextView tvClassifyNameRight = (AppCompatTextView) rootView.findViewById(id);
      if (tvClassifyNameRight == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups have succeeded.
      return new ClassifyItemBinding((ConstraintLayout) rootView, ivCoverOne, ivCoverOneRight,
          ivCoverThree, ivCoverThreeRight, ivCoverTwo, ivCoverTwoRight, left, right, rlLeft,
          rlRight, shadowLeft, shadowLeftRight, shadowRight, shadowRightRight, tvClassifyName,
          tvClassifyNameRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
