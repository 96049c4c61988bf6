/*
 * Binds the fragment_book_store_assemble layout: a ConstraintLayout root with a RecyclerView and a
 * SmartRefreshLayout. The inflate methods inflate the layout and call bind. bind finds the
 * RecyclerView first and then the refresh layout, and throws a NullPointerException with the
 * resource name of whichever is missing first. The views it finds are kept in final fields under
 * names shorter than their ids.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class FragmentBookStoreAssembleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final RecyclerView itemRecyclerView;

    /**
     * The view with id book_store_refreshLayout must be a SmartRefreshLayout, or the assignment in
     * bind fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentBookStoreAssembleBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull RecyclerView bookStoreItemRecyclerview, @androidx.annotation.NonNull SmartRefreshLayout bookStoreRefreshLayout) {
        this.root = rootView;
        this.itemRecyclerView = bookStoreItemRecyclerview;
        this.refreshLayout = bookStoreRefreshLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreAssembleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreAssembleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind then casts to ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_book_store_assemble, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreAssembleBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Both views must be present; a missing RecyclerView is reported even if the refresh
        // layout is also missing, because the lookups stop at the first null.
        missingId: {
            id = R.id.book_store_item_recyclerview;
            RecyclerView bookStoreItemRecyclerview = rootView.findViewById(id);
            if (bookStoreItemRecyclerview == null) {
                break missingId;
            }

            id = R.id.book_store_refreshLayout;
            SmartRefreshLayout bookStoreRefreshLayout = rootView.findViewById(id);
            if (bookStoreRefreshLayout == null) {
                break missingId;
            }

            // The cast is unchecked; the layout's top element must be a ConstraintLayout.
            return new FragmentBookStoreAssembleBinding((ConstraintLayout) rootView,
                    bookStoreItemRecyclerview, bookStoreRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
