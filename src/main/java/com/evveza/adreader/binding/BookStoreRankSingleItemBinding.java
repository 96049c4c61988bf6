/*
 * Ties the child views of one layout, R.layout.fragment_book_store_rkl_item_type_rank_single_1, to
 * typed fields. Both inflate overloads build the view tree and pass its root to bind, and a caller
 * that already has a tree calls bind directly. bind looks up ten child views by ID and only then
 * calls the private constructor, so every object it returns holds all ten. A missing view ends in
 * an exception instead.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankSingleItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView buttonReadBook;

    @NonNull
    public final ImageView authorImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final YYImageView tagImage;

    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final AppCompatTextView bookAuthorText;

    @NonNull
    public final AppCompatTextView bookInfoText;

    @NonNull
    public final AppCompatTextView bookNameText;

    @NonNull
    public final AppCompatTextView bookTypeText;

    private BookStoreRankSingleItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView buttonReadBook,
            @NonNull ImageView authorImage, @NonNull ImageView backgroundImage, @NonNull ImageView coverImage,
            @NonNull YYImageView tagImage, @NonNull RelativeLayout backgroundLayout,
            @NonNull AppCompatTextView bookAuthorText, @NonNull AppCompatTextView bookInfoText,
            @NonNull AppCompatTextView bookNameText, @NonNull AppCompatTextView bookTypeText) {
        this.rootView = rootView;
        this.buttonReadBook = buttonReadBook;
        this.authorImage = authorImage;
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.tagImage = tagImage;
        this.backgroundLayout = backgroundLayout;
        this.bookAuthorText = bookAuthorText;
        this.bookInfoText = bookInfoText;
        this.bookNameText = bookNameText;
        this.bookTypeText = bookTypeText;
    }

    @NonNull
    public static BookStoreRankSingleItemBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so when a nested check fails it still holds the ID
        // that was not found, which the error path after the nesting reads.
        int id;
        id = R.id.button_read_book;
        // The generic findViewById result is cast to the declared type on assignment, so a view
        // with this ID but another class throws ClassCastException rather than reaching the null
        // check.
        AppCompatTextView buttonReadBook = rootView.findViewById(id);
        if (buttonReadBook != null) {
            id = R.id.iv_author;
            ImageView authorImage = rootView.findViewById(id);
            if (authorImage != null) {
                id = R.id.iv_background;
                ImageView backgroundImage = rootView.findViewById(id);
                if (backgroundImage != null) {
                    id = R.id.iv_cover;
                    ImageView coverImage = rootView.findViewById(id);
                    if (coverImage != null) {
                        id = R.id.iv_tag;
                        YYImageView tagImage = rootView.findViewById(id);
                        if (tagImage != null) {
                            id = R.id.rl_bg;
                            RelativeLayout backgroundLayout = rootView.findViewById(id);
                            if (backgroundLayout != null) {
                                id = R.id.tv_book_author;
                                AppCompatTextView bookAuthorText = rootView.findViewById(id);
                                if (bookAuthorText != null) {
                                    id = R.id.tv_book_info;
                                    AppCompatTextView bookInfoText = rootView.findViewById(id);
                                    if (bookInfoText != null) {
                                        id = R.id.tv_book_name;
                                        AppCompatTextView bookNameText = rootView.findViewById(id);
                                        if (bookNameText != null) {
                                            id = R.id.tv_book_type;
                                            AppCompatTextView bookTypeText = rootView.findViewById(id);
                                            if (bookTypeText != null) {
                                                // Reached only when all ten views exist; the cast
                                                // means bind also requires the top view of the tree
                                                // to be a LinearLayout.
                                                return new BookStoreRankSingleItemBinding((LinearLayout) rootView, buttonReadBook,
                                                        authorImage, backgroundImage, coverImage, tagImage, backgroundLayout, bookAuthorText,
                                                        bookInfoText, bookNameText, bookTypeText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_tag is absent, id still holds R.id.iv_tag, getResourceName turns it into
        // a package:type/entry name ending in id/iv_tag, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookStoreRankSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreRankSingleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the new root rather than the
        // parent; the parent, if any, only supplies layout params for the root, and attaching
        // happens below.
        View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, typed as LinearLayout.
        return rootView;
    }
}
