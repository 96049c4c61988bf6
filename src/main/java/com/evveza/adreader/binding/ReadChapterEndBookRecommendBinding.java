/*
 * Binds R.layout.read_chapter_end_book_recommend_view, whose root is itself a RecommendBookView,
 * so the holder does no child lookups. Either inflate overload inflates the layout and forwards
 * the root to bind. bind checks the root for null and casts it, after which getRoot and
 * readChapterEndBookRecommend return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.RecommendBookView;

public final class ReadChapterEndBookRecommendBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RecommendBookView rootView;

    @androidx.annotation.NonNull
    public final RecommendBookView readChapterEndBookRecommend;

    private ReadChapterEndBookRecommendBinding(@androidx.annotation.NonNull RecommendBookView rootView,
                                               @androidx.annotation.NonNull RecommendBookView readChapterEndBookRecommend) {
        this.rootView = rootView;
        this.readChapterEndBookRecommend = readChapterEndBookRecommend;
    }

    @androidx.annotation.NonNull
    @Override
    public RecommendBookView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBookRecommendBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBookRecommendBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. The explicit
        // addView attaches when asked, and throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.read_chapter_end_book_recommend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBookRecommendBinding bind(@androidx.annotation.NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would pass the cast below
        // and be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecommendBookView fails here with ClassCastException, before any
        // instance is built.
        RecommendBookView readChapterEndBookRecommend = (RecommendBookView) rootView;

        return new ReadChapterEndBookRecommendBinding((RecommendBookView) rootView,
                readChapterEndBookRecommend);
    }
}
