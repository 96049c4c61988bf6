/*
 * Wraps the dialog_read_book_detail layout, whose ConstraintLayout root contains a close image, a
 * NestedScrollView and title and detail texts. inflate builds the view tree and hands it to bind.
 * bind looks up the close button, scroll view, detail text and title in that order and throws a
 * NullPointerException naming the first id it does not find. The background field is not a
 * separate child: bind fills it with the root itself, so background and getRoot refer to the same
 * ConstraintLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogReadBookDetailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView close;

    /**
     * Same instance as root; bind sets it from the cast root view, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout background;

    @androidx.annotation.NonNull
    public final NestedScrollView scroll;

    @androidx.annotation.NonNull
    public final AppCompatTextView detail;

    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    private DialogReadBookDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull ConstraintLayout nsBg, @androidx.annotation.NonNull NestedScrollView nsScroll, @androidx.annotation.NonNull AppCompatTextView tvDetail, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.close = ivClose;
        this.background = nsBg;
        this.scroll = nsScroll;
        this.detail = tvDetail;
        this.title = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DialogReadBookDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogReadBookDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params during inflation; attaching, when requested,
        // is the separate addView below and then needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_read_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static DialogReadBookDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // The root is cast here, between the close-button and scroll lookups, so a root that
            // is not a ConstraintLayout throws ClassCastException after iv_close is found but
            // before ns_scroll is checked.
            ConstraintLayout nsBg = (ConstraintLayout) rootView;

            id = R.id.ns_scroll;
            NestedScrollView nsScroll = rootView.findViewById(id);
            if (nsScroll == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and nsBg are the same object, passed in both the root and the background
            // positions.
            return new DialogReadBookDetailBinding((ConstraintLayout) rootView, ivClose, nsBg,
                    nsScroll, tvDetail, tvTitle);
        }
        // id holds the id of the lookup that broke out of the block, and its name becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
