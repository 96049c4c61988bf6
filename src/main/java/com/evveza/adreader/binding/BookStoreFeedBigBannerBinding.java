/*
 * Wraps the fragment_book_store_feed_big_banner layout, whose LinearLayout root must contain a
 * Banner with ID book_store_feed_big_banner_group. bind does that single lookup and throws if it
 * is absent. The inflate methods inflate the layout and end in bind, and getRoot returns the
 * LinearLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner2.Banner;

public final class BookStoreFeedBigBannerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final Banner bookStoreFeedBigBannerGroup;

    private BookStoreFeedBigBannerBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Banner bookStoreFeedBigBannerGroup) {
        this.rootView = rootView;
        this.bookStoreFeedBigBannerGroup = bookStoreFeedBigBannerGroup;
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedBigBannerBinding bind(@androidx.annotation.NonNull View rootView) {
        // Only one child is required, so the ID is written straight into the message below instead
        // of being tracked in a variable as the bindings with several lookups do.
        Banner banner = (Banner) rootView.findViewById(R.id.book_store_feed_big_banner_group);
        if (banner != null) {
            // A root that is not a LinearLayout fails this cast with ClassCastException even when
            // the banner is found.
            return new BookStoreFeedBigBannerBinding((LinearLayout) rootView, banner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.book_store_feed_big_banner_group)));
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedBigBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreFeedBigBannerBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and the view is attached by the explicit
        // addView; attachToParent true needs a non-null parent.
        View inflate = inflater.inflate(R.layout.fragment_book_store_feed_big_banner, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
