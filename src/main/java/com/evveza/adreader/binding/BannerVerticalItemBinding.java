package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

/**
 * The type Banner vertical item binding.
 */
public final class BannerVerticalItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is a LinearLayout, and bind() casts to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBookPic;

    @NonNull
    public final AppCompatTextView tvIntro;

    /**
     * Only bind() calls this, with both children found.
     */
    private BannerVerticalItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBookPic, @NonNull AppCompatTextView tvIntro) {
        this.rootView = rootView;
        this.ivBookPic = ivBookPic;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate banner vertical item binding.
     *
     * @param layoutInflater the layout inflater
     * @return the banner vertical item binding
     */
    @NonNull
    public static BannerVerticalItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root's layout_* attributes are dropped.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate banner vertical item binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the banner vertical item binding
     */
    @NonNull
    public static BannerVerticalItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself, and a given parent only supplies
        // its layout params.
        View root = layoutInflater.inflate(R.layout.banner_vertical_item, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind banner vertical item binding.
     *
     * @param rootView the root view
     * @return the banner vertical item binding
     */
    @NonNull
    public static BannerVerticalItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If both views are missing, only iv_book_pic is reported, because it is checked first.
        missingId: {
            id = R.id.iv_book_pic;
            ImageView ivBookPic = rootView.findViewById(id);
            if (ivBookPic == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            AppCompatTextView tvIntro = rootView.findViewById(id);
            if (tvIntro == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new BannerVerticalItemBinding((LinearLayout) rootView, ivBookPic, tvIntro);
        }
        // Names the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
