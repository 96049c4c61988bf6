/*
 * Collects the sixteen named children of the layout_ts_bs_single layout, under a ConstraintLayout
 * root, into public final fields: two ImageViews, a CardView, two RelativeLayouts and eleven
 * AppCompatTextViews. inflate builds the tree from that layout and passes it to bind. bind
 * resolves the ids in a fixed order from iv_bottom to tv_shelf, and calls the constructor only
 * after every lookup returns a view. The binding holds the live views, so callers can set text and
 * images through these fields without searching the tree again.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class TsBsSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottom;

    /**
     * Here the id iv_cover is bound as a CardView, while coverImg is the ImageView. A layout that
     * puts a plain ImageView under iv_cover would fail in bind with ClassCastException.
     */
    @NonNull
    public final CardView cover;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final RelativeLayout bookLayout;

    @NonNull
    public final RelativeLayout shelfLayout;

    @NonNull
    public final AppCompatTextView classify;

    @NonNull
    public final AppCompatTextView detail;

    /**
     * mark0 to mark3 come from four separate lookups of tv_mark0 through tv_mark3, and all four
     * must exist; none is optional.
     */
    @NonNull
    public final AppCompatTextView mark0;

    @NonNull
    public final AppCompatTextView mark1;

    @NonNull
    public final AppCompatTextView mark2;

    @NonNull
    public final AppCompatTextView mark3;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView read;

    @NonNull
    public final AppCompatTextView readBook;

    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final AppCompatTextView shelf;

    /**
     * Parameter order must match the argument order in bind's final call. Eleven parameters share
     * the AppCompatTextView type, so a swap would still compile.
     */
    private TsBsSingleBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView ivBottom,
                              @NonNull CardView ivCover,
                              @NonNull ImageView ivCoverImg,
                              @NonNull RelativeLayout rlBook,
                              @NonNull RelativeLayout rlShelf,
                              @NonNull AppCompatTextView tvClassify,
                              @NonNull AppCompatTextView tvDetail,
                              @NonNull AppCompatTextView tvMark0,
                              @NonNull AppCompatTextView tvMark1,
                              @NonNull AppCompatTextView tvMark2,
                              @NonNull AppCompatTextView tvMark3,
                              @NonNull AppCompatTextView tvName,
                              @NonNull AppCompatTextView tvRead,
                              @NonNull AppCompatTextView tvReadBook,
                              @NonNull AppCompatTextView tvScore,
                              @NonNull AppCompatTextView tvShelf) {
        this.rootView = rootView;
        this.bottom = ivBottom;
        this.cover = ivCover;
        this.coverImg = ivCoverImg;
        this.bookLayout = rlBook;
        this.shelfLayout = rlShelf;
        this.classify = tvClassify;
        this.detail = tvDetail;
        this.mark0 = tvMark0;
        this.mark1 = tvMark1;
        this.mark2 = tvMark2;
        this.mark3 = tvMark3;
        this.name = tvName;
        this.read = tvRead;
        this.readBook = tvReadBook;
        this.score = tvScore;
        this.shelf = tvShelf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TsBsSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsBsSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it
        // without attaching. addView below attaches only when attachToParent is true, and then a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_ts_bs_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsBsSingleBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            // Each step stores the id before the lookup, so breaking out at, say, tv_read leaves
            // id equal to R.id.tv_read for the message below.
            id = R.id.iv_bottom;
            ImageView ivBottom = rootView.findViewById(id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            // The generic findViewById result is cast to the variable's type, CardView here, so
            // this id must name a CardView or a subclass of it.
            CardView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_img;
            ImageView ivCoverImg = rootView.findViewById(id);
            if (ivCoverImg == null) {
                break missingId;
            }

            id = R.id.rl_book;
            RelativeLayout rlBook = rootView.findViewById(id);
            if (rlBook == null) {
                break missingId;
            }

            id = R.id.rl_shelf;
            // rl_shelf and tv_shelf are distinct ids, looked up separately and stored as
            // shelfLayout and shelf.
            RelativeLayout rlShelf = rootView.findViewById(id);
            if (rlShelf == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            AppCompatTextView tvClassify = rootView.findViewById(id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_mark0;
            AppCompatTextView tvMark0 = rootView.findViewById(id);
            if (tvMark0 == null) {
                break missingId;
            }

            id = R.id.tv_mark1;
            AppCompatTextView tvMark1 = rootView.findViewById(id);
            if (tvMark1 == null) {
                break missingId;
            }

            id = R.id.tv_mark2;
            AppCompatTextView tvMark2 = rootView.findViewById(id);
            if (tvMark2 == null) {
                break missingId;
            }

            id = R.id.tv_mark3;
            AppCompatTextView tvMark3 = rootView.findViewById(id);
            if (tvMark3 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            AppCompatTextView tvRead = rootView.findViewById(id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_read_book;
            AppCompatTextView tvReadBook = rootView.findViewById(id);
            if (tvReadBook == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_shelf;
            AppCompatTextView tvShelf = rootView.findViewById(id);
            if (tvShelf == null) {
                break missingId;
            }

            // Seventeen arguments, root first, in the same order as the constructor parameters.
            // The root cast happens only here, after all sixteen lookups.
            return new TsBsSingleBinding((ConstraintLayout) rootView, ivBottom, ivCover, ivCoverImg, rlBook, rlShelf, tvClassify, tvDetail, tvMark0, tvMark1, tvMark2, tvMark3, tvName, tvRead, tvReadBook, tvScore, tvShelf);
        }
        // Only the first missing view in lookup order is named, so with tv_detail and tv_shelf
        // both absent the message names tv_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
