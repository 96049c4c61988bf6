/*
 * Holds typed references to the views of the module_dialog_app_tip_new layout, whose root is a
 * RelativeLayout. inflate and inflateWithParent inflate that layout and pass the result to bind.
 * bind looks up eight children by id in a fixed order and throws on the first one missing. The
 * root itself is not looked up but cast, and it fills both the private root field and the public
 * moduleDialogAppTip field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleDialogAppTipBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * Refers to the very same RelativeLayout as rootView, so changes made through either field act
     * on the layout root.
     */
    @NonNull
    public final RelativeLayout moduleDialogAppTip;
    @NonNull
    public final AppCompatButton moduleDialogAppTipCancel;
    @NonNull
    public final View moduleDialogAppTipMask;
    @NonNull
    public final AppCompatTextView moduleDialogAppTipNotice;
    @NonNull
    public final AppCompatButton moduleDialogAppTipSure;
    @NonNull
    public final RelativeLayout moduleDialogAppTipTop;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlLine;
    @NonNull
    public final AppCompatTextView tvTitle;

    private ModuleDialogAppTipBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout moduleDialogAppTip, @NonNull AppCompatButton moduleDialogAppTipCancel, @NonNull View moduleDialogAppTipMask, @NonNull AppCompatTextView moduleDialogAppTipNotice, @NonNull AppCompatButton moduleDialogAppTipSure, @NonNull RelativeLayout moduleDialogAppTipTop, @NonNull RelativeLayout rlLine, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.moduleDialogAppTip = moduleDialogAppTip;
        this.moduleDialogAppTipCancel = moduleDialogAppTipCancel;
        this.moduleDialogAppTipMask = moduleDialogAppTipMask;
        this.moduleDialogAppTipNotice = moduleDialogAppTipNotice;
        this.moduleDialogAppTipSure = moduleDialogAppTipSure;
        this.moduleDialogAppTipTop = moduleDialogAppTipTop;
        this.rlLine = rlLine;
        this.tvTitle = tvTitle;
    }

    /**
     * Each child is found with findViewById under view, with each step nested in the success of
     * the one before. The id variable tracks the current step so the exception can name the
     * missing view.
     */
    @NonNull
    public static ModuleDialogAppTipBinding2 bind(@NonNull View view) {
        int id = R.id.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) view.findViewById(R.id.iv_close);
        if (ivClose != null) {
            // The root is cast as soon as the first child is found and before the rest are looked
            // up. A root of another type therefore fails here with ClassCastException, even if
            // later children are missing. id is left unchanged because no lookup happens at this
            // step.
            RelativeLayout moduleDialogAppTip = (RelativeLayout) view;
            id = R.id.module_dialog_app_tip_cancel;
            AppCompatButton moduleDialogAppTipCancel = (AppCompatButton) view.findViewById(R.id.module_dialog_app_tip_cancel);
            if (moduleDialogAppTipCancel != null) {
                id = R.id.module_dialog_app_tip_mask;
                View moduleDialogAppTipMask = view.findViewById(R.id.module_dialog_app_tip_mask);
                if (moduleDialogAppTipMask != null) {
                    id = R.id.module_dialog_app_tip_notice;
                    AppCompatTextView moduleDialogAppTipNotice = (AppCompatTextView) view.findViewById(R.id.module_dialog_app_tip_notice);
                    if (moduleDialogAppTipNotice != null) {
                        id = R.id.module_dialog_app_tip_sure;
                        AppCompatButton moduleDialogAppTipSure = (AppCompatButton) view.findViewById(R.id.module_dialog_app_tip_sure);
                        if (moduleDialogAppTipSure != null) {
                            id = R.id.module_dialog_app_tip_top;
                            RelativeLayout moduleDialogAppTipTop = (RelativeLayout) view.findViewById(R.id.module_dialog_app_tip_top);
                            if (moduleDialogAppTipTop != null) {
                                id = R.id.rl_line;
                                RelativeLayout rlLine = (RelativeLayout) view.findViewById(R.id.rl_line);
                                if (rlLine != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                                    if (tvTitle != null) {
                                        // moduleDialogAppTip is passed twice, once as the root and
                                        // once as its own field, so two of the ten fields hold the
                                        // same object.
                                        return new ModuleDialogAppTipBinding2(moduleDialogAppTip, ivClose, moduleDialogAppTip, moduleDialogAppTipCancel, moduleDialogAppTipMask, moduleDialogAppTipNotice, moduleDialogAppTipSure, moduleDialogAppTipTop, rlLine, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if module_dialog_app_tip_sure is missing while the four lookups before it
        // succeed, id holds that id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ModuleDialogAppTipBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleDialogAppTipBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false, so a non-null viewGroup only supplies layout
        // parameters. When attachToParent is true, viewGroup must be non-null for the addView
        // below.
        View root = layoutInflater.inflate(R.layout.module_dialog_app_tip_new, viewGroup, false);
        if (attachToParent) {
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
