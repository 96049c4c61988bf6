/*
 * Gives typed access to four children of the fragment_book_store_item layout (a RecyclerView, a
 * FrameLayout, a SmartRefreshLayout and a text view) under a RelativeLayout root. inflate builds
 * the tree and always ends in bind. bind looks each child up by ID and constructs the holder only
 * when all four exist. The field names differ from both the constructor parameters and the layout
 * IDs, so the order of arguments in bind's constructor call decides which view lands in which
 * field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class FragmentBookStoreItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final RecyclerView itemRecyclerView;

    @androidx.annotation.NonNull
    public final FrameLayout pageTop;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView changeModeButton;

    /**
     * Each parameter has a different type, so passing the views in the wrong order from bind fails
     * to compile instead of binding the wrong view.
     */
    private FragmentBookStoreItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                         @androidx.annotation.NonNull RecyclerView bookStoreItemRecyclerview,
                                         @androidx.annotation.NonNull FrameLayout bookStorePageTop,
                                         @androidx.annotation.NonNull SmartRefreshLayout bookStoreRefreshLayout,
                                         @androidx.annotation.NonNull AppCompatTextView tvChangeModeBtn) {
        this.rootView = rootView;
        this.itemRecyclerView = bookStoreItemRecyclerview;
        this.pageTop = bookStorePageTop;
        this.refreshLayout = bookStoreRefreshLayout;
        this.changeModeButton = tvChangeModeBtn;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the returned root as the
        // inflated view. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// A break from any check below leaves this block with id set to the ID that failed. The block only
// falls through to the throw when some child is missing.
missingId:
        {
            id = R.id.book_store_item_recyclerview;
            RecyclerView itemRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (itemRecyclerView == null) {
                break missingId;
            }

            id = R.id.book_store_page_top;
            FrameLayout pageTop = (FrameLayout) rootView.findViewById(id);
            if (pageTop == null) {
                break missingId;
            }

            id = R.id.book_store_refreshLayout;
            // The view at this ID must be a SmartRefreshLayout or a subclass. Any other type
            // throws ClassCastException rather than the missing-view exception below.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_change_mode_btn;
            AppCompatTextView changeModeButton = (AppCompatTextView) rootView.findViewById(id);
            if (changeModeButton == null) {
                break missingId;
            }

            return new FragmentBookStoreItemBinding((RelativeLayout) rootView, itemRecyclerView, pageTop,
                    refreshLayout, changeModeButton);
        }
        // The message names the last ID assigned before the break, which is the first child found
        // missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
