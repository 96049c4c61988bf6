/*
 * Binds the two child views of R.layout.item_rank_foot_more, plus its ConstraintLayout root. bind
 * looks up the image and then the text view, and either builds the binding or throws, naming the
 * first id not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemRankFootMoreBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final ImageView itemRankMoreImg;
    @androidx.annotation.NonNull
    public final AppCompatTextView itemRankMoreTv;
    /**
     * Holds the same object as root; it is not looked up by id, so it can never be reported
     * missing.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rankScreeningRoot;

    private ItemRankFootMoreBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ImageView itemRankMoreImg,
            @androidx.annotation.NonNull AppCompatTextView itemRankMoreTv,
            @androidx.annotation.NonNull ConstraintLayout rankScreeningRoot) {
        this.root = root;
        this.itemRankMoreImg = itemRankMoreImg;
        this.itemRankMoreTv = itemRankMoreTv;
        this.rankScreeningRoot = rankScreeningRoot;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemRankFootMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemRankFootMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout root is returned; attaching happens afterwards
        // when requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rank_foot_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRankFootMoreBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_rank_more_img;
            ImageView itemRankMoreImg = rootView.findViewById(id);
            if (itemRankMoreImg != null) {
                id = R.id.item_rank_more_tv;
                AppCompatTextView itemRankMoreTv = rootView.findViewById(id);
                if (itemRankMoreTv != null) {
                    // One cast serves both root and rankScreeningRoot; a root that is not a
                    // ConstraintLayout throws ClassCastException here, after both children were
                    // found.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    return new ItemRankFootMoreBinding(root, itemRankMoreImg, itemRankMoreTv, root);
                }
            }
        }
        // id still holds whichever of the two lookups returned null; for example, it is
        // item_rank_more_tv when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
