/*
 * Inflates R.layout.new_user_raffle_dlg and binds its RelativeLayout root and five child views,
 * two of them custom view classes, to final fields. inflate delegates to bind. bind resolves each
 * child by ID and calls the private constructor only when all five are present; otherwise it
 * throws an exception that names the missing ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;

public final class NewUserRaffleDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up from R.id.btn_action; a view with that ID that is not a RaffleButtonView makes
     * bind throw ClassCastException at the assignment.
     */
    @androidx.annotation.NonNull
    public final RaffleButtonView btnAction;

    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final LinearLayout llMain;

    @androidx.annotation.NonNull
    public final NewUserRaffleView raffleView;

    private NewUserRaffleDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RaffleButtonView btnAction, @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull LinearLayout llMain, @androidx.annotation.NonNull NewUserRaffleView raffleView) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.llMain = llMain;
        this.raffleView = raffleView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned rather than the parent; the
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.new_user_raffle_dlg, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        // Lookup order is btn_action, dialog_mask, iv_close, ll_main, raffle_view, so when several
        // views are missing, the first of them in that order is the one named.
        missingId: {
            id = R.id.btn_action;
            RaffleButtonView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = rootView.findViewById(id);
            if (dialogMask == null) {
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

            id = R.id.raffle_view;
            NewUserRaffleView raffleView = rootView.findViewById(id);
            if (raffleView == null) {
                break missingId;
            }

            // The root cast happens last; a root that is not a RelativeLayout throws
            // ClassCastException.
            return new NewUserRaffleDialogBinding((RelativeLayout) rootView, btnAction, dialogMask,
                    ivClose, llMain, raffleView);
        }
        // id still holds the failing lookup's ID here, because every break leaves it unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
