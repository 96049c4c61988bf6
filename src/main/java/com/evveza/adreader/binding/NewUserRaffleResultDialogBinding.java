/*
 * Binds the view tree of R.layout.new_user_raffle_result_dlg to typed fields: a RelativeLayout
 * root plus nine child views found by id. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up every child once and builds the immutable holder, and the holder
 * does not query the tree again; callers just read its public final fields. If any child is
 * absent, bind stops at the first one and throws NullPointerException naming it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class NewUserRaffleResultDialogBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final ImageView ivBanner;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final LinearLayout llMain;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBigButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDesc;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvGetMoneyButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvReadButton;

    /**
     * The constructor is private, so instances come only from bind, which passes a non-null view
     * from the same tree for every argument.
     */
    private NewUserRaffleResultDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                             @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView ivBanner,
                                             @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull LinearLayout llMain,
                                             @androidx.annotation.NonNull AppCompatTextView tvBigButton, @androidx.annotation.NonNull AppCompatTextView tvDesc,
                                             @androidx.annotation.NonNull AppCompatTextView tvGetMoneyButton, @androidx.annotation.NonNull AppCompatTextView tvNotice,
                                             @androidx.annotation.NonNull AppCompatTextView tvReadButton) {
        this.rootView = rootView;
        this.dialogMask = dialogMask;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.llMain = llMain;
        this.tvBigButton = tvBigButton;
        this.tvDesc = tvDesc;
        this.tvGetMoneyButton = tvGetMoneyButton;
        this.tvNotice = tvNotice;
        this.tvReadButton = tvReadButton;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleResultDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes of the root get no container to resolve against,
        // and the view is left detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleResultDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Attaching
        // happens through addView below, which throws if attachToParent is true while parent is
        // null.
        View root = inflater.inflate(R.layout.new_user_raffle_result_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleResultDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the labeled block it still holds
        // the id that was not found. The lookups run in a fixed order, so when several views are
        // missing, only the first one in that order is reported.
        int id;
        missingId:
        {
            id = R.id.dialog_mask;
            // findViewById searches rootView and its descendants; null means the inflated tree has
            // no view with this id.
            View dialogMask = rootView.findViewById(id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tv_big_button;
            AppCompatTextView tvBigButton = rootView.findViewById(id);
            if (tvBigButton == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_get_money_button;
            AppCompatTextView tvGetMoneyButton = rootView.findViewById(id);
            if (tvGetMoneyButton == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_read_button;
            AppCompatTextView tvReadButton = rootView.findViewById(id);
            if (tvReadButton == null) {
                break missingId;
            }

            // The root is cast only after all nine children were found, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than the missing-id message.
            return new NewUserRaffleResultDialogBinding((RelativeLayout) rootView, dialogMask,
                    ivBanner, ivClose, llMain, tvBigButton, tvDesc, tvGetMoneyButton, tvNotice,
                    tvReadButton);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so for example a missing tv_desc is reported by that name
        // rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
