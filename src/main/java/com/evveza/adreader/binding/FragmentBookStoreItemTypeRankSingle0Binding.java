/*
 * Binds the fragment_book_store_item_type_rank_single_0 layout to typed fields. inflate builds the
 * tree, and bind pulls twelve child views by id (cover, tag, author, background and rank images, a
 * RelativeLayout, and name, author, type, info, unit and hot text) and wraps them with the
 * FrameLayout root. Every field is final and set once in the private constructor, so a holder only
 * exists with all twelve views found. Use inflate to create a new tree and bind when a root
 * already exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class FragmentBookStoreItemTypeRankSingle0Binding implements ViewBinding {
    /**
     * The layout's top view, held as a FrameLayout because bind casts the root to that type;
     * getRoot returns it.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView ivAuthor;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivCover;

    /**
     * Typed as YYImageView, so the view under iv_tag must be of that class; the generic
     * findViewById result is cast to it in bind.
     */
    @NonNull
    public final YYImageView ivTag;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final AppCompatTextView tvBookAuthor;

    @NonNull
    public final AppCompatTextView tvBookInfo;

    @NonNull
    public final AppCompatTextView tvBookName;

    /**
     * Looked up as an ImageView, not a text view, under tv_book_rank.
     */
    @NonNull
    public final ImageView tvBookRank;

    @NonNull
    public final AppCompatTextView tvBookType;

    @NonNull
    public final AppCompatTextView tvBookUnit;

    @NonNull
    public final AppCompatTextView tvHot;

    private FragmentBookStoreItemTypeRankSingle0Binding(@NonNull FrameLayout root,
            @NonNull ImageView ivAuthor, @NonNull ImageView ivBackground,
            @NonNull ImageView ivCover, @NonNull YYImageView ivTag, @NonNull RelativeLayout rlBg,
            @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookInfo,
            @NonNull AppCompatTextView tvBookName, @NonNull ImageView tvBookRank,
            @NonNull AppCompatTextView tvBookType, @NonNull AppCompatTextView tvBookUnit,
            @NonNull AppCompatTextView tvHot) {
        this.root = root;
        this.ivAuthor = ivAuthor;
        this.ivBackground = ivBackground;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.rlBg = rlBg;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookInfo = tvBookInfo;
        this.tvBookName = tvBookName;
        this.tvBookRank = tvBookRank;
        this.tvBookType = tvBookType;
        this.tvBookUnit = tvBookUnit;
        this.tvHot = tvHot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankSingle0Binding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankSingle0Binding inflate(@NonNull
            LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachment, when
        // asked for, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreItemTypeRankSingle0Binding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // The twelve lookups run in field order. For example, if iv_cover is absent, id equals
        // R.id.iv_cover when the break fires, the nine later checks are skipped, and the message
        // names iv_cover even if tv_hot is absent too.
        missingId: {
            id = R.id.iv_author;
            ImageView ivAuthor = rootView.findViewById(id);
            if (ivAuthor == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            YYImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = rootView.findViewById(id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_book_author;
            AppCompatTextView tvBookAuthor = rootView.findViewById(id);
            if (tvBookAuthor == null) {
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

            id = R.id.tv_book_rank;
            ImageView tvBookRank = rootView.findViewById(id);
            if (tvBookRank == null) {
                break missingId;
            }

            id = R.id.tv_book_type;
            AppCompatTextView tvBookType = rootView.findViewById(id);
            if (tvBookType == null) {
                break missingId;
            }

            id = R.id.tv_book_unit;
            AppCompatTextView tvBookUnit = rootView.findViewById(id);
            if (tvBookUnit == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            AppCompatTextView tvHot = rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the inflated root is not a FrameLayout.
            return new FragmentBookStoreItemTypeRankSingle0Binding((FrameLayout) rootView, ivAuthor,
                    ivBackground, ivCover, ivTag, rlBg, tvBookAuthor, tvBookInfo, tvBookName,
                    tvBookRank, tvBookType, tvBookUnit, tvHot);
        }
        // getResourceName turns the int id into its package:id/name form so the message is
        // readable, for example ending in id/iv_cover in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
