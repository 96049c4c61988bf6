/*
 * Binds a FrameLayout-rooted header holding one image and one title text view. Construction goes
 * only through bind, reached directly or from either inflate overload. bind checks the image first
 * and then the title, stopping at the first one absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreTypeHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView headerOnlyTImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView headerOnlyTTitle;

    private BookStoreTypeHeaderBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull ImageView headerOnlyTImg, @androidx.annotation.NonNull AppCompatTextView headerOnlyTTitle) {
        this.rootView = rootView;
        this.headerOnlyTImg = headerOnlyTImg;
        this.headerOnlyTTitle = headerOnlyTTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreTypeHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks which ID is being looked up, so the single failure path after the nested checks
        // can name the exact missing view rather than a generic one.
        int id;
        String missingId;
        id = R.id.header_only_t_img;
        ImageView headerOnlyTImg = rootView.findViewById(R.id.header_only_t_img);
        if (headerOnlyTImg != null) {
            id = R.id.header_only_t_title;
            AppCompatTextView headerOnlyTTitle = rootView.findViewById(R.id.header_only_t_title);
            if (headerOnlyTTitle != null) {
                return new BookStoreTypeHeaderBinding((FrameLayout) rootView, headerOnlyTImg, headerOnlyTTitle);
            }
        }
        // Reached only when a lookup returned null. For example, a layout with the image but no
        // title gets here with id set to header_only_t_title, and the thrown NullPointerException
        // carries that resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static BookStoreTypeHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // With no parent, the root is inflated standalone, so the inflater does not apply its own
        // layout_ attributes; they take effect only once something adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreTypeHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_book_store_item_type_header_1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
