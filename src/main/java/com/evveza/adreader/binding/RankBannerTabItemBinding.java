/*
 * Binds the layout_rank_banner_tab_l_item layout. The root is a ConstraintLayout with a
 * BookCoverWithTagView cover, an AppCompatImageView rank image, four text views (book name,
 * classify, num and words num) and a divider view. inflate builds the tree and passes it to bind.
 * bind looks up each child in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it. The private constructor stores only views already confirmed
 * non-null, and the fields never change afterwards.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.BookCoverWithTagView;

public final class RankBannerTabItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final BookCoverWithTagView bookCover;

    @androidx.annotation.NonNull
    public final AppCompatImageView rankNumIv;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvClassify;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvWordsNum;

    @androidx.annotation.NonNull
    public final View vLine;

    /**
     * Private, so instances come only from bind, which has rejected every null view before this
     * runs.
     */
    private RankBannerTabItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull BookCoverWithTagView bookCover,
            @androidx.annotation.NonNull AppCompatImageView rankNumIv,
            @androidx.annotation.NonNull AppCompatTextView tvBookName,
            @androidx.annotation.NonNull AppCompatTextView tvClassify,
            @androidx.annotation.NonNull AppCompatTextView tvNum,
            @androidx.annotation.NonNull AppCompatTextView tvWordsNum, @androidx.annotation.NonNull View vLine) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.rankNumIv = rankNumIv;
        this.tvBookName = tvBookName;
        this.tvClassify = tvClassify;
        this.tvNum = tvNum;
        this.tvWordsNum = tvWordsNum;
        this.vLine = vLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RankBannerTabItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RankBannerTabItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so layout parameters match parent. The
        // optional add below needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_rank_banner_tab_l_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RankBannerTabItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // On the first missing view, break out and report its resource name.
        int id;
        missingId: {
            // findViewById's generic result is cast at this assignment. A view of another class
            // under book_cover therefore throws ClassCastException here instead of leaving the
            // block. The same applies to each typed lookup below.
            id = R.id.book_cover;
            BookCoverWithTagView bookCover = rootView.findViewById(id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.rank_num_iv;
            AppCompatImageView rankNumIv = rootView.findViewById(id);
            if (rankNumIv == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            AppCompatTextView tvClassify = rootView.findViewById(id);
            if (tvClassify == null) {
                break missingId;
            }

            // If tv_classify is found but tv_num is not, id holds R.id.tv_num at the break. The
            // thrown message then names tv_num, and later IDs are never checked.
            id = R.id.tv_num;
            AppCompatTextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_words_num;
            AppCompatTextView tvWordsNum = rootView.findViewById(id);
            if (tvWordsNum == null) {
                break missingId;
            }

            // Typed as plain View, so any view class with this ID satisfies the lookup.
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all seven children were found.
            return new RankBannerTabItemBinding((ConstraintLayout) rootView, bookCover, rankNumIv,
                    tvBookName, tvClassify, tvNum, tvWordsNum, vLine);
        }
        // getResourceName gives the package:type/entry name of the ID held at the break, so the
        // message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
