/*
 * Wraps R.layout.search_filtrate_choice_textview, whose only content is a YYCheckedTextView root.
 * The binding therefore holds no child fields, and getRoot returns that view with its specific
 * type. bind only checks the view for null and casts it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYCheckedTextView;

import java.util.Objects;

public final class SearchFiltrateChoiceBinding implements ViewBinding {
    @NonNull
    private final YYCheckedTextView rootView;

    private SearchFiltrateChoiceBinding(@NonNull YYCheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public YYCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFiltrateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchFiltrateChoiceBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_filtrate_choice_textview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchFiltrateChoiceBinding bind(@NonNull View rootView) {
        // With no children to look up, the checks here are limited to this null test and the cast
        // below. The null test throws NullPointerException with message rootView; the cast fails
        // for any other view class.
        Objects.requireNonNull(rootView, "rootView");
        return new SearchFiltrateChoiceBinding((YYCheckedTextView) rootView);
    }
}
