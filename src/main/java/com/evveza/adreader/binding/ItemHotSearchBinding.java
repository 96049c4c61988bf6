/*
 * Binds the item_hot_search layout, a ConstraintLayout holding a display-name text view and a
 * style image, to a small immutable holder: inflate builds the tree, and bind looks up the two
 * children by id before the private constructor stores them with the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemHotSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView displayNameTv;

    @NonNull
    public final AppCompatImageView styleIv;

    private ItemHotSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView displayNameTv, @NonNull AppCompatImageView styleIv) {
        this.rootView = rootView;
        this.displayNameTv = displayNameTv;
        this.styleIv = styleIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here; attaching is done
        // separately and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_hot_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // If display_name_tv is absent, the break fires with id still set to it, so style_iv is
        // never looked up and the message names display_name_tv.
        missingId: {
            id = R.id.display_name_tv;
            AppCompatTextView displayNameTv = rootView.findViewById(id);
            if (displayNameTv == null) {
                break missingId;
            }

            id = R.id.style_iv;
            AppCompatImageView styleIv = rootView.findViewById(id);
            if (styleIv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemHotSearchBinding((ConstraintLayout) rootView, displayNameTv, styleIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
