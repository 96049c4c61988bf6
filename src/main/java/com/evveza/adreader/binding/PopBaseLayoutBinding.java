/*
 * Binds the views of pop_base_layout, a FrameLayout root holding an arrow_down image, an arrow_up
 * image and a box FrameLayout, to final fields. inflate produces the root and passes it to bind,
 * which looks up the three ids in that order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PopBaseLayoutBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView arrowDown;

    @androidx.annotation.NonNull
    public final AppCompatImageView arrowUp;

    @androidx.annotation.NonNull
    public final FrameLayout box;

    private PopBaseLayoutBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView arrowDown,
            @androidx.annotation.NonNull AppCompatImageView arrowUp,
            @androidx.annotation.NonNull FrameLayout box) {
        this.rootView = rootView;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.box = box;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PopBaseLayoutBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. With
     * false, parent only contributes layout parameters and the root stays detached.
     */
    @androidx.annotation.NonNull
    public static PopBaseLayoutBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PopBaseLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // For example, a layout with arrow_down but no arrow_up breaks out with id set to
        // R.id.arrow_up, so box is never checked and the message names arrow_up.
        missingId: {
            id = R.id.arrow_down;
            AppCompatImageView arrowDown = rootView.findViewById(id);
            if (arrowDown == null) {
                break missingId;
            }
            id = R.id.arrow_up;
            AppCompatImageView arrowUp = rootView.findViewById(id);
            if (arrowUp == null) {
                break missingId;
            }
            id = R.id.box;
            FrameLayout box = rootView.findViewById(id);
            if (box == null) {
                break missingId;
            }
            // Casts the root, so bind throws a ClassCastException for a root that is not a
            // FrameLayout.
            return new PopBaseLayoutBinding((FrameLayout) rootView, arrowDown, arrowUp, box);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
