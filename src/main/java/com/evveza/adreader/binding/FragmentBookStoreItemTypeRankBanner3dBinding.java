/*
 * Binds the fragment_book_store_item_type_rank_banner_3d layout, whose root is a ConstraintLayout,
 * to three children: two plain Views and a CustomRecyclerView. inflate builds the tree and passes
 * it to bind. bind looks the three up in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class FragmentBookStoreItemTypeRankBanner3dBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Plain View fields, so any view class may carry these ids, and bind casts neither of them.
     */
    @NonNull
    public final View itemTypeRankBannerL;
    @NonNull
    public final View itemTypeRankBannerR;
    /**
     * Cast to CustomRecyclerView in bind, so the layout must use that class or a subclass for this
     * id.
     */
    @NonNull
    public final CustomRecyclerView itemTypeRankBannerRecycler;

    private FragmentBookStoreItemTypeRankBanner3dBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull View itemTypeRankBannerL,
                                                         @NonNull View itemTypeRankBannerR,
                                                         @NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
        this.root = rootView;
        this.itemTypeRankBannerL = itemTypeRankBannerL;
        this.itemTypeRankBannerR = itemTypeRankBannerR;
        this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBanner3dBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBanner3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and attaching is done by addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBanner3dBinding bind(@NonNull View rootView) {
        // These are declared before the labeled block but assigned only inside it. The error path
        // after the block reads only id.
        View itemTypeRankBannerL;
        View itemTypeRankBannerR;
        CustomRecyclerView itemTypeRankBannerRecycler;
        // Looks up each required view in turn; the first missing one leaves the block and is reported.
        int id;
        missingId:
        {
            id = R.id.item_type_rank_banner_l;
            itemTypeRankBannerL = rootView.findViewById(id);
            if (itemTypeRankBannerL == null) {
                break missingId;
            }

            id = R.id.item_type_rank_banner_r;
            itemTypeRankBannerR = rootView.findViewById(id);
            if (itemTypeRankBannerR == null) {
                break missingId;
            }

            id = R.id.item_type_rank_banner_recycler;
            itemTypeRankBannerRecycler = (CustomRecyclerView) rootView.findViewById(id);
            if (itemTypeRankBannerRecycler == null) {
                break missingId;
            }

            // The root cast happens only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all three lookups.
            return new FragmentBookStoreItemTypeRankBanner3dBinding((ConstraintLayout) rootView, itemTypeRankBannerL,
                    itemTypeRankBannerR, itemTypeRankBannerRecycler);
        }
        // Example: if item_type_rank_banner_l is found but item_type_rank_banner_r is not, id
        // holds R.id.item_type_rank_banner_r here, and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
