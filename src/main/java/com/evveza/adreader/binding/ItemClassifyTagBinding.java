/*
 * Binds a layout whose root is itself a single AppCompatTextView. Because of that, bind does no
 * child lookup: the root and tvClassifyTag are the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemClassifyTagBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;
    @NonNull
    public final AppCompatTextView tvClassifyTag;

    private ItemClassifyTagBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvClassifyTag) {
        this.rootView = rootView;
        this.tvClassifyTag = tvClassifyTag;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind always gets the text view
        // itself and not the parent.
        View root = inflater.inflate(R.layout.book_store_item_classify_tag, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassifyTagBinding bind(@NonNull View rootView) {
        // Gives a named NullPointerException for a null root before the cast below runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an AppCompatTextView throws ClassCastException here.
        AppCompatTextView tvClassifyTag = (AppCompatTextView) rootView;

        // The root is passed twice, so getRoot() and tvClassifyTag refer to one view.
        return new ItemClassifyTagBinding((AppCompatTextView) rootView, tvClassifyTag);
    }

}
