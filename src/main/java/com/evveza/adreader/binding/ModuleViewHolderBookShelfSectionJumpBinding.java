/*
 * Wraps the module_view_holder_book_shelf_section_jump layout, whose LinearLayout root is the only
 * view it exposes. Unlike the other binding classes, bind looks up no child IDs.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

import java.util.Objects;

public final class ModuleViewHolderBookShelfSectionJumpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ModuleViewHolderBookShelfSectionJumpBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleViewHolderBookShelfSectionJumpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only; when attachToParent is true the root is added with
     * addView, which requires a non-null parent.
     */
    @NonNull
    public static ModuleViewHolderBookShelfSectionJumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_jump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleViewHolderBookShelfSectionJumpBinding bind(@NonNull View rootView) {
        // Only null is checked here; the cast below throws ClassCastException if the root is not a
        // LinearLayout.
        Objects.requireNonNull(rootView, "rootView");

        return new ModuleViewHolderBookShelfSectionJumpBinding((LinearLayout) rootView);
    }
}
