/*
 * Binds the dialog_push_close_tips layout. inflate creates the tree, and bind finds the two text
 * views tv_ok and tv_push_close_tips under a ConstraintLayout root and returns them in an
 * immutable holder.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogPushCloseTipsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvOk;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvPushCloseTips;

    /**
     * Private; instances come only from bind, after both lookups succeed.
     */
    private DialogPushCloseTipsBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull AppCompatTextView tvOk, @androidx.annotation.NonNull AppCompatTextView tvPushCloseTips) {
        this.root = root;
        this.tvOk = tvOk;
        this.tvPushCloseTips = tvPushCloseTips;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DialogPushCloseTipsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // tv_ok is checked first, so when both views are absent the error names tv_ok.
            id = R.id.tv_ok;
            AppCompatTextView tvOk = (AppCompatTextView) rootView.findViewById(id);
            if (tvOk != null) {
                id = R.id.tv_push_close_tips;
                AppCompatTextView tvPushCloseTips = (AppCompatTextView) rootView.findViewById(id);
                if (tvPushCloseTips != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    return new DialogPushCloseTipsBinding((ConstraintLayout) rootView, tvOk, tvPushCloseTips);
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup; the numeric ID is turned into its package:type/entry
        // name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static DialogPushCloseTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogPushCloseTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root, not parent.
        View root = inflater.inflate(R.layout.dialog_push_close_tips, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
