/*
 * Gives typed access to the fifteen views of the fragment_book_rank_item layout, among them two
 * RecyclerViews, a SmartRefreshLayout, a TabControlView, several AppCompatTextViews and
 * FrameLayouts, under a ConstraintLayout root. Both inflate overloads end in bind, which finds
 * each view by id in a fixed order and returns a binding only when none is missing; otherwise it
 * throws. All references are final and set once in the private constructor, so a binding stays
 * tied to the tree it was built from.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;

public final class FragmentBookRankItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as ConstraintLayout because bind casts the
   * passed root to that class.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView bookRankListItemRecyc;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout bookRankListRefreshLayout;

  @androidx.annotation.NonNull
  public final FrameLayout bookRankListTopBg;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemRankCancel;

  @androidx.annotation.NonNull
  public final TabControlView itemRankClassifySelect;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemRankClassifySelectTv;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemRankConfirm;

  @androidx.annotation.NonNull
  public final RecyclerView itemRankLabelRecyc;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemRankScreening;

  @androidx.annotation.NonNull
  public final ImageView itemRankScreeningImg;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemRankScreeningRightRootPop;

  @androidx.annotation.NonNull
  public final FrameLayout itemRankScreeningTop;

  /**
   * line1 and line2 are looked up as plain View, so any view class with those ids is accepted;
   * only the typed lookups can fail a cast.
   */
  @androidx.annotation.NonNull
  public final View line1;

  @androidx.annotation.NonNull
  public final View line2;

  @androidx.annotation.NonNull
  public final FrameLayout mask;

  /**
   * Private so every instance comes from bind, which has already checked all fifteen references
   * for null.
   */
  private FragmentBookRankItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView bookRankListItemRecyc,
      @androidx.annotation.NonNull SmartRefreshLayout bookRankListRefreshLayout,
      @androidx.annotation.NonNull FrameLayout bookRankListTopBg,
      @androidx.annotation.NonNull AppCompatTextView itemRankCancel,
      @androidx.annotation.NonNull TabControlView itemRankClassifySelect,
      @androidx.annotation.NonNull AppCompatTextView itemRankClassifySelectTv,
      @androidx.annotation.NonNull AppCompatTextView itemRankConfirm,
      @androidx.annotation.NonNull RecyclerView itemRankLabelRecyc,
      @androidx.annotation.NonNull ConstraintLayout itemRankScreening,
      @androidx.annotation.NonNull ImageView itemRankScreeningImg,
      @androidx.annotation.NonNull ConstraintLayout itemRankScreeningRightRootPop,
      @androidx.annotation.NonNull FrameLayout itemRankScreeningTop, @androidx.annotation.NonNull View line1,
      @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull FrameLayout mask) {
    this.rootView = rootView;
    this.bookRankListItemRecyc = bookRankListItemRecyc;
    this.bookRankListRefreshLayout = bookRankListRefreshLayout;
    this.bookRankListTopBg = bookRankListTopBg;
    this.itemRankCancel = itemRankCancel;
    this.itemRankClassifySelect = itemRankClassifySelect;
    this.itemRankClassifySelectTv = itemRankClassifySelectTv;
    this.itemRankConfirm = itemRankConfirm;
    this.itemRankLabelRecyc = itemRankLabelRecyc;
    this.itemRankScreening = itemRankScreening;
    this.itemRankScreeningImg = itemRankScreeningImg;
    this.itemRankScreeningRightRootPop = itemRankScreeningRightRootPop;
    this.itemRankScreeningTop = itemRankScreeningTop;
    this.line1 = line1;
    this.line2 = line2;
    this.mask = mask;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentBookRankItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBookRankItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the inflater build layout params for
    // the root while the add is done by hand below; with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_book_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentBookRankItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Every id is assigned before its lookup, so when a lookup returns null and breaks out, id
    // names that view; e.g. if the first four are found and item_rank_classify_select is absent,
    // id is R.id.item_rank_classify_select when the throw runs.
    missingId: {
      id = R.id.book_rank_list_item_recyc;
      // findViewById searches the root and its descendants; the cast throws ClassCastException,
      // not the error below, when a view with this id has another class.
      RecyclerView bookRankListItemRecyc = (RecyclerView) rootView.findViewById(id);
      if (bookRankListItemRecyc == null) {
        break missingId;
      }

      id = R.id.book_rank_list_refreshLayout;
      SmartRefreshLayout bookRankListRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (bookRankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.book_rank_list_top_bg;
      FrameLayout bookRankListTopBg = (FrameLayout) rootView.findViewById(id);
      if (bookRankListTopBg == null) {
        break missingId;
      }

      id = R.id.item_rank_cancel;
      AppCompatTextView itemRankCancel = (AppCompatTextView) rootView.findViewById(id);
      if (itemRankCancel == null) {
        break missingId;
      }

      id = R.id.item_rank_classify_select;
      TabControlView itemRankClassifySelect = (TabControlView) rootView.findViewById(id);
      if (itemRankClassifySelect == null) {
        break missingId;
      }

      id = R.id.item_rank_classify_select_tv;
      AppCompatTextView itemRankClassifySelectTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemRankClassifySelectTv == null) {
        break missingId;
      }

      id = R.id.item_rank_confirm;
      AppCompatTextView itemRankConfirm = (AppCompatTextView) rootView.findViewById(id);
      if (itemRankConfirm == null) {
        break missingId;
      }

      id = R.id.item_rank_label_recyc;
      RecyclerView itemRankLabelRecyc = (RecyclerView) rootView.findViewById(id);
      if (itemRankLabelRecyc == null) {
        break missingId;
      }

      id = R.id.item_rank_screening;
      ConstraintLayout itemRankScreening = (ConstraintLayout) rootView.findViewById(id);
      if (itemRankScreening == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_img;
      ImageView itemRankScreeningImg = (ImageView) rootView.findViewById(id);
      if (itemRankScreeningImg == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_right_root_pop;
      ConstraintLayout itemRankScreeningRightRootPop = (ConstraintLayout) rootView.findViewById(id);
      if (itemRankScreeningRightRootPop == null) {
        break missingId;
      }

      id = R.id.item_rank_screening_top;
      FrameLayout itemRankScreeningTop = (FrameLayout) rootView.findViewById(id);
      if (itemRankScreeningTop == null) {
        break missingId;
      }

      // line1 is checked after the twelve typed child views, so its absence is reported only if
      // all of those were found.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = (FrameLayout) rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; the root itself is cast to
      // ConstraintLayout, so a root of another class fails here.
      return new FragmentBookRankItemBinding((ConstraintLayout) rootView, bookRankListItemRecyc,
          bookRankListRefreshLayout, bookRankListTopBg, itemRankCancel, itemRankClassifySelect,
          itemRankClassifySelectTv, itemRankConfirm, itemRankLabelRecyc, itemRankScreening,
          itemRankScreeningImg, itemRankScreeningRightRootPop, itemRankScreeningTop, line1, line2,
          mask);
    }
    // getResourceName gives the id's package:type/entry name, so the message ends in id/ plus the
    // layout's id name, such as id/mask when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
