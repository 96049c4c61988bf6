/*
 * Binds the fragment_book_vault_title layout, a RelativeLayout root holding one AppCompatTextView
 * found by the ID tv_title. Both inflate overloads end in bind. bind throws a NullPointerException
 * naming tv_title if that view is absent, and a ClassCastException if the root is not a
 * RelativeLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookVaultTitleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    private FragmentBookVaultTitleBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultTitleBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.tv_title;
        // findViewById searches the root and all of its descendants, so tv_title may sit at any
        // depth under the root.
        AppCompatTextView tvTitle = (AppCompatTextView)rootView.findViewById(id);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentBookVaultTitleBinding((RelativeLayout)rootView, tvTitle);
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root itself because attachToRoot is false. Adding it to
        // parent is left to the check below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_book_vault_title, parent, false);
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
