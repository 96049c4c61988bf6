/*
 * Binds the fragment_book_store_item_img_tips layout, whose RelativeLayout root must contain a
 * YYImageView with ID book_store_item_bottom_img. The inflate overloads build the view tree and
 * delegate to bind. bind looks up that image and throws a NullPointerException naming the ID if it
 * is absent. Otherwise it wraps the root and the image in a new instance.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreItemImgTipsBinding implements ViewBinding {

    /**
     * 根
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 底部图片
     */
    @NonNull
    public final YYImageView bookStoreItemBottomImg;

    private BookStoreItemImgTipsBinding(@NonNull RelativeLayout rootView, @NonNull YYImageView bookStoreItemBottomImg) {
        this.rootView = rootView;
        this.bookStoreItemBottomImg = bookStoreItemBottomImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookStoreItemImgTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemImgTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemImgTipsBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF

        int id;
        missingId:
        {
            id = R.id.book_store_item_bottom_img;
            YYImageView bottomImg = rootView.findViewById(id);
            if (bottomImg == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException.
            return new BookStoreItemImgTipsBinding((RelativeLayout) rootView, bottomImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
