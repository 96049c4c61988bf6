/*
 * Binds the module_dialog_app_tip layout. Its root RelativeLayout is exposed twice, as the private
 * root and as moduleDialogAppTip, and six child views are found by ID: cancel, sure and notice
 * text views, top and line RelativeLayouts, and a mask view. inflate builds the tree and hands it
 * to bind. bind checks the children in a fixed order and throws a NullPointerException naming the
 * first one not found. The private constructor just stores the results, so every public field is
 * non-null once an instance exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleDialogAppTipBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView. No ID lookup is made for it, so it can never be the
     * view reported as missing.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout moduleDialogAppTip;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppTipCancel;

    @androidx.annotation.NonNull
    public final RelativeLayout moduleDialogAppTipLine;

    @androidx.annotation.NonNull
    public final View moduleDialogAppTipMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppTipNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView moduleDialogAppTipSure;

    @androidx.annotation.NonNull
    public final RelativeLayout moduleDialogAppTipTop;

    /**
     * Private, so instances come only from bind. It receives the root twice, once as rootView and
     * once as moduleDialogAppTip.
     */
    private ModuleDialogAppTipBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RelativeLayout moduleDialogAppTip,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppTipCancel,
            @androidx.annotation.NonNull RelativeLayout moduleDialogAppTipLine,
            @androidx.annotation.NonNull View moduleDialogAppTipMask,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppTipNotice,
            @androidx.annotation.NonNull AppCompatTextView moduleDialogAppTipSure,
            @androidx.annotation.NonNull RelativeLayout moduleDialogAppTipTop) {
        this.rootView = rootView;
        this.moduleDialogAppTip = moduleDialogAppTip;
        this.moduleDialogAppTipCancel = moduleDialogAppTipCancel;
        this.moduleDialogAppTipLine = moduleDialogAppTipLine;
        this.moduleDialogAppTipMask = moduleDialogAppTipMask;
        this.moduleDialogAppTipNotice = moduleDialogAppTipNotice;
        this.moduleDialogAppTipSure = moduleDialogAppTipSure;
        this.moduleDialogAppTipTop = moduleDialogAppTipTop;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppTipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppTipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here; the add below is the only attachment. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.module_dialog_app_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleDialogAppTipBinding bind(@androidx.annotation.NonNull View rootView) {
        // The root view itself is the module_dialog_app_tip layout.
        RelativeLayout moduleDialogAppTip = (RelativeLayout) rootView;

        // On the first missing view, break out and report its resource name.
        int id;
        // The root cast above runs before any lookup, so a root of another type fails with
        // ClassCastException even when all six children exist.
        missingId: {
            id = R.id.module_dialog_app_tip_cancel;
            AppCompatTextView moduleDialogAppTipCancel = rootView.findViewById(id);
            if (moduleDialogAppTipCancel == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_line;
            RelativeLayout moduleDialogAppTipLine = rootView.findViewById(id);
            if (moduleDialogAppTipLine == null) {
                break missingId;
            }

            // If cancel and line are found but the mask is not, id holds
            // R.id.module_dialog_app_tip_mask at the break, and that name is reported.
            id = R.id.module_dialog_app_tip_mask;
            // Typed as plain View, so any view class with this ID is accepted.
            View moduleDialogAppTipMask = rootView.findViewById(id);
            if (moduleDialogAppTipMask == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_notice;
            AppCompatTextView moduleDialogAppTipNotice = rootView.findViewById(id);
            if (moduleDialogAppTipNotice == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_sure;
            AppCompatTextView moduleDialogAppTipSure = rootView.findViewById(id);
            if (moduleDialogAppTipSure == null) {
                break missingId;
            }

            id = R.id.module_dialog_app_tip_top;
            RelativeLayout moduleDialogAppTipTop = rootView.findViewById(id);
            if (moduleDialogAppTipTop == null) {
                break missingId;
            }

            // Both the first and second arguments are the same root object, cast again here.
            return new ModuleDialogAppTipBinding((RelativeLayout) rootView, moduleDialogAppTip,
                    moduleDialogAppTipCancel, moduleDialogAppTipLine, moduleDialogAppTipMask,
                    moduleDialogAppTipNotice, moduleDialogAppTipSure, moduleDialogAppTipTop);
        }
        // getResourceName converts the held ID into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
