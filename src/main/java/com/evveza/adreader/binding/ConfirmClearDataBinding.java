/*
 * Binds the dialog_confirm_clear_data layout, a LinearLayout root holding cancel and ok text views
 * and a divider view, into final fields. inflate builds the tree and hands its root to bind, which
 * resolves the three children by id and stops with a NullPointerException naming the first one it
 * cannot find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ConfirmClearDataBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView cancel;

    @androidx.annotation.NonNull
    public final AppCompatTextView ok;

    @androidx.annotation.NonNull
    public final View viewLine;

    /**
     * Private so that instances come only from bind, after every child has been found.
     */
    private ConfirmClearDataBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView cancel,
            @androidx.annotation.NonNull AppCompatTextView ok, @androidx.annotation.NonNull View viewLine) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
        this.viewLine = viewLine;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConfirmClearDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConfirmClearDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false here because an attached inflate returns parent, which the
        // cast in bind would then be applied to; parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_confirm_clear_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConfirmClearDataBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Lookups go cancel, ok, view_line; if both ok and view_line are absent, the error names
        // ok because the block is left at its first failure.
        missingId: {
            id = R.id.cancel;
            AppCompatTextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            AppCompatTextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ConfirmClearDataBinding((LinearLayout) rootView, cancel, ok, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the resource name, for example one ending in
        // id/view_line when only the divider is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
