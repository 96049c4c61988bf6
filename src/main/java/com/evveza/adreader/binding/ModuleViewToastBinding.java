/*
 * Wraps the module_view_toast layout, a RelativeLayout root holding one required text view. bind
 * finds that text view, casts the root, and returns a binding in which rootView and
 * moduleViewToastRoot are the same object. inflate and inflateWithParent build the layout and then
 * call bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleViewToastBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView moduleViewToastMessage;
    @NonNull
    public final RelativeLayout moduleViewToastRoot;
    @NonNull
    private final RelativeLayout rootView;

    private ModuleViewToastBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView moduleViewToastMessage, @NonNull RelativeLayout moduleViewToastRoot) {
        this.rootView = rootView;
        this.moduleViewToastMessage = moduleViewToastMessage;
        this.moduleViewToastRoot = moduleViewToastRoot;
    }

    @NonNull
    public static ModuleViewToastBinding bind(@NonNull View view) {
        // With just one lookup, no id variable is kept; the exception names
        // module_view_toast_message directly, since it is the only view that can be missing.
        AppCompatTextView moduleViewToastMessage = (AppCompatTextView) view.findViewById(R.id.module_view_toast_message);
        if (moduleViewToastMessage != null) {
            // The root is cast only after the message view is found, so a root that is not a
            // RelativeLayout fails with ClassCastException only when the text view is present.
            RelativeLayout moduleViewToastRoot = (RelativeLayout) view;
            return new ModuleViewToastBinding(moduleViewToastRoot, moduleViewToastMessage, moduleViewToastRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.module_view_toast_message)));
    }

    @NonNull
    public static ModuleViewToastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleViewToastBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.module_view_toast, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, since addView is called
            // on it directly.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
