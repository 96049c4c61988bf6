/*
 * Wraps the module_fragment_personal_banner_item layout, a ConstraintLayout root with a single
 * ImageView exposed as itemImg. inflate builds the tree and passes it to bind, which either
 * returns a binding or throws when the image child is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PersonalBannerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemImg;

    private PersonalBannerItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView personalBannerItemImg) {
        this.rootView = rootView;
        this.itemImg = personalBannerItemImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. attachToParent decides separately whether
        // addView runs, and when it does, parent must not be null.
        View root = inflater.inflate(R.layout.module_fragment_personal_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalBannerItemBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            // With a single lookup, personal_banner_item_img is the only id that can reach the
            // error path.
            id = R.id.personal_banner_item_img;
            ImageView personalBannerItemImg = rootView.findViewById(id);
            if (personalBannerItemImg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // lookup has already succeeded.
            return new PersonalBannerItemBinding((ConstraintLayout) rootView, personalBannerItemImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
