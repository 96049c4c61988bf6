/*
 * Binds the dialog_coin_exc layout, a FrameLayout root holding a YYWebViewGroup and a plain View
 * under main_mask. The inflate overloads build the tree and call bind, which finds both children
 * or throws a NullPointerException naming the missing ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class DialogCoinExcBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;
    @androidx.annotation.NonNull
    public final YYWebViewGroup dialogAppWeb;
    @androidx.annotation.NonNull
    public final View mainMask;

    private DialogCoinExcBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull YYWebViewGroup dialogAppWeb, @androidx.annotation.NonNull View mainMask) {
        this.rootView = rootView;
        this.dialogAppWeb = dialogAppWeb;
        this.mainMask = mainMask;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogCoinExcBinding bind(@androidx.annotation.NonNull View rootView) {
        // If dialog_app_web is absent, id still holds R.id.dialog_app_web when the throw is
        // reached, and main_mask is never looked up.
        int id;
        id = R.id.dialog_app_web;
        YYWebViewGroup dialogAppWeb = (YYWebViewGroup)rootView.findViewById(id);
        if (dialogAppWeb != null) {
            id = R.id.main_mask;
            // Left as a plain View, so no cast can fail for this ID.
            View mainMask = rootView.findViewById(id);
            if (mainMask != null) {
                // The root is cast to FrameLayout; a root of another class throws
                // ClassCastException.
                return new DialogCoinExcBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DialogCoinExcBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogCoinExcBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_coin_exc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
