/*
 * Wraps the view_tips layout, whose root ConstraintLayout is the only bound view, exposed both as
 * tips and through getRoot. inflate inflates the layout and hands it to bind, which searches for
 * nothing, so it never reports a missing view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

import java.util.Objects;

public final class TipsViewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ConstraintLayout tips;

    private TipsViewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                            @androidx.annotation.NonNull ConstraintLayout tips) {
        this.root = rootView;
        this.tips = tips;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TipsViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TipsViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // With attachToRoot false, the inflated root is returned instead of parent; it is added
        // only when attachToParent is true, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.view_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TipsViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView",
        // before the cast.
        Objects.requireNonNull(rootView, "rootView");
        // The root view itself is the tips layout.
        ConstraintLayout tips = (ConstraintLayout) rootView;

        // tips and root refer to one object; a root that is not a ConstraintLayout fails at the
        // cast above with ClassCastException.
        return new TipsViewBinding((ConstraintLayout) rootView, tips);
    }
}
