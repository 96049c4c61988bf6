/*
 * Binds the search_order_view_group layout, whose FrameLayout root must contain a LinearLayout
 * with the id order_view_group_layout. bind returns an instance holding both views, and the
 * inflate methods create the root before passing it to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SearchOrderViewGroupBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout orderViewGroupLayout;

    private SearchOrderViewGroupBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.orderViewGroupLayout = linearLayout;
    }

    @NonNull
    public static SearchOrderViewGroupBinding bind(@NonNull View view) {
        // With only one required child, there is no id tracking; the message below names
        // order_view_group_layout directly.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.order_view_group_layout);
        if (linearLayout != null) {
            // If the root is not a FrameLayout, this cast fails with ClassCastException rather
            // than the missing-view exception.
            return new SearchOrderViewGroupBinding((FrameLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.order_view_group_layout)));
    }

    @NonNull
    public static SearchOrderViewGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SearchOrderViewGroupBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.search_order_view_group, viewGroup, false);
        // If attachToParent is true and viewGroup is null, addView throws. Otherwise the view is
        // added after inflation and before bind checks the child.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
