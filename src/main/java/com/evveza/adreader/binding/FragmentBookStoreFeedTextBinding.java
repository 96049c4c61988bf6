/*
 * Binds the fragment_book_store_feed_text layout to typed fields. inflate builds the tree from
 * that layout and hands its root to bind, which looks up one background ImageView and three
 * AppCompatTextViews by id and stores them with the root in an immutable holder. Callers then use
 * the public fields instead of repeated findViewById calls, and getRoot returns the
 * ConstraintLayout the tree was inflated into. bind can also be called on a root inflated
 * elsewhere, as long as that tree holds all four ids.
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

public final class FragmentBookStoreFeedTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bookstoreFeedTextBgImg;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextBookName;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextBtn;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextContent;

    private FragmentBookStoreFeedTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bookstoreFeedTextBgImg,
            @NonNull AppCompatTextView bookstoreFeedTextBookName,
            @NonNull AppCompatTextView bookstoreFeedTextBtn,
            @NonNull AppCompatTextView bookstoreFeedTextContent) {
        this.rootView = rootView;
        this.bookstoreFeedTextBgImg = bookstoreFeedTextBgImg;
        this.bookstoreFeedTextBookName = bookstoreFeedTextBookName;
        this.bookstoreFeedTextBtn = bookstoreFeedTextBtn;
        this.bookstoreFeedTextContent = bookstoreFeedTextContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookStoreFeedTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreFeedTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; when attachToParent is true it is added below
        // instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreFeedTextBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // id is set before each lookup, so at a break it still holds the id that came back null.
        // For example, if bookstore_feed_text_btn and bookstore_feed_text_content are both absent,
        // only the button's id is reported, because the checks run in this order.
        missingId: {
            id = R.id.bookstore_feed_text_bg_img;
            ImageView bookstoreFeedTextBgImg = rootView.findViewById(id);
            if (bookstoreFeedTextBgImg == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_book_name;
            AppCompatTextView bookstoreFeedTextBookName = rootView.findViewById(id);
            if (bookstoreFeedTextBookName == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_btn;
            AppCompatTextView bookstoreFeedTextBtn = rootView.findViewById(id);
            if (bookstoreFeedTextBtn == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_content;
            AppCompatTextView bookstoreFeedTextContent = rootView.findViewById(id);
            if (bookstoreFeedTextContent == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other class
            // throws ClassCastException.
            return new FragmentBookStoreFeedTextBinding((ConstraintLayout) rootView,
                    bookstoreFeedTextBgImg, bookstoreFeedTextBookName, bookstoreFeedTextBtn,
                    bookstoreFeedTextContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
