/*
 * Gives typed access to the ten child views of the item_hot_search_rank layout under a
 * ConstraintLayout root, covering cover image, name, description, rank icon and number, classify
 * and state labels with their divider lines, and word count. inflate creates the tree and passes
 * it to bind. bind looks each ID up in alphabetical order and builds the holder only when all ten
 * are found. The fields are renamed from the bind locals, which follow the layout IDs, so the
 * constructor's argument order defines the mapping.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemHotSearchRankBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookDescText;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookNameText;

    @androidx.annotation.NonNull
    public final ImageFilterView bookPicture;

    @androidx.annotation.NonNull
    public final View classifyLine;

    @androidx.annotation.NonNull
    public final AppCompatTextView classifyText;

    /**
     * rankNumIcon and rankNumText are separate views found under different IDs. Each must exist in
     * the layout, even if only one is visible at a time.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView rankNumIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankNumText;

    @androidx.annotation.NonNull
    public final View stateLine;

    @androidx.annotation.NonNull
    public final AppCompatTextView stateText;

    @androidx.annotation.NonNull
    public final AppCompatTextView wordsNumText;

    /**
     * Six of the ten child parameters are AppCompatTextView and two are plain View. A swapped
     * argument of the same type in bind would still compile and put the wrong view in a field, so
     * the call must keep this exact order.
     */
    private ItemHotSearchRankBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView bookDesTv, @androidx.annotation.NonNull AppCompatTextView bookNameTv, @androidx.annotation.NonNull ImageFilterView bookPicIv, @androidx.annotation.NonNull View classifyLine, @androidx.annotation.NonNull AppCompatTextView classifyOrTagTv, @androidx.annotation.NonNull AppCompatImageView rankNumIv, @androidx.annotation.NonNull AppCompatTextView rankNumTv, @androidx.annotation.NonNull View stateLine, @androidx.annotation.NonNull AppCompatTextView stateTv, @androidx.annotation.NonNull AppCompatTextView wordsNumTv) {
        this.rootView = rootView;
        this.bookDescText = bookDesTv;
        this.bookNameText = bookNameTv;
        this.bookPicture = bookPicIv;
        this.classifyLine = classifyLine;
        this.classifyText = classifyOrTagTv;
        this.rankNumIcon = rankNumIv;
        this.rankNumText = rankNumTv;
        this.stateLine = stateLine;
        this.stateText = stateTv;
        this.wordsNumText = wordsNumTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemHotSearchRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds getRoot() to a list or
        // container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHotSearchRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and then added by addView, so the returned root
        // is always the inflated view. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHotSearchRankBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// Each check below breaks out of this block on null with id naming the failed lookup. Only when
// all ten succeed does the return inside run.
missingId:
        {
            id = R.id.book_des_tv;
            AppCompatTextView bookDesTv = (AppCompatTextView) rootView.findViewById(id);
            if (bookDesTv == null) {
                break missingId;
            }

            id = R.id.book_name_tv;
            AppCompatTextView bookNameTv = (AppCompatTextView) rootView.findViewById(id);
            if (bookNameTv == null) {
                break missingId;
            }

            id = R.id.book_pic_iv;
            // The view at book_pic_iv must be an ImageFilterView or a subclass; another type
            // throws ClassCastException instead of the missing-view exception.
            ImageFilterView bookPicIv = (ImageFilterView) rootView.findViewById(id);
            if (bookPicIv == null) {
                break missingId;
            }

            id = R.id.classify_line;
            // The divider lines are fetched as plain View without a cast, so any widget type with
            // this ID is accepted.
            View classifyLine = rootView.findViewById(id);
            if (classifyLine == null) {
                break missingId;
            }

            id = R.id.classify_or_tag_tv;
            AppCompatTextView classifyOrTagTv = (AppCompatTextView) rootView.findViewById(id);
            if (classifyOrTagTv == null) {
                break missingId;
            }

            id = R.id.rank_num_iv;
            AppCompatImageView rankNumIv = (AppCompatImageView) rootView.findViewById(id);
            if (rankNumIv == null) {
                break missingId;
            }

            id = R.id.rank_num_tv;
            AppCompatTextView rankNumTv = (AppCompatTextView) rootView.findViewById(id);
            if (rankNumTv == null) {
                break missingId;
            }

            id = R.id.state_line;
            View stateLine = rootView.findViewById(id);
            if (stateLine == null) {
                break missingId;
            }

            id = R.id.state_tv;
            AppCompatTextView stateTv = (AppCompatTextView) rootView.findViewById(id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.words_num_tv;
            AppCompatTextView wordsNumTv = (AppCompatTextView) rootView.findViewById(id);
            if (wordsNumTv == null) {
                break missingId;
            }

            // Arguments follow the constructor order; rootView is cast to ConstraintLayout and
            // throws ClassCastException if the layout root is another type.
            return new ItemHotSearchRankBinding((ConstraintLayout) rootView, bookDesTv, bookNameTv, bookPicIv,
                    classifyLine, classifyOrTagTv, rankNumIv, rankNumTv, stateLine, stateTv, wordsNumTv);
        }
        // getResourceName converts the failing integer ID into its full name for the exception. If
        // several views are missing, only the first in lookup order, starting from book_des_tv, is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
