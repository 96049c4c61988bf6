/*
 * Caches the views of the fragment_book_vault_item_book layout, whose root must be a LinearLayout.
 * inflate creates the layout and passes its root to bind. bind resolves eleven child views by id
 * in a fixed order and builds the holder only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookVaultItemBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivSortBg;

  /**
   * Typed as RelativeLayout; a view of another class under rl_bg makes bind fail with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBookType;

  @NonNull
  public final AppCompatTextView tvHot;

  @NonNull
  public final AppCompatTextView tvNewIntoList;

  @NonNull
  public final AppCompatTextView tvRaiseFast;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final AppCompatTextView tvSortNormal;

  /**
   * Called only from bind once every lookup has succeeded, so none of the stored views is null.
   */
  private BookVaultItemBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivMark, @NonNull ImageView ivSortBg, @NonNull RelativeLayout rlBg,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvBookType,
      @NonNull AppCompatTextView tvHot, @NonNull AppCompatTextView tvNewIntoList,
      @NonNull AppCompatTextView tvRaiseFast, @NonNull AppCompatTextView tvSort,
      @NonNull AppCompatTextView tvSortNormal) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivSortBg = ivSortBg;
    this.rlBg = rlBg;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvHot = tvHot;
    this.tvNewIntoList = tvNewIntoList;
    this.tvRaiseFast = tvRaiseFast;
    this.tvSort = tvSort;
    this.tvSortNormal = tvSortNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; attaching is done separately so
   * that the inflater returns the layout root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static BookVaultItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_vault_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultItemBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id left on the view that was not found; a
    // successful run returns before reaching the throw below.
    missingId: {
      // Lookups stop at the first null, so later views are never searched once one is missing.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_sort_bg;
      ImageView ivSortBg = rootView.findViewById(id);
      if (ivSortBg == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView tvBookType = rootView.findViewById(id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new_into_list;
      AppCompatTextView tvNewIntoList = rootView.findViewById(id);
      if (tvNewIntoList == null) {
        break missingId;
      }

      id = R.id.tv_raise_fast;
      AppCompatTextView tvRaiseFast = rootView.findViewById(id);
      if (tvRaiseFast == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_normal;
      AppCompatTextView tvSortNormal = rootView.findViewById(id);
      if (tvSortNormal == null) {
        break missingId;
      }

      // All eleven views were found by this point; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new BookVaultItemBookBinding((LinearLayout) rootView, ivCover, ivMark, ivSortBg, rlBg,
          tvBookName, tvBookType, tvHot, tvNewIntoList, tvRaiseFast, tvSort, tvSortNormal);
    }
    // For example, if tv_hot is missing, the seven lookups before it succeed, id stays at
    // R.id.tv_hot, and the message ends with id/tv_hot after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
