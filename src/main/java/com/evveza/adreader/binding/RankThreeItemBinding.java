/*
 * Binds the twelve child views of the layout fragment_book_store_item_type_rank_three under a
 * LinearLayout root. Each of a left, centre and right slot has a LinearLayout container, an
 * ImageView cover, a YYImageView tag and a text view for a name. inflate builds that tree and
 * hands its root to bind, which looks up each id in turn and constructs the binding only if all
 * are found; the first missing id is named in a NullPointerException. The three slots are bound as
 * independent fields, so code that fills them must address each slot separately.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * Instances come only from bind or inflate, because the constructor is private; all fields are
 * final references into the bound tree.
 */
public final class RankThreeItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout bookCenterContainer;

    @androidx.annotation.NonNull
    public final ImageView bookCenterCover;

    @androidx.annotation.NonNull
    public final LinearLayout bookLeftContainer;

    @androidx.annotation.NonNull
    public final ImageView bookLeftCover;

    @androidx.annotation.NonNull
    public final LinearLayout bookRightContainer;

    @androidx.annotation.NonNull
    public final ImageView bookRightCover;

    /**
     * YYImageView is looked up like any other view; if the view under rank_center_tag is of
     * another class, the assignment from findViewById fails with a ClassCastException rather than
     * giving a null result.
     */
    @androidx.annotation.NonNull
    public final YYImageView rankCenterTag;

    @androidx.annotation.NonNull
    public final YYImageView rankLeftTag;

    @androidx.annotation.NonNull
    public final YYImageView rankRightTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvCenterBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvLeftBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRightBookName;

    private RankThreeItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout bookCenterContainer,
            @androidx.annotation.NonNull ImageView bookCenterCover,
            @androidx.annotation.NonNull LinearLayout bookLeftContainer,
            @androidx.annotation.NonNull ImageView bookLeftCover,
            @androidx.annotation.NonNull LinearLayout bookRightContainer,
            @androidx.annotation.NonNull ImageView bookRightCover,
            @androidx.annotation.NonNull YYImageView rankCenterTag,
            @androidx.annotation.NonNull YYImageView rankLeftTag,
            @androidx.annotation.NonNull YYImageView rankRightTag,
            @androidx.annotation.NonNull AppCompatTextView tvCenterBookName,
            @androidx.annotation.NonNull AppCompatTextView tvLeftBookName,
            @androidx.annotation.NonNull AppCompatTextView tvRightBookName) {
        this.rootView = rootView;
        this.bookCenterContainer = bookCenterContainer;
        this.bookCenterCover = bookCenterCover;
        this.bookLeftContainer = bookLeftContainer;
        this.bookLeftCover = bookLeftCover;
        this.bookRightContainer = bookRightContainer;
        this.bookRightCover = bookRightCover;
        this.rankCenterTag = rankCenterTag;
        this.rankLeftTag = rankLeftTag;
        this.rankRightTag = rankRightTag;
        this.tvCenterBookName = tvCenterBookName;
        this.tvLeftBookName = tvLeftBookName;
        this.tvRightBookName = tvRightBookName;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order: containers and covers in pairs for centre, left and right, then
     * the three tags, then the three names. findViewById matches the root or any descendant and
     * returns the first hit, so a duplicated id binds the first view found.
     */
    @androidx.annotation.NonNull
    public static RankThreeItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // For example, if every container and cover resolves but rank_left_tag does not, the break
        // after that lookup leaves id equal to R.id.rank_left_tag, and rank_right_tag and all
        // three name views are skipped.
        missingId: {
            id = R.id.book_center_container;
            LinearLayout bookCenterContainer = rootView.findViewById(id);
            if (bookCenterContainer == null) {
                break missingId;
            }

            id = R.id.book_center_cover;
            ImageView bookCenterCover = rootView.findViewById(id);
            if (bookCenterCover == null) {
                break missingId;
            }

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

            id = R.id.rank_center_tag;
            YYImageView rankCenterTag = rootView.findViewById(id);
            if (rankCenterTag == null) {
                break missingId;
            }

            id = R.id.rank_left_tag;
            YYImageView rankLeftTag = rootView.findViewById(id);
            if (rankLeftTag == null) {
                break missingId;
            }

            id = R.id.rank_right_tag;
            YYImageView rankRightTag = rootView.findViewById(id);
            if (rankRightTag == null) {
                break missingId;
            }

            id = R.id.tv_center_book_name;
            AppCompatTextView tvCenterBookName = rootView.findViewById(id);
            if (tvCenterBookName == null) {
                break missingId;
            }

            id = R.id.tv_left_book_name;
            AppCompatTextView tvLeftBookName = rootView.findViewById(id);
            if (tvLeftBookName == null) {
                break missingId;
            }

            id = R.id.tv_right_book_name;
            AppCompatTextView tvRightBookName = rootView.findViewById(id);
            if (tvRightBookName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views; the cast requires the root
            // itself to be a LinearLayout.
            return new RankThreeItemBinding((LinearLayout) rootView, bookCenterContainer,
                    bookCenterCover, bookLeftContainer, bookLeftCover, bookRightContainer,
                    bookRightCover, rankCenterTag, rankLeftTag, rankRightTag, tvCenterBookName,
                    tvLeftBookName, tvRightBookName);
        }
        // Only reached through a break, so id names the missing view; getResourceName expands it
        // to the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the root gets no layout params from a parent and is returned
     * detached.
     */
    @androidx.annotation.NonNull
    public static RankThreeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, the call to parent.addView fails with a
     * NullPointerException.
     */
    @androidx.annotation.NonNull
    public static RankThreeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout root instead of
        // parent, which bind needs for its cast, while still using parent for layout params.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
