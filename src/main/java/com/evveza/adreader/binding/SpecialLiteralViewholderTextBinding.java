/*
 * Binds the special_literal_viewholder_text layout, whose root is itself an AppCompatTextView.
 * bind therefore performs no child lookups and has no missing-view case. rootView and text refer
 * to that single view, and both inflate overloads end in bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

import java.util.Objects;

public final class SpecialLiteralViewholderTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final AppCompatTextView rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView text;

    private SpecialLiteralViewholderTextBinding(@androidx.annotation.NonNull AppCompatTextView rootView, @androidx.annotation.NonNull AppCompatTextView specialLiteralViewHolderText) {
        this.rootView = rootView;
        this.text = specialLiteralViewHolderText;
    }

    @Override
    @androidx.annotation.NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static SpecialLiteralViewholderTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a non-null root of
        // another type fails the following cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView;
        // The same view is passed as both root and text, so getRoot() and text are
        // interchangeable.
        return new SpecialLiteralViewholderTextBinding(appCompatTextView, appCompatTextView);
    }

    @androidx.annotation.NonNull
    public static SpecialLiteralViewholderTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpecialLiteralViewholderTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only for layout params, and adds the view to parent only
        // on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.special_literal_viewholder_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
