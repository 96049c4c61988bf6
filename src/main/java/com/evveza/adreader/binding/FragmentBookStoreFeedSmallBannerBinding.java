/*
 * Binds the fragment_book_store_feed_small_banner layout, whose root must be a LinearLayout, to
 * its single child: a Banner found by the ID book_store_feed_small_banner_group. The inflate
 * overloads inflate the layout, add it to a parent when asked, then call bind, which throws if the
 * Banner is missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner2.Banner;

public final class FragmentBookStoreFeedSmallBannerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own Banner class from the banner2 package, so the view under this ID must
     * be that class or bind fails on the cast with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final Banner bookStoreFeedSmallBannerGroup;

    private FragmentBookStoreFeedSmallBannerBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull Banner bookStoreFeedSmallBannerGroup) {
        this.rootView = rootView;
        this.bookStoreFeedSmallBannerGroup = bookStoreFeedSmallBannerGroup;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreFeedSmallBannerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.book_store_feed_small_banner_group;
        Banner bookStoreFeedSmallBannerGroup = (Banner)rootView.findViewById(id);
        // With one child there is no chain of lookups. A null result goes straight to the
        // exception, which names the ID through getResourceName.
        if (bookStoreFeedSmallBannerGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentBookStoreFeedSmallBannerBinding((LinearLayout)rootView, bookStoreFeedSmallBannerGroup);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreFeedSmallBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreFeedSmallBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_feed_small_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
