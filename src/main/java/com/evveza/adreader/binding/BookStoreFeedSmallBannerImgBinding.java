/*
 * Wraps the inflated fragment_book_store_feed_small_banner_img layout, whose root must be a
 * LinearLayout, and keeps references to its two ImageViews and three AppCompatTextViews so callers
 * avoid repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves the five children in a fixed order and either returns an
 * instance with every field set or throws.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookStoreFeedSmallBannerImgBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView bookStoreFeedSmallBannerImgCover;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookStoreFeedSmallBannerImgDes;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookStoreFeedSmallBannerImgTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookStoreFeedSmallBannerImgUcount;

    @androidx.annotation.NonNull
    public final ImageView bookStoreFeedSmallBannerUEye;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already passed
     * its null check.
     */
    private BookStoreFeedSmallBannerImgBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView bookStoreFeedSmallBannerImgCover,
            @androidx.annotation.NonNull AppCompatTextView bookStoreFeedSmallBannerImgDes,
            @androidx.annotation.NonNull AppCompatTextView bookStoreFeedSmallBannerImgTitle,
            @androidx.annotation.NonNull AppCompatTextView bookStoreFeedSmallBannerImgUcount,
            @androidx.annotation.NonNull ImageView bookStoreFeedSmallBannerUEye) {
        this.rootView = rootView;
        this.bookStoreFeedSmallBannerImgCover = bookStoreFeedSmallBannerImgCover;
        this.bookStoreFeedSmallBannerImgDes = bookStoreFeedSmallBannerImgDes;
        this.bookStoreFeedSmallBannerImgTitle = bookStoreFeedSmallBannerImgTitle;
        this.bookStoreFeedSmallBannerImgUcount = bookStoreFeedSmallBannerImgUcount;
        this.bookStoreFeedSmallBannerUEye = bookStoreFeedSmallBannerUEye;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedSmallBannerImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedSmallBannerImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent is still passed so the root receives layout
        // params generated from it, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_small_banner_img, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must then be non-null or this line
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedSmallBannerImgBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup and breaks out on null, so after the block id
        // names the first missing view. For example, with the cover present and the des view
        // absent, id still holds book_store_feed_small_banner_img_des when the throw runs.
        missingId: {
            id = R.id.book_store_feed_small_banner_img_cover;
            // If a view with this id exists but has another type, the cast throws
            // ClassCastException instead of breaking out.
            ImageView bookStoreFeedSmallBannerImgCover = (ImageView) rootView.findViewById(id);
            if (bookStoreFeedSmallBannerImgCover == null) {
                break missingId;
            }

            id = R.id.book_store_feed_small_banner_img_des;
            AppCompatTextView bookStoreFeedSmallBannerImgDes = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedSmallBannerImgDes == null) {
                break missingId;
            }

            id = R.id.book_store_feed_small_banner_img_title;
            AppCompatTextView bookStoreFeedSmallBannerImgTitle = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedSmallBannerImgTitle == null) {
                break missingId;
            }

            id = R.id.book_store_feed_small_banner_img_ucount;
            AppCompatTextView bookStoreFeedSmallBannerImgUcount = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedSmallBannerImgUcount == null) {
                break missingId;
            }

            id = R.id.book_store_feed_small_banner_u_eye;
            ImageView bookStoreFeedSmallBannerUEye = (ImageView) rootView.findViewById(id);
            if (bookStoreFeedSmallBannerUEye == null) {
                break missingId;
            }

            return new BookStoreFeedSmallBannerImgBinding((LinearLayout) rootView,
                    bookStoreFeedSmallBannerImgCover, bookStoreFeedSmallBannerImgDes,
                    bookStoreFeedSmallBannerImgTitle, bookStoreFeedSmallBannerImgUcount,
                    bookStoreFeedSmallBannerUEye);
        }
        // Converts the numeric id to its resource name so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
