/*
 * Wraps the view_pic_mac_title layout, whose root is itself the title text view: tvTitle and
 * getRoot() refer to the same AppCompatTextView object. There is no child lookup and so no
 * missing-id error, only a cast of the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPicMacTitleBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;
    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewPicMacTitleBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPicMacTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPicMacTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pic_mac_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPicMacTitleBinding bind(@NonNull View rootView) {
        // An explicit null check, because the @NonNull annotation is not enforced at run time; a
        // null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails this cast with a ClassCastException.
        AppCompatTextView tvTitle = (AppCompatTextView) rootView;

        return new ViewPicMacTitleBinding((AppCompatTextView) rootView, tvTitle);
    }
}
