/*
 * Wraps the single-view layout layout_night_mode_bg, whose root is itself exposed as vNight.
 * inflate builds the view from that layout and passes its root to bind, which does no child
 * lookups and only checks and casts the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class NightModeBgBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout vNight;

    private NightModeBgBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout vNight) {
        this.rootView = rootView;
        this.vNight = vNight;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NightModeBgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NightModeBgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_night_mode_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NightModeBgBinding bind(@androidx.annotation.NonNull View rootView) {
        // The explicit check is needed because bind does no lookup that would fail on a null root;
        // the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // vNight and rootView refer to the same ConstraintLayout, so getRoot() and vNight return
        // one object; a root of any other type fails here with a ClassCastException.
        ConstraintLayout vNight = (ConstraintLayout) rootView;

        return new NightModeBgBinding((ConstraintLayout) rootView, vNight);
    }
}
