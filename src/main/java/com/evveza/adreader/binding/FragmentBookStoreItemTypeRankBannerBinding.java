/*
 * Binds the rank banner item of the book store from the fragment_book_store_item_type_rank_banner
 * layout: a FrameLayout root with two plain side views and a CustomRecyclerView. inflate creates
 * the tree and hands it to bind. bind looks up the three ids in order and builds the instance only
 * if all are present. A missing id raises a NullPointerException that names it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

/**
 * View binding for {@code R.layout.fragment_book_store_item_type_rank_banner}.
 */
public final class FragmentBookStoreItemTypeRankBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, as is itemTypeRankBannerR, so any view class satisfies it. bind
     * checks only that its id exists.
     */
    @NonNull
    public final View itemTypeRankBannerL;

    @NonNull
    public final View itemTypeRankBannerR;

    /**
     * Typed as CustomRecyclerView, so a view of another class under item_type_rank_banner_recycler
     * fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final CustomRecyclerView itemTypeRankBannerRecycler;

    private FragmentBookStoreItemTypeRankBannerBinding(@NonNull FrameLayout rootView,
            @NonNull View itemTypeRankBannerL,
            @NonNull View itemTypeRankBannerR,
            @NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
        this.rootView = rootView;
        this.itemTypeRankBannerL = itemTypeRankBannerL;
        this.itemTypeRankBannerR = itemTypeRankBannerR;
        this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBannerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build suitable layout params. Attaching is
        // left to the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankBannerBinding bind(
            @NonNull View rootView) {
        // Holds the id of the current lookup. After a break it names the missing view, for example
        // R.id.item_type_rank_banner_r when only the left view was found.
        int id;
        missingId:
        {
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

            // The root is cast, so the layout's top element must be a FrameLayout or this throws
            // ClassCastException.
            return new FragmentBookStoreItemTypeRankBannerBinding((FrameLayout) rootView,
                    itemTypeRankBannerL, itemTypeRankBannerR, itemTypeRankBannerRecycler);
        }
        // getResourceName converts the int id into a readable resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
