/*
 * Binds R.layout.module_dialog_app_web, whose FrameLayout root holds a YYWebViewGroup and a second
 * view under the main_mask id. inflate builds the tree, and bind looks up both ids in order. bind
 * returns the binding or throws with the name of the first id not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ModuleDialogAppWebBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;
    @androidx.annotation.NonNull
    public final YYWebViewGroup dialogAppWeb;
    /**
     * Typed as plain View, so any view class with this id passes the lookup without a cast
     * failure.
     */
    @androidx.annotation.NonNull
    public final View mainMask;

    private ModuleDialogAppWebBinding(@androidx.annotation.NonNull FrameLayout root,
            @androidx.annotation.NonNull YYWebViewGroup dialogAppWeb,
            @androidx.annotation.NonNull View mainMask) {
        this.root = root;
        this.dialogAppWeb = dialogAppWeb;
        this.mainMask = mainMask;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppWebBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppWebBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the FrameLayout root as the returned view; the parent, if any, only
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.module_dialog_app_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppWebBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_app_web;
            YYWebViewGroup dialogAppWeb = rootView.findViewById(id);
            if (dialogAppWeb != null) {
                id = R.id.main_mask;
                View mainMask = rootView.findViewById(id);
                if (mainMask != null) {
                    // The cast to FrameLayout runs after both lookups succeed; a root of another
                    // type throws ClassCastException.
                    return new ModuleDialogAppWebBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
                }
            }
        }
        // Reached when either lookup returned null; id then holds that lookup's id, which is
        // turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
