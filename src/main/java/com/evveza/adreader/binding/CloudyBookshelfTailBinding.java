/*
 * Wraps the cloudy_bookshelf_tail layout, whose root must be a RelativeLayout and which exposes no
 * child views, so callers can inflate it or adopt an existing view and reach it through getRoot.
 * Both inflate overloads end in bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

import java.util.Objects;

public final class CloudyBookshelfTailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    private CloudyBookshelfTailBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfTailBinding bind(@androidx.annotation.NonNull View rootView) {
        // No child views are looked up, so the checks are this null check, whose message names
        // "rootView", and the cast below, which throws ClassCastException if the root is not a
        // RelativeLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new CloudyBookshelfTailBinding((RelativeLayout) rootView);
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfTailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cloudy_bookshelf_tail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
