/*
 * Binds an item layout rooted at a ConstraintLayout, with fields for an AutoLineLayout, a
 * CheckBox, a text view, a plain View and two ConstraintLayouts, one of which is the root itself.
 * bind performs five id lookups and reuses the root for clHeadLayout. The inflate overloads
 * inflate item_classify_tags and hand the result to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;

public final class ItemClassifyTagsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot and shared with clHeadLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AutoLineLayout alLayout;
    @androidx.annotation.NonNull
    public final CheckBox cbFoldTag;
    /**
     * Same object as the root: bind assigns the cast root here instead of searching by id.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout clHeadLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout clTagLayout;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTagTips;
    @androidx.annotation.NonNull
    public final View vTagLine;

    private ItemClassifyTagsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AutoLineLayout alLayout, @androidx.annotation.NonNull CheckBox cbFoldTag,
            @androidx.annotation.NonNull ConstraintLayout clHeadLayout, @androidx.annotation.NonNull ConstraintLayout clTagLayout,
            @androidx.annotation.NonNull AppCompatTextView tvTagTips, @androidx.annotation.NonNull View vTagLine) {
        this.rootView = rootView;
        this.alLayout = alLayout;
        this.cbFoldTag = cbFoldTag;
        this.clHeadLayout = clHeadLayout;
        this.clTagLayout = clTagLayout;
        this.tvTagTips = tvTagTips;
        this.vTagLine = vTagLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches al_layout, cb_fold_tag, cl_tag_layout, tv_tag_tips and v_tag_line in that order,
     * and stops at the first one missing.
     */
    @androidx.annotation.NonNull
    public static ItemClassifyTagsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The first required child view that is missing aborts binding and is reported by name.
        missingId: {
            id = R.id.al_layout;
            AutoLineLayout alLayout = rootView.findViewById(id);
            if (alLayout == null) {
                break missingId;
            }
            id = R.id.cb_fold_tag;
            CheckBox cbFoldTag = rootView.findViewById(id);
            if (cbFoldTag == null) {
                break missingId;
            }
            // If the root is not a ConstraintLayout, this cast throws ClassCastException once the
            // first two lookups pass.
            ConstraintLayout clHeadLayout = (ConstraintLayout) rootView;
            id = R.id.cl_tag_layout;
            ConstraintLayout clTagLayout = rootView.findViewById(id);
            if (clTagLayout == null) {
                break missingId;
            }
            id = R.id.tv_tag_tips;
            AppCompatTextView tvTagTips = rootView.findViewById(id);
            if (tvTagTips == null) {
                break missingId;
            }
            id = R.id.v_tag_line;
            View vTagLine = rootView.findViewById(id);
            if (vTagLine == null) {
                break missingId;
            }
            return new ItemClassifyTagsBinding((ConstraintLayout) rootView, alLayout, cbFoldTag, clHeadLayout, clTagLayout, tvTagTips, vTagLine);
        }
        // id names the failed lookup; for example, the message ends in id/tv_tag_tips when that
        // text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so no container supplies LayoutParams for the root during
     * inflation.
     */
    @androidx.annotation.NonNull
    public static ItemClassifyTagsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    @androidx.annotation.NonNull
    public static ItemClassifyTagsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root that bind expects, not
        // parent.
        View root = inflater.inflate(R.layout.item_classify_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
