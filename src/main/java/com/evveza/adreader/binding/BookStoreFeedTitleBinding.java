/*
 * Binds the fragment_book_store_item_type_feed_title layout, a LinearLayout holding one required
 * AppCompatTextView, to a typed holder. A view tree enters through bind, either directly or after
 * one of the inflate overloads creates it, and leaves as an instance whose getRoot returns the
 * LinearLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreFeedTitleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatTextView itemFeedTitle;

    private BookStoreFeedTitleBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                      @androidx.annotation.NonNull AppCompatTextView itemFeedTitle) {
        this.rootView = rootView;
        this.itemFeedTitle = itemFeedTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflater has no container from which to build
        // layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                    @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_feed_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedTitleBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.item_feed_title;
        AppCompatTextView itemFeedTitle = rootView.findViewById(id);
        // A null result means the tree has no view with this ID; the message carries the full
        // resource name so the absent view can be identified.
        if (itemFeedTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new BookStoreFeedTitleBinding((LinearLayout) rootView, itemFeedTitle);
    }
}
