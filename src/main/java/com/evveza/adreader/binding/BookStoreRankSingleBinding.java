/*
 * Holds the ten required views of the fragment_book_store_rkl_item_type_rank_single_2 layout,
 * whose top view is a LinearLayout, as public final fields. bind looks each view up in a fixed
 * order and builds an instance only when all ten are found; the inflate overloads create the tree
 * first and then call bind. Once built, an instance never changes and every field is non-null, so
 * callers can use the views without checks.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankSingleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView ivAuthor;
    @androidx.annotation.NonNull
    public final ImageView ivBackground;
    @androidx.annotation.NonNull
    public final ImageView ivCover;
    @androidx.annotation.NonNull
    public final YYImageView ivTag;
    @androidx.annotation.NonNull
    public final RelativeLayout rlBg;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAuthor;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookInfo;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookType;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvHot;

    private BookStoreRankSingleBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                       @androidx.annotation.NonNull ImageView ivAuthor,
                                       @androidx.annotation.NonNull ImageView ivBackground,
                                       @androidx.annotation.NonNull ImageView ivCover,
                                       @androidx.annotation.NonNull YYImageView ivTag,
                                       @androidx.annotation.NonNull RelativeLayout rlBg,
                                       @androidx.annotation.NonNull AppCompatTextView tvBookAuthor,
                                       @androidx.annotation.NonNull AppCompatTextView tvBookInfo,
                                       @androidx.annotation.NonNull AppCompatTextView tvBookName,
                                       @androidx.annotation.NonNull AppCompatTextView tvBookType,
                                       @androidx.annotation.NonNull AppCompatTextView tvHot) {
        this.rootView = rootView;
        this.ivAuthor = ivAuthor;
        this.ivBackground = ivBackground;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.rlBg = rlBg;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookInfo = tvBookInfo;
        this.tvBookName = tvBookName;
        this.tvBookType = tvBookType;
        this.tvHot = tvHot;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, typed as LinearLayout rather than
        // View.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreRankSingleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false for attachToRoot keeps the returned view as the layout's top view instead of
     * parent; attaching is done by hand below, so the same root reaches bind either way.
     */
    @androidx.annotation.NonNull
    public static BookStoreRankSingleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                     @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_2, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookStoreRankSingleBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the ID that was not found.
        int id;
        // The labeled block lets any failed lookup skip the return and fall through to the single
        // throw after it; the label and the local String below may share a name because labels
        // live in their own namespace.
        missingId:
        {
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
            // Assigning the result to YYImageView throws ClassCastException if the view with this
            // ID has another class.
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

            id = R.id.tv_book_type;
            AppCompatTextView tvBookType = rootView.findViewById(id);
            if (tvBookType == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            AppCompatTextView tvHot = rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; rootView must be a LinearLayout or the
            // cast throws ClassCastException.
            return new BookStoreRankSingleBinding((LinearLayout) rootView, ivAuthor, ivBackground, ivCover, ivTag, rlBg, tvBookAuthor, tvBookInfo, tvBookName, tvBookType, tvHot);
        }
        // Example: if iv_author, iv_background and iv_cover are found but iv_tag is not, id equals
        // R.id.iv_tag here, and the message ends with the full resource name of iv_tag in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
