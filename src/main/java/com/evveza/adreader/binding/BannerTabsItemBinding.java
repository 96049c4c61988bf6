/*
 * Binds the banner-tabs list item layout to typed fields: a top background image, a
 * constraint-layout container, nine BannerTabLView cells and a rank-name text, all under a
 * CardView root. Both inflate overloads end in bind, and bind can also be called on a view that is
 * already inflated. bind looks up every child by ID in a fixed order and builds the instance only
 * if all of them are found. Fields are final and are set once by the private constructor.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookstore.view.BannerTabLView;

public final class BannerTabsItemBinding implements ViewBinding {
  /**
   * This field is private and is exposed through getRoot, as the ViewBinding interface requires.
   * It is the same view that bind casts to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final ConstraintLayout bannerRoot;

  /**
   * The nine cells are separate fields, not an array, so code that walks them has to name tabCell0
   * through tabCell8 one by one.
   */
  @NonNull
  public final BannerTabLView tabCell0;

  @NonNull
  public final BannerTabLView tabCell1;

  @NonNull
  public final BannerTabLView tabCell2;

  @NonNull
  public final BannerTabLView tabCell3;

  @NonNull
  public final BannerTabLView tabCell4;

  @NonNull
  public final BannerTabLView tabCell5;

  @NonNull
  public final BannerTabLView tabCell6;

  @NonNull
  public final BannerTabLView tabCell7;

  @NonNull
  public final BannerTabLView tabCell8;

  @NonNull
  public final AppCompatTextView rankName;

  private BannerTabsItemBinding(@NonNull CardView rootView, @NonNull ImageView ivTopBg,
      @NonNull ConstraintLayout rankBannerVhRoot, @NonNull BannerTabLView tabCell0,
      @NonNull BannerTabLView tabCell1, @NonNull BannerTabLView tabCell2,
      @NonNull BannerTabLView tabCell3, @NonNull BannerTabLView tabCell4,
      @NonNull BannerTabLView tabCell5, @NonNull BannerTabLView tabCell6,
      @NonNull BannerTabLView tabCell7, @NonNull BannerTabLView tabCell8,
      @NonNull AppCompatTextView tvRankName) {
    this.rootView = rootView;
    this.topBg = ivTopBg;
    this.bannerRoot = rankBannerVhRoot;
    this.tabCell0 = tabCell0;
    this.tabCell1 = tabCell1;
    this.tabCell2 = tabCell2;
    this.tabCell3 = tabCell3;
    this.tabCell4 = tabCell4;
    this.tabCell5 = tabCell5;
    this.tabCell6 = tabCell6;
    this.tabCell7 = tabCell7;
    this.tabCell8 = tabCell8;
    this.rankName = tvRankName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTabsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTabsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item root itself rather than the
    // parent. The parent still supplies layout params. A true attachToParent then adds the root by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_store_item_banner_tabs_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTabsItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was absent.
    int id;
    // The first null lookup breaks out of this labeled block. For example, if tab_cell_3 is
    // missing, tab_cell_4 onward is never searched and the exception names tab_cell_3.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_root;
      ConstraintLayout bannerRoot = rootView.findViewById(id);
      if (bannerRoot == null) {
        break missingId;
      }

      id = R.id.tab_cell_0;
      BannerTabLView tabCell0 = rootView.findViewById(id);
      if (tabCell0 == null) {
        break missingId;
      }

      id = R.id.tab_cell_1;
      BannerTabLView tabCell1 = rootView.findViewById(id);
      if (tabCell1 == null) {
        break missingId;
      }

      id = R.id.tab_cell_2;
      BannerTabLView tabCell2 = rootView.findViewById(id);
      if (tabCell2 == null) {
        break missingId;
      }

      id = R.id.tab_cell_3;
      BannerTabLView tabCell3 = rootView.findViewById(id);
      if (tabCell3 == null) {
        break missingId;
      }

      id = R.id.tab_cell_4;
      BannerTabLView tabCell4 = rootView.findViewById(id);
      if (tabCell4 == null) {
        break missingId;
      }

      id = R.id.tab_cell_5;
      BannerTabLView tabCell5 = rootView.findViewById(id);
      if (tabCell5 == null) {
        break missingId;
      }

      id = R.id.tab_cell_6;
      BannerTabLView tabCell6 = rootView.findViewById(id);
      if (tabCell6 == null) {
        break missingId;
      }

      id = R.id.tab_cell_7;
      BannerTabLView tabCell7 = rootView.findViewById(id);
      if (tabCell7 == null) {
        break missingId;
      }

      id = R.id.tab_cell_8;
      BannerTabLView tabCell8 = rootView.findViewById(id);
      if (tabCell8 == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      AppCompatTextView rankName = rootView.findViewById(id);
      if (rankName == null) {
        break missingId;
      }

      // This line is reached only when all twelve child lookups succeeded. The root must be a
      // CardView, or the cast throws ClassCastException.
      return new BannerTabsItemBinding((CardView) rootView, topBg, bannerRoot, tabCell0, tabCell1,
          tabCell2, tabCell3, tabCell4, tabCell5, tabCell6, tabCell7, tabCell8, rankName);
    }
    // getResourceName turns the numeric ID into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
