/*
 * Exposes the ten named children of the rank_list_item layout as typed final fields under a
 * ConstraintLayout root: two ImageViews, one YYImageView, five AppCompatTextViews and two plain
 * Views. inflate creates the tree from the layout and passes it to bind, which resolves each id in
 * turn and calls the constructor only when all ten are present. Callers reusing an existing row
 * view can call bind directly. The fields hold the row's own view objects, so changing a field's
 * text or image changes what that row shows.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * Fields map one-to-one onto the constructor parameters, for example ivCover is stored as cover
 * and vDis2 as secondDivider.
 */
public final class RankListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView mark;

    @NonNull
    public final YYImageView tag;

    @NonNull
    public final AppCompatTextView author;

    @NonNull
    public final AppCompatTextView bookInfo;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final AppCompatTextView endBottom;

    @NonNull
    public final AppCompatTextView state;

    /**
     * Typed as plain View, so any view class under v_dis satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    private RankListItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView ivCover,
                                @NonNull ImageView ivMark,
                                @NonNull YYImageView ivTag,
                                @NonNull AppCompatTextView tvAuthor,
                                @NonNull AppCompatTextView tvBookInfo,
                                @NonNull AppCompatTextView tvBookName,
                                @NonNull AppCompatTextView tvEndBottom,
                                @NonNull AppCompatTextView tvState,
                                @NonNull View vDis,
                                @NonNull View vDis2) {
        this.rootView = rootView;
        this.cover = ivCover;
        this.mark = ivMark;
        this.tag = ivTag;
        this.author = tvAuthor;
        this.bookInfo = tvBookInfo;
        this.bookName = tvBookName;
        this.endBottom = tvEndBottom;
        this.state = tvState;
        this.divider = vDis;
        this.secondDivider = vDis2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root is left unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, shapes the root's layout params even though the inflater never
        // attaches. Attachment depends only on attachToParent, and a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.rank_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankListItemBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so if both iv_cover and tv_state were absent, the
            // exception would name iv_cover, the first one checked.
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = rootView.findViewById(id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            YYImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppCompatTextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView tvBookInfo = rootView.findViewById(id);
            if (tvBookInfo == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_end_bottom;
            AppCompatTextView tvEndBottom = rootView.findViewById(id);
            if (tvEndBottom == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.v_dis;
            View vDis = rootView.findViewById(id);
            if (vDis == null) {
                break missingId;
            }

            id = R.id.v_dis2;
            View vDis2 = rootView.findViewById(id);
            if (vDis2 == null) {
                break missingId;
            }

            // The ConstraintLayout cast follows all ten lookups, so a differently typed root
            // passes them and fails only here, with ClassCastException.
            return new RankListItemBinding((ConstraintLayout) rootView, ivCover, ivMark, ivTag, tvAuthor, tvBookInfo, tvBookName, tvEndBottom, tvState, vDis, vDis2);
        }
        // The label and this local String share the name missingId, which Java allows because
        // labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
