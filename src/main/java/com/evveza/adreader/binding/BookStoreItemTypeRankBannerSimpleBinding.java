/*
 * Holds typed references to the four child views of layout
 * fragment_book_store_item_type_rank_banner_simple, plus its ConstraintLayout root. Both inflate
 * overloads funnel into bind. bind checks the views one by one in the order header, left, right,
 * recycler, and throws a NullPointerException naming the first ID it cannot find. An instance is
 * built only once all four views are present, and it keeps no state beyond these references.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class BookStoreItemTypeRankBannerSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerWithTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this ID without a cast failure.
   */
  @NonNull
  public final View itemTypeRankBannerL;

  @NonNull
  public final View itemTypeRankBannerR;

  /**
   * bind fails with ClassCastException if the view under this ID is not a CustomRecyclerView.
   */
  @NonNull
  public final CustomRecyclerView itemTypeRankBannerRecycler;

  private BookStoreItemTypeRankBannerSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerWithTitle, @NonNull View itemTypeRankBannerL,
      @NonNull View itemTypeRankBannerR, @NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
    this.rootView = rootView;
    this.headerWithTitle = headerWithTitle;
    this.itemTypeRankBannerL = itemTypeRankBannerL;
    this.itemTypeRankBannerR = itemTypeRankBannerR;
    this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeRankBannerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeRankBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies LayoutParams for the root; attachment is left to the flag
    // below, and a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeRankBannerSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break keeps the failing ID in id and jumps past the return to the throw.
    missingId: {
      id = R.id.header_with_title;
      AppCompatTextView headerWithTitle = rootView.findViewById(id);
      if (headerWithTitle == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_l;
      View itemTypeRankBannerL = rootView.findViewById(id);
      if (itemTypeRankBannerL == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View itemTypeRankBannerR = rootView.findViewById(id);
      if (itemTypeRankBannerR == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      CustomRecyclerView itemTypeRankBannerRecycler = rootView.findViewById(id);
      if (itemTypeRankBannerRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs only after every child lookup has
      // passed.
      return new BookStoreItemTypeRankBannerSimpleBinding((ConstraintLayout) rootView, headerWithTitle,
          itemTypeRankBannerL, itemTypeRankBannerR, itemTypeRankBannerRecycler);
    }
    // Example: if item_type_rank_banner_r is absent, the lookups stop there, the recycler is never
    // searched, and the message names item_type_rank_banner_r.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
