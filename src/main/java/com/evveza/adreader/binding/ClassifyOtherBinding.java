/*
 * Binds the fragment_classify_other layout: a ConstraintLayout root holding the iv_up image, a
 * SmartRefreshLayout and the rl_book_list RecyclerView. The inflate overloads create the layout
 * and pass its root to bind. bind looks up the three children and throws a NullPointerException
 * naming the first missing ID, so every field of a returned binding is non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class ClassifyOtherBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivUp;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final RecyclerView rlBookList;

  private ClassifyOtherBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivUp,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull RecyclerView rlBookList) {
    this.rootView = rootView;
    this.ivUp = ivUp;
    this.refreshLayout = refreshLayout;
    this.rlBookList = rlBookList;
  }

  /**
   * Narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ClassifyOtherBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params; the view is then
   * added by addView when attachToParent is true, which requires a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ClassifyOtherBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_classify_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_up, refreshLayout and rl_book_list in that order; id tracks the current lookup, so
   * a null result breaks out with the missing ID ready for the message below.
   */
  @androidx.annotation.NonNull
  public static ClassifyOtherBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_up;
      ImageView ivUp = rootView.findViewById(R.id.iv_up);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_book_list;
      RecyclerView rlBookList = rootView.findViewById(R.id.rl_book_list);
      if (rlBookList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even after all three children were found.
      return new ClassifyOtherBinding((ConstraintLayout) rootView, ivUp, refreshLayout,
          rlBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
