/*
 * Wraps an inflated R.layout.read_chapter_end_banner_view whose root is itself a
 * ChapterEndBannerView. bind performs no child lookups: it casts the root and stores it twice, so
 * getRoot and readChapterEndBanner return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ChapterEndBannerView;

public final class ReadChapterEndBannerBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    private final ChapterEndBannerView rootView;

    /**
     * Same reference as rootView, exposed under a public name.
     */
    @androidx.annotation.NonNull
    public final ChapterEndBannerView readChapterEndBanner;

    private ReadChapterEndBannerBinding2(@androidx.annotation.NonNull ChapterEndBannerView rootView, @androidx.annotation.NonNull ChapterEndBannerView readChapterEndBanner) {
        this.rootView = rootView;
        this.readChapterEndBanner = readChapterEndBanner;
    }

    @Override
    @androidx.annotation.NonNull
    public ChapterEndBannerView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the inflated banner itself is returned, and it is
        // added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.read_chapter_end_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // The check is explicit because no findViewById call runs here that would otherwise fail
        // first on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ChapterEndBannerView.
        ChapterEndBannerView readChapterEndBanner = (ChapterEndBannerView) rootView;

        return new ReadChapterEndBannerBinding2((ChapterEndBannerView) rootView, readChapterEndBanner);
    }
}
