/*
 * Binds a rank screening item layout. bind checks four child views by ID in a fixed order and
 * stores them together with the root, and both inflate overloads end in bind. If any child is
 * missing, bind throws with that child's resource name; otherwise the object keeps fixed
 * references for callers to read.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

public final class ItemRankScreeningRightBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView screeningImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView screeningLeftTv;

    @androidx.annotation.NonNull
    public final ConstraintLayout screeningRightRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView screeningTv;

    /**
     * Refers to the same object as root, because bind passes the one cast view for both. The root
     * is therefore reachable through getRoot or through this public field.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rankScreeningRoot;

    private ItemRankScreeningRightBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView screeningImg, @androidx.annotation.NonNull AppCompatTextView screeningLeftTv, @androidx.annotation.NonNull ConstraintLayout screeningRightRoot, @androidx.annotation.NonNull AppCompatTextView screeningTv, @androidx.annotation.NonNull ConstraintLayout rankScreeningRoot) {
        this.root = rootView;
        this.screeningImg = screeningImg;
        this.screeningLeftTv = screeningLeftTv;
        this.screeningRightRoot = screeningRightRoot;
        this.screeningTv = screeningTv;
        this.rankScreeningRoot = rankScreeningRoot;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static ItemRankScreeningRightBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemRankScreeningRightBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns this layout's root rather than
        // viewGroup. addView then attaches it, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_rank_screening_right, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ItemRankScreeningRightBinding bind(@androidx.annotation.NonNull View view) {
        // id is updated before each lookup, so after a failed check it holds the ID that was not
        // found. For example, if item_rank_screening_img exists but item_rank_screening_left_tv
        // does not, the message names the latter.
        int id = R.id.item_rank_screening_img;
        ImageView screeningImg = (ImageView) view.findViewById(R.id.item_rank_screening_img);
        if (screeningImg != null) {
            id = R.id.item_rank_screening_left_tv;
            AppCompatTextView screeningLeftTv = (AppCompatTextView) view.findViewById(R.id.item_rank_screening_left_tv);
            if (screeningLeftTv != null) {
                id = R.id.item_rank_screening_right_root;
                ConstraintLayout screeningRightRoot = (ConstraintLayout) view.findViewById(R.id.item_rank_screening_right_root);
                if (screeningRightRoot != null) {
                    id = R.id.item_rank_screening_tv;
                    AppCompatTextView screeningTv = (AppCompatTextView) view.findViewById(R.id.item_rank_screening_tv);
                    if (screeningTv != null) {
                        // Cast only after all four children are found; a root that is not a
                        // ConstraintLayout throws ClassCastException here.
                        ConstraintLayout rankScreeningRoot = (ConstraintLayout) view;
                        return new ItemRankScreeningRightBinding(rankScreeningRoot, screeningImg, screeningLeftTv, screeningRightRoot, screeningTv, rankScreeningRoot);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
