/*
 * Wraps a layout whose root is a FrameLayout, with no child views referenced, so the binding holds
 * only that root. inflate builds the view and passes it to bind, which checks it and casts it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.R;

import java.util.Objects;

public final class BookStoreItemTypeBlockFillBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;

    private BookStoreItemTypeBlockFillBinding(@androidx.annotation.NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeBlockFillBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeBlockFillBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so the layout root, not the parent, reaches
        // bind. addView then attaches it when asked, which requires a non-null viewGroup in that
        // case.
        View view = layoutInflater.inflate(R.layout.fragment_book_store_item_type_block_fill_12, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeBlockFillBinding bind(@androidx.annotation.NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView; a view
        // that is not a FrameLayout fails at the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new BookStoreItemTypeBlockFillBinding((FrameLayout) view);
    }
}
