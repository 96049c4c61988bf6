/*
 * Wraps the rank_list_fragment_show_more layout: a ConstraintLayout root with a text view and an
 * arrow image. bind looks up the text view and then the arrow, throwing on the first one missing.
 * inflate and inflateWithParent inflate the layout and pass its root to bind, and getRoot returns
 * that root.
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

public final class RankListShowMoreBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView itemVhText;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    private final ConstraintLayout rootView;

    private RankListShowMoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView itemVhText, @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.itemVhText = itemVhText;
        this.rightArrow = rightArrow;
    }

    @NonNull
    public static RankListShowMoreBinding bind(@NonNull View view) {
        // id starts at item_vh_text and moves to right_arrow only after the text view is found, so
        // when both are missing the message names item_vh_text.
        int id = R.id.item_vh_text;
        AppCompatTextView itemVhText = (AppCompatTextView) view.findViewById(R.id.item_vh_text);
        if (itemVhText != null) {
            id = R.id.right_arrow;
            ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
            if (rightArrow != null) {
                // The root is cast to ConstraintLayout only once both children are found; a root
                // of another type then fails with ClassCastException.
                return new RankListShowMoreBinding((ConstraintLayout) view, itemVhText, rightArrow);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RankListShowMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static RankListShowMoreBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the root is added by
        // hand, which requires viewGroup to be non-null.
        View root = layoutInflater.inflate(R.layout.rank_list_fragment_show_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
