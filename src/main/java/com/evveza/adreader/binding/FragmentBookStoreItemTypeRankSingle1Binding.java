/*
 * Gives typed access to the views of one rank book entry, the
 * fragment_book_store_item_type_rank_single_1 layout, whose root is a ConstraintLayout. inflate
 * creates the tree and passes it to bind. bind checks seven child IDs in order, reuses the root
 * itself as bgLayout, and builds the holder only when all seven are found; otherwise it throws
 * naming the first absent ID. Because the root fills two roles, getRoot() and bgLayout refer to
 * one object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class FragmentBookStoreItemTypeRankSingle1Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView readBookButton;

    @androidx.annotation.NonNull
    public final ImageView background;

    @androidx.annotation.NonNull
    public final ImageView cover;

    @androidx.annotation.NonNull
    public final YYImageView tagIcon;

    /**
     * Holds the same object as rootView, so a background or click listener set through bgLayout
     * applies to the whole item returned by getRoot().
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout bgLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView authorText;

    @androidx.annotation.NonNull
    public final AppCompatTextView infoText;

    @androidx.annotation.NonNull
    public final AppCompatTextView nameText;

    /**
     * Several parameters share a type: four are AppCompatTextView, two are ImageView and two are
     * ConstraintLayout. Swapping two of them in bind's constructor call would still compile and
     * silently bind the wrong views, so argument order must follow this signature.
     */
    private FragmentBookStoreItemTypeRankSingle1Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                                        @androidx.annotation.NonNull AppCompatTextView buttonReadBook,
                                                        @androidx.annotation.NonNull ImageView ivBackground,
                                                        @androidx.annotation.NonNull ImageView ivCover,
                                                        @androidx.annotation.NonNull YYImageView ivTag,
                                                        @androidx.annotation.NonNull ConstraintLayout rlBg,
                                                        @androidx.annotation.NonNull AppCompatTextView tvBookAuthor,
                                                        @androidx.annotation.NonNull AppCompatTextView tvBookInfo,
                                                        @androidx.annotation.NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.readBookButton = buttonReadBook;
        this.background = ivBackground;
        this.cover = ivCover;
        this.tagIcon = ivTag;
        this.bgLayout = rlBg;
        this.authorText = tvBookAuthor;
        this.infoText = tvBookInfo;
        this.nameText = tvBookName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankSingle1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller is responsible for adding
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankSingle1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated without attaching and then added by addView. This keeps the
        // return value as the inflated view, and it requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeRankSingle1Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// Labeled block: every failed lookup breaks here with id holding the failing ID, and only a
// successful run reaches the return inside.
missingId:
        {
            id = R.id.button_read_book;
            AppCompatTextView readBookButton = (AppCompatTextView) rootView.findViewById(id);
            if (readBookButton == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView background = (ImageView) rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView cover = (ImageView) rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            // The view at iv_tag must be a YYImageView or a subclass; any other type throws
            // ClassCastException instead of reaching the missing-view path.
            YYImageView tagIcon = (YYImageView) rootView.findViewById(id);
            if (tagIcon == null) {
                break missingId;
            }

            // The root layout itself serves as the background layout.
            ConstraintLayout bgLayout = (ConstraintLayout) rootView;

            // bgLayout needed no lookup, so id still holds the iv_tag value until this assignment.
            // The next check that fails reports its own ID, not iv_tag's.
            id = R.id.tv_book_author;
            AppCompatTextView authorText = (AppCompatTextView) rootView.findViewById(id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView infoText = (AppCompatTextView) rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as bgLayout, after both casts to
            // ConstraintLayout have succeeded.
            return new FragmentBookStoreItemTypeRankSingle1Binding((ConstraintLayout) rootView, readBookButton,
                    background, cover, tagIcon, bgLayout, authorText, infoText, nameText);
        }
        // The integer in id becomes a readable resource name, so a missing tv_book_info view is
        // reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
