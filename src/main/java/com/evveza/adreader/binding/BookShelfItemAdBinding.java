/*
 * Gives typed access to the views of the fragment_book_shelf_item_ad layout, whose top view is a
 * RelativeLayout holding a required CardView. Both inflate overloads build the tree and hand it to
 * bind. bind can also be called on a tree inflated elsewhere; it looks the card up, throws if it
 * is absent, and otherwise wraps root and card in a new instance.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookShelfItemAdBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final CardView adBookCoverContainer;

    private BookShelfItemAdBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                   @androidx.annotation.NonNull CardView adBookCoverContainer) {
        this.rootView = rootView;
        this.adBookCoverContainer = adBookCoverContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookShelfItemAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookShelfItemAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own top view rather
        // than the parent, and bind must receive that view; parent still supplies layout
        // parameters when given.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_ad, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, as addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookShelfItemAdBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.ad_book_cover_container;
        CardView adBookCoverContainer = rootView.findViewById(id);
        if (adBookCoverContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BookShelfItemAdBinding((RelativeLayout) rootView, adBookCoverContainer);
    }
}
