/*
 * Binds the listen-permission dialog layout rooted in a RelativeLayout and exposes nine child
 * views: a button, a mask view, close and top images, an inner RelativeLayout and four text views.
 * bind looks them up one at a time in a fixed order and constructs the binding only when all nine
 * exist, so holders of an instance can use every field without null checks. The inflate overloads
 * inflate the layout resource, optionally attach it to a parent, then delegate to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ListenBookPermissionDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Public fields are final and set once in the constructor. The binding never re-queries the
     * hierarchy, so views replaced later are not reflected here.
     */
    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivClose;

    @androidx.annotation.NonNull
    public final ImageView ivTop;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTop;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvCoinExc;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRewardVideo;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private ListenBookPermissionDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatButton button, @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull AppCompatImageView ivClose, @androidx.annotation.NonNull ImageView ivTop, @androidx.annotation.NonNull RelativeLayout rlTop, @androidx.annotation.NonNull AppCompatTextView tvCoinExc, @androidx.annotation.NonNull AppCompatTextView tvNotice, @androidx.annotation.NonNull AppCompatTextView tvRewardVideo, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.button = button;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.rlTop = rlTop;
        this.tvCoinExc = tvCoinExc;
        this.tvNotice = tvNotice;
        this.tvRewardVideo = tvRewardVideo;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    public static ListenBookPermissionDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // The lookup order below fixes which view is reported when several are missing. Only the
        // first absent one is named, in the order button, dialog_mask, iv_close, iv_top, rl_top,
        // tv_coin_exc, tv_notice, tv_reward_video, tv_title, and the rest are never queried.
        int id;
        String missingId;
        id = R.id.button;
        AppCompatButton button = rootView.findViewById(R.id.button);
        if (button != null) {
            id = R.id.dialog_mask;
            View dialogMask = rootView.findViewById(R.id.dialog_mask);
            if (dialogMask != null) {
                id = R.id.iv_close;
                AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
                if (ivClose != null) {
                    id = R.id.iv_top;
                    ImageView ivTop = rootView.findViewById(R.id.iv_top);
                    if (ivTop != null) {
                        id = R.id.rl_top;
                        RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
                        if (rlTop != null) {
                            id = R.id.tv_coin_exc;
                            AppCompatTextView tvCoinExc = rootView.findViewById(R.id.tv_coin_exc);
                            if (tvCoinExc != null) {
                                id = R.id.tv_notice;
                                AppCompatTextView tvNotice = rootView.findViewById(R.id.tv_notice);
                                if (tvNotice != null) {
                                    id = R.id.tv_reward_video;
                                    AppCompatTextView tvRewardVideo = rootView.findViewById(R.id.tv_reward_video);
                                    if (tvRewardVideo != null) {
                                        id = R.id.tv_title;
                                        AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
                                        if (tvTitle != null) {
                                            // The root must be a RelativeLayout for this cast to
                                            // succeed; a root of another type throws
                                            // ClassCastException even when every child was found.
                                            return new ListenBookPermissionDialogBinding((RelativeLayout) rootView, button, dialogMask, ivClose, ivTop, rlTop, tvCoinExc, tvNotice, tvRewardVideo, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_notice is absent, id was set to R.id.tv_notice just before its
        // lookup, so the exception message ends with that resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ListenBookPermissionDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, giving a detached root whose own layout_
        // attributes are not applied by the inflater.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ListenBookPermissionDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.get_listen_book_permission_dlg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind, after the cast there.
        return this.rootView;
    }
}
