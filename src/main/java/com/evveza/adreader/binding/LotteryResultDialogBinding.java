/*
 * Inflates the layout R.layout.module_dialog_lottery_result and exposes its RelativeLayout root
 * and eleven child views as final fields. Both inflate overloads end in bind. bind looks each
 * child up by ID under the root and passes the results to the private constructor, so an instance
 * exists only once every view has been found. The one-argument inflate delegates with no parent
 * and without attaching. The fields are set once and never reassigned, so each binding holds the
 * views of exactly one inflated layout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances come only from bind, because the constructor is private, and a failed lookup throws
 * instead of leaving a field null.
 */
public final class LotteryResultDialogBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot; it is the same view object that was passed to bind.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the view with ID app_lottery_dialog_ad_btn0; each public field drops the
     * app_lottery_dialog prefix of its ID, so adGroup0 is app_lottery_dialog_ad_group0.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView adBtn0;

    @androidx.annotation.NonNull
    public final FrameLayout adGroup;

    @androidx.annotation.NonNull
    public final FrameLayout adGroup0;

    @androidx.annotation.NonNull
    public final AppCompatTextView adText0;

    @androidx.annotation.NonNull
    public final LinearLayout content;

    @androidx.annotation.NonNull
    public final AppCompatTextView gold;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @androidx.annotation.NonNull
    public final View mask;

    @androidx.annotation.NonNull
    public final ImageView signSuccess;

    @androidx.annotation.NonNull
    public final AppCompatTextView signTip;

    @androidx.annotation.NonNull
    public final ImageView tip1;

    @androidx.annotation.NonNull
    public final ImageView tip2;

    /**
     * Only stores references, with no checks, since bind has already found every argument.
     */
    private LotteryResultDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatTextView appLotteryDialogAdBtn0, @androidx.annotation.NonNull FrameLayout appLotteryDialogAdGroup, @androidx.annotation.NonNull FrameLayout appLotteryDialogAdGroup0, @androidx.annotation.NonNull AppCompatTextView appLotteryDialogAdText0, @androidx.annotation.NonNull LinearLayout appLotteryDialogContent, @androidx.annotation.NonNull AppCompatTextView appLotteryDialogGold, @androidx.annotation.NonNull View appLotteryDialogMask, @androidx.annotation.NonNull ImageView appLotteryDialogSignSuccess, @androidx.annotation.NonNull AppCompatTextView appLotteryDialogSignTip, @androidx.annotation.NonNull ImageView appLotteryDialogTip1, @androidx.annotation.NonNull ImageView appLotteryDialogTip2) {
        this.rootView = rootView;
        this.adBtn0 = appLotteryDialogAdBtn0;
        this.adGroup = appLotteryDialogAdGroup;
        this.adGroup0 = appLotteryDialogAdGroup0;
        this.adText0 = appLotteryDialogAdText0;
        this.content = appLotteryDialogContent;
        this.gold = appLotteryDialogGold;
        this.mask = appLotteryDialogMask;
        this.signSuccess = appLotteryDialogSignSuccess;
        this.signTip = appLotteryDialogSignTip;
        this.tip1 = appLotteryDialogTip1;
        this.tip2 = appLotteryDialogTip2;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LotteryResultDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LotteryResultDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams of the parent's type for the
        // root. attachToRoot is false, so the call returns the inflated root rather than the
        // parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.module_dialog_lottery_result, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; with a null parent this call
            // throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LotteryResultDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        // A break from any lookup skips the return and lands after the block, with id still
        // holding the ID that failed. Lookups run in ID order, so if both gold and tip_2 are
        // missing the message names app_lottery_dialog_gold.
        missingId: {
            id = R.id.app_lottery_dialog_ad_btn0;
            // findViewById is generic, so a view with this ID but a different class fails the
            // assignment with ClassCastException rather than returning null.
            AppCompatTextView appLotteryDialogAdBtn0 = rootView.findViewById(id);
            if (appLotteryDialogAdBtn0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_group;
            FrameLayout appLotteryDialogAdGroup = rootView.findViewById(id);
            if (appLotteryDialogAdGroup == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_group0;
            FrameLayout appLotteryDialogAdGroup0 = rootView.findViewById(id);
            if (appLotteryDialogAdGroup0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_ad_text0;
            AppCompatTextView appLotteryDialogAdText0 = rootView.findViewById(id);
            if (appLotteryDialogAdText0 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_content;
            LinearLayout appLotteryDialogContent = rootView.findViewById(id);
            if (appLotteryDialogContent == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_gold;
            AppCompatTextView appLotteryDialogGold = rootView.findViewById(id);
            if (appLotteryDialogGold == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_mask;
            View appLotteryDialogMask = rootView.findViewById(id);
            if (appLotteryDialogMask == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_sign_success;
            ImageView appLotteryDialogSignSuccess = rootView.findViewById(id);
            if (appLotteryDialogSignSuccess == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_sign_tip;
            AppCompatTextView appLotteryDialogSignTip = rootView.findViewById(id);
            if (appLotteryDialogSignTip == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_tip_1;
            ImageView appLotteryDialogTip1 = rootView.findViewById(id);
            if (appLotteryDialogTip1 == null) {
                break missingId;
            }

            id = R.id.app_lottery_dialog_tip_2;
            ImageView appLotteryDialogTip2 = rootView.findViewById(id);
            if (appLotteryDialogTip2 == null) {
                break missingId;
            }

            // The root cast runs only after all eleven lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException.
            return new LotteryResultDialogBinding((RelativeLayout) rootView, appLotteryDialogAdBtn0,
                    appLotteryDialogAdGroup, appLotteryDialogAdGroup0, appLotteryDialogAdText0,
                    appLotteryDialogContent, appLotteryDialogGold, appLotteryDialogMask,
                    appLotteryDialogSignSuccess, appLotteryDialogSignTip, appLotteryDialogTip1,
                    appLotteryDialogTip2);
        }
        // getResourceName gives the full package:type/entry name, which is more readable in the
        // message than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
