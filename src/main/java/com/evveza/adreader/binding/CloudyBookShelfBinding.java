/*
 * Connects the views of the fragment_cloudy_book_shelf layout to typed fields, including a
 * SmartRefreshLayout, a RecyclerView and a bottom RelativeLayout with three text views. Either
 * inflate overload creates the layout and passes its root to bind. bind checks eight required
 * children in a fixed order and casts the root to ConstraintLayout. It then returns a binding
 * whose fields are fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class CloudyBookShelfBinding implements ViewBinding {
  /**
   * Returned by getRoot() and typed as ConstraintLayout, because bind casts the given view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlBookList;

  @NonNull
  public final RelativeLayout rlBottomRoot;

  @NonNull
  public final AppCompatTextView tvBookAdd;

  @NonNull
  public final AppCompatTextView tvBookDelete;

  @NonNull
  public final AppCompatTextView tvBookSelectd;

  @NonNull
  public final View vBottomLine;

  /**
   * Reachable only from bind, after every child it receives has been found non-null.
   */
  private CloudyBookShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlBookList, @NonNull RelativeLayout rlBottomRoot,
      @NonNull AppCompatTextView tvBookAdd, @NonNull AppCompatTextView tvBookDelete,
      @NonNull AppCompatTextView tvBookSelectd, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.refreshLayout = refreshLayout;
    this.rlBookList = rlBookList;
    this.rlBottomRoot = rlBottomRoot;
    this.tvBookAdd = tvBookAdd;
    this.tvBookDelete = tvBookDelete;
    this.tvBookSelectd = tvBookSelectd;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudyBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by the addView call below,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloudy_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyBookShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order, and each sets id first. If the RecyclerView rl_book_list and
      // the line v_bottom_line are both absent, the search stops at the third lookup, and only
      // rl_book_list is named.
      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_book_list;
      RecyclerView rlBookList = rootView.findViewById(id);
      if (rlBookList == null) {
        break missingId;
      }

      id = R.id.rl_bottom_root;
      RelativeLayout rlBottomRoot = rootView.findViewById(id);
      if (rlBottomRoot == null) {
        break missingId;
      }

      id = R.id.tv_book_add;
      AppCompatTextView tvBookAdd = rootView.findViewById(id);
      if (tvBookAdd == null) {
        break missingId;
      }

      id = R.id.tv_book_delete;
      AppCompatTextView tvBookDelete = rootView.findViewById(id);
      if (tvBookDelete == null) {
        break missingId;
      }

      id = R.id.tv_book_selectd;
      AppCompatTextView tvBookSelectd = rootView.findViewById(id);
      if (tvBookSelectd == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a ConstraintLayout.
      return new CloudyBookShelfBinding((ConstraintLayout) rootView, loadingImg, refreshLayout,
          rlBookList, rlBottomRoot, tvBookAdd, tvBookDelete, tvBookSelectd, vBottomLine);
    }
    // Reached only when a break left the block, so id is the first id found missing. Its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
