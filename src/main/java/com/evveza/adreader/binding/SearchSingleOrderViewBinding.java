/*
 * Binds the search_single_order_view layout, whose root is a YYFrameLayout holding an ImageView
 * and an AppCompatTextView. inflate produces the tree and passes it to bind. bind checks the image
 * first and the title second, and creates the binding only when both exist.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYFrameLayout;

public final class SearchSingleOrderViewBinding implements ViewBinding {
    @NonNull
    private final YYFrameLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final AppCompatTextView title;

    private SearchSingleOrderViewBinding(@NonNull YYFrameLayout rootView,
                                         @NonNull ImageView singleOrderViewImg,
                                         @NonNull AppCompatTextView singleOrderViewTitle) {
        this.rootView = rootView;
        this.img = singleOrderViewImg;
        this.title = singleOrderViewTitle;
    }

    @Override
    @NonNull
    public YYFrameLayout getRoot() {
        // Returns the YYFrameLayout type itself rather than View, so callers get that class's
        // methods without a cast.
        return rootView;
    }

    @NonNull
    public static SearchSingleOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSingleOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent contributes only layout params. The
        // following addView attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_single_order_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSingleOrderViewBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            id = R.id.single_order_view_img;
            ImageView singleOrderViewImg = rootView.findViewById(id);
            if (singleOrderViewImg == null) {
                break missingId;
            }

            // Reached only when single_order_view_img was found, so a layout missing both views
            // reports the image id.
            id = R.id.single_order_view_title;
            AppCompatTextView singleOrderViewTitle = rootView.findViewById(id);
            if (singleOrderViewTitle == null) {
                break missingId;
            }

            // Casting to YYFrameLayout fails with ClassCastException if the root is any other view
            // class, even when both children exist.
            return new SearchSingleOrderViewBinding((YYFrameLayout) rootView, singleOrderViewImg, singleOrderViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
