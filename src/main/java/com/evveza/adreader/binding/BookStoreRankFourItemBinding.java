/*
 * Holds direct references to twenty child views of one item view whose root is a LinearLayout. The
 * children form four slots (left, midl, midr, right) of five views each: a LinearLayout container,
 * a cover ImageView, two AppCompatTextViews (des and name) and a YYImageView tag. Callers either
 * inflate the item layout through an inflate overload or pass an already-built view to bind, and
 * both routes end in bind. bind looks each child up once, so later code reads the public fields
 * instead of searching the view tree again. An instance exists only after every lookup has
 * succeeded, so no field is ever null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * All fields are final and set once in the private constructor, so the references never change for
 * the life of an instance.
 */
public final class BookStoreRankFourItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Not found by id: it is the same object passed to bind, cast to LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout root;
    /**
     * First field of the left slot; the midl, midr and right groups below repeat the same five
     * view types, each with its own ids.
     */
    @androidx.annotation.NonNull
    public final LinearLayout bookLeftContainer;
    @androidx.annotation.NonNull
    public final ImageView bookLeftCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookLeftDes;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookLeftName;
    @androidx.annotation.NonNull
    public final YYImageView bookLeftTag;
    @androidx.annotation.NonNull
    public final LinearLayout bookMidlContainer;
    @androidx.annotation.NonNull
    public final ImageView bookMidlCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookMidlDes;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookMidlName;
    @androidx.annotation.NonNull
    public final YYImageView bookMidlTag;
    @androidx.annotation.NonNull
    public final LinearLayout bookMidrContainer;
    @androidx.annotation.NonNull
    public final ImageView bookMidrCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookMidrDes;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookMidrName;
    @androidx.annotation.NonNull
    public final YYImageView bookMidrTag;
    @androidx.annotation.NonNull
    public final LinearLayout bookRightContainer;
    @androidx.annotation.NonNull
    public final ImageView bookRightCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookRightDes;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookRightName;
    @androidx.annotation.NonNull
    public final YYImageView bookRightTag;

    /**
     * Private, so bind is the only way to create an instance and every argument has already passed
     * a null check; the constructor itself only stores references.
     */
    private BookStoreRankFourItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout bookLeftContainer, @androidx.annotation.NonNull ImageView bookLeftCover,
            @androidx.annotation.NonNull AppCompatTextView bookLeftDes, @androidx.annotation.NonNull AppCompatTextView bookLeftName,
            @androidx.annotation.NonNull YYImageView bookLeftTag, @androidx.annotation.NonNull LinearLayout bookMidlContainer,
            @androidx.annotation.NonNull ImageView bookMidlCover, @androidx.annotation.NonNull AppCompatTextView bookMidlDes,
            @androidx.annotation.NonNull AppCompatTextView bookMidlName, @androidx.annotation.NonNull YYImageView bookMidlTag,
            @androidx.annotation.NonNull LinearLayout bookMidrContainer, @androidx.annotation.NonNull ImageView bookMidrCover,
            @androidx.annotation.NonNull AppCompatTextView bookMidrDes, @androidx.annotation.NonNull AppCompatTextView bookMidrName,
            @androidx.annotation.NonNull YYImageView bookMidrTag, @androidx.annotation.NonNull LinearLayout bookRightContainer,
            @androidx.annotation.NonNull ImageView bookRightCover, @androidx.annotation.NonNull AppCompatTextView bookRightDes,
            @androidx.annotation.NonNull AppCompatTextView bookRightName, @androidx.annotation.NonNull YYImageView bookRightTag) {
        this.root = rootView;
        this.bookLeftContainer = bookLeftContainer;
        this.bookLeftCover = bookLeftCover;
        this.bookLeftDes = bookLeftDes;
        this.bookLeftName = bookLeftName;
        this.bookLeftTag = bookLeftTag;
        this.bookMidlContainer = bookMidlContainer;
        this.bookMidlCover = bookMidlCover;
        this.bookMidlDes = bookMidlDes;
        this.bookMidlName = bookMidlName;
        this.bookMidlTag = bookMidlTag;
        this.bookMidrContainer = bookMidrContainer;
        this.bookMidrCover = bookMidrCover;
        this.bookMidrDes = bookMidrDes;
        this.bookMidrName = bookMidrName;
        this.bookMidrTag = bookMidrTag;
        this.bookRightContainer = bookRightContainer;
        this.bookRightCover = bookRightCover;
        this.bookRightDes = bookRightDes;
        this.bookRightName = bookRightName;
        this.bookRightTag = bookRightTag;
    }

    /**
     * Returns the stored root without any lookup or cast.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * findViewById checks rootView itself as well as its descendants, so the ids may sit at any
     * depth under it. rootView must be a LinearLayout, because it is cast only after all lookups
     * succeed. A root of another type therefore raises ClassCastException, not the missing-view
     * error.
     */
    @androidx.annotation.NonNull
    public static BookStoreRankFourItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it still names the view
        // that was not found.
        int id;
        // The first required child view that is missing aborts binding and is reported by name.
        missingId: {
            // The order of lookups decides which id is reported. If both book_left_cover and
            // book_right_tag are absent, the search stops at book_left_cover and the right slot is
            // never checked.
            id = R.id.book_left_container;
            LinearLayout bookLeftContainer = rootView.findViewById(id);
            if (bookLeftContainer == null) {
                break missingId;
            }
            id = R.id.book_left_cover;
            ImageView bookLeftCover = rootView.findViewById(id);
            if (bookLeftCover == null) {
                break missingId;
            }
            id = R.id.book_left_des;
            AppCompatTextView bookLeftDes = rootView.findViewById(id);
            if (bookLeftDes == null) {
                break missingId;
            }
            id = R.id.book_left_name;
            AppCompatTextView bookLeftName = rootView.findViewById(id);
            if (bookLeftName == null) {
                break missingId;
            }
            id = R.id.book_left_tag;
            YYImageView bookLeftTag = rootView.findViewById(id);
            if (bookLeftTag == null) {
                break missingId;
            }
            id = R.id.book_midl_container;
            LinearLayout bookMidlContainer = rootView.findViewById(id);
            if (bookMidlContainer == null) {
                break missingId;
            }
            id = R.id.book_midl_cover;
            ImageView bookMidlCover = rootView.findViewById(id);
            if (bookMidlCover == null) {
                break missingId;
            }
            id = R.id.book_midl_des;
            AppCompatTextView bookMidlDes = rootView.findViewById(id);
            if (bookMidlDes == null) {
                break missingId;
            }
            id = R.id.book_midl_name;
            AppCompatTextView bookMidlName = rootView.findViewById(id);
            if (bookMidlName == null) {
                break missingId;
            }
            id = R.id.book_midl_tag;
            YYImageView bookMidlTag = rootView.findViewById(id);
            if (bookMidlTag == null) {
                break missingId;
            }
            id = R.id.book_midr_container;
            LinearLayout bookMidrContainer = rootView.findViewById(id);
            if (bookMidrContainer == null) {
                break missingId;
            }
            id = R.id.book_midr_cover;
            ImageView bookMidrCover = rootView.findViewById(id);
            if (bookMidrCover == null) {
                break missingId;
            }
            id = R.id.book_midr_des;
            AppCompatTextView bookMidrDes = rootView.findViewById(id);
            if (bookMidrDes == null) {
                break missingId;
            }
            id = R.id.book_midr_name;
            AppCompatTextView bookMidrName = rootView.findViewById(id);
            if (bookMidrName == null) {
                break missingId;
            }
            id = R.id.book_midr_tag;
            YYImageView bookMidrTag = rootView.findViewById(id);
            if (bookMidrTag == null) {
                break missingId;
            }
            id = R.id.book_right_container;
            LinearLayout bookRightContainer = rootView.findViewById(id);
            if (bookRightContainer == null) {
                break missingId;
            }
            id = R.id.book_right_cover;
            ImageView bookRightCover = rootView.findViewById(id);
            if (bookRightCover == null) {
                break missingId;
            }
            id = R.id.book_right_des;
            AppCompatTextView bookRightDes = rootView.findViewById(id);
            if (bookRightDes == null) {
                break missingId;
            }
            id = R.id.book_right_name;
            AppCompatTextView bookRightName = rootView.findViewById(id);
            if (bookRightName == null) {
                break missingId;
            }
            id = R.id.book_right_tag;
            YYImageView bookRightTag = rootView.findViewById(id);
            if (bookRightTag == null) {
                break missingId;
            }
            // Reached only when all twenty lookups returned non-null, so every NonNull constructor
            // parameter is satisfied.
            return new BookStoreRankFourItemBinding((LinearLayout) rootView, bookLeftContainer, bookLeftCover, bookLeftDes, bookLeftName, bookLeftTag, bookMidlContainer, bookMidlCover, bookMidlDes, bookMidlName, bookMidlTag, bookMidrContainer, bookMidrCover, bookMidrDes, bookMidrName, bookMidrTag, bookRightContainer, bookRightCover, bookRightDes, bookRightName, bookRightTag);
        }
        // Reached only through a break, so id is the absent view. getResourceName turns the
        // integer into package:id/name form; for example, the message ends in id/book_midr_name
        // when that text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes no parent, so the inflater has no container from which to build LayoutParams for the
     * item's root.
     */
    @androidx.annotation.NonNull
    public static BookStoreRankFourItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull
    public static BookStoreRankFourItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater can size the root for parent but
        // still returns the inflated root. If attachToRoot were true, inflate would return parent,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_four, parent, false);
        // The view is added before bind runs, so a missing child still throws, but only after the
        // view is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
