/*
 * Wraps an inflated activity_about tree with typed references to its title and version text views,
 * so they are looked up only once. Callers either go through inflate, which builds the tree and
 * passes it to bind, or hand an existing tree to bind directly. bind fails fast with a
 * NullPointerException that names the first view not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class AboutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    @androidx.annotation.NonNull
    public final AppCompatTextView version;

    private AboutBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView title,
            @androidx.annotation.NonNull AppCompatTextView version) {
        this.rootView = rootView;
        this.title = title;
        this.version = version;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so that parent only supplies layout parameters, then adds
     * the root itself when asked. parent must be non-null whenever attachToParent is true, because
     * addView is called on it.
     */
    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AboutBinding bind(@androidx.annotation.NonNull View rootView) {
        // On the first missing view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            // If title is found but version is not, id still holds R.id.version when the block is
            // left, so the message names version.
            if (title == null) {
                break missingId;
            }

            id = R.id.version;
            AppCompatTextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AboutBinding((LinearLayout) rootView, title, version);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
