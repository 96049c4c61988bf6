/*
 * Binds a layout whose root is a FrameLayout and exposes its single title text view. Both inflate
 * overloads funnel into bind, which checks that the title view exists before constructing, so
 * headerOnlyTTitle is never null once an instance exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreRankTitleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView headerOnlyTTitle;

    private BookStoreRankTitleBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull AppCompatTextView headerOnlyTTitle) {
        this.rootView = rootView;
        this.headerOnlyTTitle = headerOnlyTTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreRankTitleBinding bind(@androidx.annotation.NonNull View rootView) {
        // findViewById searches the given view and its descendants, so the root itself may carry
        // this ID.
        AppCompatTextView headerOnlyTTitle = rootView.findViewById(R.id.header_only_t_title);
        if (headerOnlyTTitle == null) {
            // getResourceName yields the full package:id/entry form, which is appended to a fixed
            // prefix to name the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.header_only_t_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BookStoreRankTitleBinding((FrameLayout) rootView, headerOnlyTTitle);
    }

    @androidx.annotation.NonNull
    public static BookStoreRankTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreRankTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent, when given, supply layout params for
        // the root without adding it. The addView below attaches it only on request and needs a
        // non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
