/*
 * Binds one big-image entry of the book store feed from the fragment_book_store_feed_big_img
 * layout. The entry is a ConstraintLayout root holding a CardView, a cover image, a description,
 * title and tag texts, a nested title ConstraintLayout, a FrameLayout and a constraint Group.
 * inflate builds the tree and delegates to bind. bind resolves the eleven child ids in a fixed
 * order, throws on the first one that is missing, and otherwise passes them to the private
 * constructor. Because of that check, each public field of a built instance refers to a view that
 * exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * View binding for {@code R.layout.fragment_book_store_feed_big_img}.
 */
public final class FragmentBookStoreFeedBigImgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
     * it references in the layout.
     */
    @NonNull
    public final Group bookStoreBigImgGroup;

    @NonNull
    public final FrameLayout bookStoreBigImgPoint;

    @NonNull
    public final AppCompatTextView bookStoreBigImgTag1;

    @NonNull
    public final AppCompatTextView bookStoreBigImgTag2;

    @NonNull
    public final AppCompatTextView bookStoreBigImgTitle;

    @NonNull
    public final AppCompatTextView bookStoreBigImgTitle2;

    /**
     * A nested ConstraintLayout distinct from rootView. bind finds it by id, while the root is
     * obtained by casting.
     */
    @NonNull
    public final ConstraintLayout bookStoreBigImgTitleRoot;

    @NonNull
    public final AppCompatTextView bookStoreBigImgWords;

    @NonNull
    public final ImageView bookStoreFeedBigImgCover;

    @NonNull
    public final AppCompatTextView bookStoreFeedBigImgDes;

    /**
     * Found by id as a child view. It cannot be the root itself, since the root is cast to
     * ConstraintLayout and a CardView is not one.
     */
    @NonNull
    public final CardView bookStoreFeedBigImgRoot;

    /**
     * Private, so bind is the only way to create an instance. Its arguments arrive in the same
     * order as the fields.
     */
    private FragmentBookStoreFeedBigImgBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group bookStoreBigImgGroup,
            @NonNull FrameLayout bookStoreBigImgPoint,
            @NonNull AppCompatTextView bookStoreBigImgTag1,
            @NonNull AppCompatTextView bookStoreBigImgTag2,
            @NonNull AppCompatTextView bookStoreBigImgTitle,
            @NonNull AppCompatTextView bookStoreBigImgTitle2,
            @NonNull ConstraintLayout bookStoreBigImgTitleRoot,
            @NonNull AppCompatTextView bookStoreBigImgWords,
            @NonNull ImageView bookStoreFeedBigImgCover,
            @NonNull AppCompatTextView bookStoreFeedBigImgDes,
            @NonNull CardView bookStoreFeedBigImgRoot) {
        this.rootView = rootView;
        this.bookStoreBigImgGroup = bookStoreBigImgGroup;
        this.bookStoreBigImgPoint = bookStoreBigImgPoint;
        this.bookStoreBigImgTag1 = bookStoreBigImgTag1;
        this.bookStoreBigImgTag2 = bookStoreBigImgTag2;
        this.bookStoreBigImgTitle = bookStoreBigImgTitle;
        this.bookStoreBigImgTitle2 = bookStoreBigImgTitle2;
        this.bookStoreBigImgTitleRoot = bookStoreBigImgTitleRoot;
        this.bookStoreBigImgWords = bookStoreBigImgWords;
        this.bookStoreFeedBigImgCover = bookStoreFeedBigImgCover;
        this.bookStoreFeedBigImgDes = bookStoreFeedBigImgDes;
        this.bookStoreFeedBigImgRoot = bookStoreFeedBigImgRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookStoreFeedBigImgBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreFeedBigImgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. When attachToParent is true, the
        // root is attached through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreFeedBigImgBinding bind(@NonNull View rootView) {
        // Declared before the block so that after a break it still holds the id that was not
        // found.
        int id;
        missingId:
        {
            // Each of the eleven lookups runs in turn, and a null result breaks out with id naming
            // that view. For example, a missing book_store_big_img_words stops the search before
            // the cover, description and card lookups.
            id = R.id.book_store_big_img_group;
            Group bookStoreBigImgGroup = rootView.findViewById(id);
            if (bookStoreBigImgGroup == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_point;
            FrameLayout bookStoreBigImgPoint = rootView.findViewById(id);
            if (bookStoreBigImgPoint == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_tag1;
            AppCompatTextView bookStoreBigImgTag1 = rootView.findViewById(id);
            if (bookStoreBigImgTag1 == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_tag2;
            AppCompatTextView bookStoreBigImgTag2 = rootView.findViewById(id);
            if (bookStoreBigImgTag2 == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_title;
            AppCompatTextView bookStoreBigImgTitle = rootView.findViewById(id);
            if (bookStoreBigImgTitle == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_title2;
            AppCompatTextView bookStoreBigImgTitle2 = rootView.findViewById(id);
            if (bookStoreBigImgTitle2 == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_title_root;
            ConstraintLayout bookStoreBigImgTitleRoot = rootView.findViewById(id);
            if (bookStoreBigImgTitleRoot == null) {
                break missingId;
            }

            id = R.id.book_store_big_img_words;
            AppCompatTextView bookStoreBigImgWords = rootView.findViewById(id);
            if (bookStoreBigImgWords == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_img_cover;
            ImageView bookStoreFeedBigImgCover = rootView.findViewById(id);
            if (bookStoreFeedBigImgCover == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_img_des;
            AppCompatTextView bookStoreFeedBigImgDes = rootView.findViewById(id);
            if (bookStoreFeedBigImgDes == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_img_root;
            CardView bookStoreFeedBigImgRoot = rootView.findViewById(id);
            if (bookStoreFeedBigImgRoot == null) {
                break missingId;
            }

            // The root is cast, so a layout whose top element is not a ConstraintLayout throws
            // ClassCastException here.
            return new FragmentBookStoreFeedBigImgBinding((ConstraintLayout) rootView,
                    bookStoreBigImgGroup, bookStoreBigImgPoint, bookStoreBigImgTag1,
                    bookStoreBigImgTag2, bookStoreBigImgTitle, bookStoreBigImgTitle2,
                    bookStoreBigImgTitleRoot, bookStoreBigImgWords, bookStoreFeedBigImgCover,
                    bookStoreFeedBigImgDes, bookStoreFeedBigImgRoot);
        }
        // Turns the failing int id into its resource name for the message. If the id is not known
        // to the resources, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
