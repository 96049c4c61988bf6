/*
 * Binds the layout_book_cover_with_tag layout to typed fields: a cover image, a tag image and two
 * plain Views, iv_bottom_shadow and v_click, all under a ConstraintLayout root. inflate creates
 * the tree and hands its root to bind. bind looks up the four views by id and builds the holder
 * only after all are found, so no field is ever null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class LayoutBookCoverWithTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBookCover;

    /**
     * Held as a plain View, so any view class under iv_bottom_shadow passes bind's lookup; the
     * same goes for vClick.
     */
    @NonNull
    public final View ivBottomShadow;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final View vClick;

    private LayoutBookCoverWithTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBookCover, @NonNull View ivBottomShadow,
            @NonNull ImageView ivTag, @NonNull View vClick) {
        this.rootView = rootView;
        this.ivBookCover = ivBookCover;
        this.ivBottomShadow = ivBottomShadow;
        this.ivTag = ivTag;
        this.vClick = vClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookCoverWithTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookCoverWithTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; if attachToParent is true, the root is added to parent
        // below, which throws NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.layout_book_cover_with_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookCoverWithTagBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // Lookups run cover, shadow, tag, click. For example, with iv_tag absent, id equals
        // R.id.iv_tag at the break, and v_click is not checked.
        missingId: {
            id = R.id.iv_book_cover;
            AppCompatImageView ivBookCover = rootView.findViewById(id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.iv_bottom_shadow;
            View ivBottomShadow = rootView.findViewById(id);
            if (ivBottomShadow == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.v_click;
            View vClick = rootView.findViewById(id);
            if (vClick == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutBookCoverWithTagBinding((ConstraintLayout) rootView, ivBookCover,
                    ivBottomShadow, ivTag, vClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
