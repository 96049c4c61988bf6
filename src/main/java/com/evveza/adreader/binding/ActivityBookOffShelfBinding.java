/*
 * Binds the view tree of R.layout.activity_book_off_shelf to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind, which casts the root to ConstraintLayout and
 * stores it twice, as rootView and as tipsLayout, so both fields refer to one object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityBookOffShelfBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout tipsLayout;

    private ActivityBookOffShelfBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                        @androidx.annotation.NonNull ConstraintLayout tipsLayout) {
        this.rootView = rootView;
        this.tipsLayout = tipsLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityBookOffShelfBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBookOffShelfBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. The explicit
        // addView attaches the view when asked, and throws if attachToParent is true while parent
        // is null.
        View root = inflater.inflate(R.layout.activity_book_off_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityBookOffShelfBinding bind(@androidx.annotation.NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would be stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        ConstraintLayout tipsLayout = (ConstraintLayout) rootView;

        return new ActivityBookOffShelfBinding((ConstraintLayout) rootView, tipsLayout);
    }
}
