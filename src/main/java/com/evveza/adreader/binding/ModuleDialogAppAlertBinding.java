/*
 * Binds the views of one inflated dialog layout to typed, final fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each child by
 * resource ID under the given root and builds the object only after all six lookups succeed. The
 * instance holds no state beyond these references, and getRoot returns the root layout they were
 * found under.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleDialogAppAlertBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppAlertCancel;

    @androidx.annotation.NonNull
    public final RelativeLayout moduleDialogAppAlertLine;

    @androidx.annotation.NonNull
    public final View moduleDialogAppAlertMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppAlertNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppAlertTitle;

    @androidx.annotation.NonNull
    public final RelativeLayout moduleDialogAppAlertTop;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * reference for null.
     */
    private ModuleDialogAppAlertBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppAlertCancel,
            @androidx.annotation.NonNull RelativeLayout moduleDialogAppAlertLine,
            @androidx.annotation.NonNull View moduleDialogAppAlertMask,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppAlertNotice,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppAlertTitle,
            @androidx.annotation.NonNull RelativeLayout moduleDialogAppAlertTop) {
        this.rootView = rootView;
        this.moduleDialogAppAlertCancel = moduleDialogAppAlertCancel;
        this.moduleDialogAppAlertLine = moduleDialogAppAlertLine;
        this.moduleDialogAppAlertMask = moduleDialogAppAlertMask;
        this.moduleDialogAppAlertNotice = moduleDialogAppAlertNotice;
        this.moduleDialogAppAlertTitle = moduleDialogAppAlertTitle;
        this.moduleDialogAppAlertTop = moduleDialogAppAlertTop;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind. The return type is narrowed to
        // RelativeLayout because bind casts the root to that class.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppAlertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater creates no layout parameters for the root and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppAlertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so inflate returns the layout's own root, which bind
        // needs, rather than the parent. The parent is still passed so the root's layout
        // parameters are built for that container.
        View root = inflater.inflate(R.layout.module_dialog_app_alert, parent, false);
        // Attachment is done by hand. When attachToParent is true, parent must be non-null because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppAlertBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so breaking out of this labeled block
        // leaves id naming the view just not found. Lookups run in the order below and stop at the
        // first miss.
        missingId: {
        id = R.id.module_dialog_app_alert_cancel;
        AppCompatTextView moduleDialogAppAlertCancel = rootView.findViewById(id);
        if (moduleDialogAppAlertCancel == null) {
            break missingId;
        }
        id = R.id.module_dialog_app_alert_line;
        RelativeLayout moduleDialogAppAlertLine = rootView.findViewById(id);
        if (moduleDialogAppAlertLine == null) {
            break missingId;
        }
        id = R.id.module_dialog_app_alert_mask;
        View moduleDialogAppAlertMask = rootView.findViewById(id);
        if (moduleDialogAppAlertMask == null) {
            break missingId;
        }
        id = R.id.module_dialog_app_alert_notice;
        AppCompatTextView moduleDialogAppAlertNotice = rootView.findViewById(id);
        if (moduleDialogAppAlertNotice == null) {
            break missingId;
        }
        id = R.id.module_dialog_app_alert_title;
        AppCompatTextView moduleDialogAppAlertTitle = rootView.findViewById(id);
        if (moduleDialogAppAlertTitle == null) {
            break missingId;
        }
        id = R.id.module_dialog_app_alert_top;
        RelativeLayout moduleDialogAppAlertTop = rootView.findViewById(id);
        if (moduleDialogAppAlertTop == null) {
            break missingId;
        }
        // Reached only when all six lookups succeeded. The cast requires the view given to bind to
        // be a RelativeLayout; any other root type throws ClassCastException here.
        return new ModuleDialogAppAlertBinding((RelativeLayout) rootView, moduleDialogAppAlertCancel,
                moduleDialogAppAlertLine, moduleDialogAppAlertMask, moduleDialogAppAlertNotice,
                moduleDialogAppAlertTitle, moduleDialogAppAlertTop);
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // the cancel view exists but the line view does not, the message ends with
        // id/module_dialog_app_alert_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
