/*
 * Binds the fragment_book_store_item_type_rank_banner_tabs layout to three children under a
 * ConstraintLayout root: two plain views from item_type_rank_banner_l and item_type_rank_banner_r,
 * and a CustomRecyclerView. bind checks them in that order and throws for the first one missing.
 * The inflate overloads inflate the layout, attach it by hand when asked, and then call bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class FragmentBookStoreItemTypeRankBannerTabsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Held only as View, so any view class under the ID is accepted, and callers get no
     * type-specific methods without casting.
     */
    @androidx.annotation.NonNull
    public final View itemTypeRankBannerL;

    @androidx.annotation.NonNull
    public final View itemTypeRankBannerR;

    /**
     * Must be the app's CustomRecyclerView from the banner package. Another view type under this
     * ID fails the cast in bind with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final CustomRecyclerView itemTypeRankBannerRecycler;

    private FragmentBookStoreItemTypeRankBannerTabsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View itemTypeRankBannerL,
            @androidx.annotation.NonNull View itemTypeRankBannerR,
            @androidx.annotation.NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
        this.rootView = rootView;
        this.itemTypeRankBannerL = itemTypeRankBannerL;
        this.itemTypeRankBannerR = itemTypeRankBannerR;
        this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankBannerTabsBinding bind(
            @androidx.annotation.NonNull View rootView) {
        // Carries the ID of the last lookup tried, so the error below names the missing view. If
        // item_type_rank_banner_l is absent, the r and recycler lookups never run.
        int id;
        id = R.id.item_type_rank_banner_l;
        View itemTypeRankBannerL = rootView.findViewById(id);
        if (itemTypeRankBannerL != null) {
            id = R.id.item_type_rank_banner_r;
            View itemTypeRankBannerR = rootView.findViewById(id);
            if (itemTypeRankBannerR != null) {
                id = R.id.item_type_rank_banner_recycler;
                CustomRecyclerView itemTypeRankBannerRecycler = (CustomRecyclerView)rootView.findViewById(id);
                if (itemTypeRankBannerRecycler != null) {
                    return new FragmentBookStoreItemTypeRankBannerTabsBinding((ConstraintLayout)rootView, itemTypeRankBannerL, itemTypeRankBannerR, itemTypeRankBannerRecycler);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankBannerTabsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankBannerTabsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflated root, not parent, comes back. If
        // attachToParent is true and parent is null, the call then fails at addView.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
