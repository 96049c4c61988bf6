/*
 * Wraps the module_activity_matrix_list layout: a ConstraintLayout root with a back image, a title
 * bar, a SmartRefreshLayout, a RecyclerView, a floating button and several plain views. inflate
 * produces the tree, and bind resolves all nine children by ID, one after another, into final
 * public fields so callers can reach them without repeated lookups. Every child is required: bind
 * stops at the first null lookup and throws a NullPointerException naming it, and the root is cast
 * rather than looked up.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class MatrixListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView floatingButton;

  /**
   * Typed only as View, so any view class under this ID in the layout binds here.
   */
  @NonNull
  public final View nightMask;

  /**
   * Held as the library's SmartRefreshLayout type. The lookup's generic result is cast to it, so a
   * different view class under this ID fails in bind with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View bookNameLine;

  @NonNull
  public final View tempView;

  private MatrixListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView matrixFloatingBtn, @NonNull View matrixNightMask,
      @NonNull SmartRefreshLayout rankListRefreshLayout, @NonNull RecyclerView rcMatrix,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull View vBookNameLine, @NonNull View viewTemp) {
    this.root = rootView;
    this.backImage = ivBack;
    this.floatingButton = matrixFloatingBtn;
    this.nightMask = matrixNightMask;
    this.refreshLayout = rankListRefreshLayout;
    this.recyclerView = rcMatrix;
    this.titleLayout = rlTitle;
    this.titleText = tvTitle;
    this.bookNameLine = vBookNameLine;
    this.tempView = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MatrixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root, not the parent.
    // That root is what bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.module_activity_matrix_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.matrix_floating_btn;
      ImageView matrixFloatingBtn = rootView.findViewById(R.id.matrix_floating_btn);
      if (matrixFloatingBtn == null) {
        break missingId;
      }

      id = R.id.matrix_night_mask;
      View matrixNightMask = rootView.findViewById(R.id.matrix_night_mask);
      if (matrixNightMask == null) {
        break missingId;
      }

      // Lookups run in field order. If several children are absent, only the first one reached is
      // named in the error, for example rank_list_refreshLayout ahead of rc_matrix.
      id = R.id.rank_list_refreshLayout;
      SmartRefreshLayout rankListRefreshLayout = rootView.findViewById(R.id.rank_list_refreshLayout);
      if (rankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rc_matrix;
      RecyclerView rcMatrix = rootView.findViewById(R.id.rc_matrix);
      if (rcMatrix == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_book_name_line;
      View vBookNameLine = rootView.findViewById(R.id.v_book_name_line);
      if (vBookNameLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = rootView.findViewById(R.id.view_temp);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every @NonNull field of the
      // holder is filled.
      return new MatrixListBinding((ConstraintLayout) rootView, ivBack, matrixFloatingBtn,
          matrixNightMask, rankListRefreshLayout, rcMatrix, rlTitle, tvTitle, vBookNameLine,
          viewTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
