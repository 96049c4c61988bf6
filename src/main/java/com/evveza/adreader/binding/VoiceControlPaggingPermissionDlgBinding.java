/*
 * Gives typed access to the views of the voice_control_pagging_permission_dlg layout: two buttons,
 * a mask view, two image views and two text views under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the seven children in a
 * fixed order and constructs an instance only when all are present. Otherwise it throws, naming
 * the first id it failed to find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class VoiceControlPaggingPermissionDlgBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final AppCompatButton buttonCoin;

    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final ImageView ivLogo;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so every instance passes through bind's non-null checks first.
     */
    private VoiceControlPaggingPermissionDlgBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatButton button, @androidx.annotation.NonNull AppCompatButton buttonCoin, @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull ImageView ivLogo, @androidx.annotation.NonNull AppCompatTextView tvNotice, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.button = button;
        this.buttonCoin = buttonCoin;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static VoiceControlPaggingPermissionDlgBinding bind(@androidx.annotation.NonNull View rootView) {
        // Before each lookup i is set to the id being searched for, so the throw at the end always
        // reports the lookup that failed rather than the first or last id.
        int i = R.id.button;
        // The order is button, button_coin, dialog_mask, iv_close, iv_logo, tv_notice, tv_title;
        // the nesting stops at the first null, so only one missing id is ever reported.
        AppCompatButton button = (AppCompatButton) rootView.findViewById(R.id.button);
        if (button != null) {
            i = R.id.button_coin;
            AppCompatButton buttonCoin = (AppCompatButton) rootView.findViewById(R.id.button_coin);
            if (buttonCoin != null) {
                i = R.id.dialog_mask;
                View dialogMask = rootView.findViewById(R.id.dialog_mask);
                if (dialogMask != null) {
                    i = R.id.iv_close;
                    ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
                    if (ivClose != null) {
                        i = R.id.iv_logo;
                        ImageView ivLogo = (ImageView) rootView.findViewById(R.id.iv_logo);
                        if (ivLogo != null) {
                            i = R.id.tv_notice;
                            AppCompatTextView tvNotice = (AppCompatTextView) rootView.findViewById(R.id.tv_notice);
                            if (tvNotice != null) {
                                i = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    // The root is cast only after all seven lookups succeed, so a
                                    // root of the wrong type shows up as ClassCastException here.
                                    return new VoiceControlPaggingPermissionDlgBinding((ConstraintLayout) rootView, button, buttonCoin, dialogMask, ivClose, ivLogo, tvNotice, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_notice is missing, i was set to R.id.tv_notice just before that
        // lookup, so getResourceName yields a package:id/tv_notice string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static VoiceControlPaggingPermissionDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VoiceControlPaggingPermissionDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only provides layout params; attaching is a separate
        // addView, and attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.voice_control_pagging_permission_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
