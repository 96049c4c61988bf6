/*
 * Gives typed access to the root FrameLayout of a layout, and nothing beneath it, through the
 * ViewBinding interface. The inflate overloads create that view and funnel it into bind, the only
 * place an instance is made.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.R;

import java.util.Objects;

public final class BookStoreItemTypeTopFillBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;

    private BookStoreItemTypeTopFillBinding(@androidx.annotation.NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeTopFillBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeTopFillBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value even when a parent is
        // supplied. Attaching is done afterwards with addView, so attachToParent true with a null
        // viewGroup throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.fragment_book_store_item_type_top_fill, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static BookStoreItemTypeTopFillBinding bind(@androidx.annotation.NonNull View view) {
        // Rejects a null argument before the cast.
        Objects.requireNonNull(view, "rootView");
        return new BookStoreItemTypeTopFillBinding((FrameLayout) view);
    }
}
