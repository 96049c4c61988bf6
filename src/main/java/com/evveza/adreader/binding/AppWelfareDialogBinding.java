/*
 * Binds the nineteen views of the layout module_dialog_app_selfare to typed public fields, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind resolves each required id under the root
 * in a fixed order and calls the private constructor only when every one is found. A missing view
 * stops the lookups at once and is reported by resource name in a NullPointerException. The
 * resulting object holds only final references, so it stays tied to the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Callers get instances only through bind or the inflate overloads, because the constructor is
 * private; each public field is a view found at or under the root.
 */
public final class AppWelfareDialogBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts it to RelativeLayout, so binding any other root type
     * fails with a ClassCastException after every child lookup has already succeeded.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView appLotteryDialogTip1;

    @androidx.annotation.NonNull
    public final ImageView appLotteryDialogTip2;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogAdBtn0;

    @androidx.annotation.NonNull
    public final FrameLayout appWelfareDialogAdGroup;

    @androidx.annotation.NonNull
    public final FrameLayout appWelfareDialogAdGroup0;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogAdText0;

    @androidx.annotation.NonNull
    public final LinearLayout appWelfareDialogClose;

    @androidx.annotation.NonNull
    public final LinearLayout appWelfareDialogContent;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogGold;

    /**
     * Declared as a plain View, so the lookup accepts any view class that carries this id; only
     * View methods are available without a cast.
     */
    @androidx.annotation.NonNull
    public final View appWelfareDialogMask;

    @androidx.annotation.NonNull
    public final ImageView appWelfareDialogSignSuccess;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogSignTip;

    @androidx.annotation.NonNull
    public final LinearLayout appWelfareDialogSignTipGroup;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogSignTipGroupText;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogSignTipGroupText0;

    @androidx.annotation.NonNull
    public final AppCompatTextView appWelfareDialogSignTipGroupText1;

    @androidx.annotation.NonNull
    public final ConstraintLayout clDoubleRewardResult;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDoubleRewardTipN;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTipLeftN;

    /**
     * Reached only from bind, once all nineteen lookups have returned non-null views, which is
     * what makes the NonNull annotations on the fields hold.
     */
    private AppWelfareDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView appLotteryDialogTip1,
            @androidx.annotation.NonNull ImageView appLotteryDialogTip2,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogAdBtn0,
            @androidx.annotation.NonNull FrameLayout appWelfareDialogAdGroup,
            @androidx.annotation.NonNull FrameLayout appWelfareDialogAdGroup0,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogAdText0,
            @androidx.annotation.NonNull LinearLayout appWelfareDialogClose,
            @androidx.annotation.NonNull LinearLayout appWelfareDialogContent,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogGold,
            @androidx.annotation.NonNull View appWelfareDialogMask,
            @androidx.annotation.NonNull ImageView appWelfareDialogSignSuccess,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogSignTip,
            @androidx.annotation.NonNull LinearLayout appWelfareDialogSignTipGroup,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogSignTipGroupText,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogSignTipGroupText0,
            @androidx.annotation.NonNull AppCompatTextView appWelfareDialogSignTipGroupText1,
            @androidx.annotation.NonNull ConstraintLayout clDoubleRewardResult,
            @androidx.annotation.NonNull AppCompatTextView tvDoubleRewardTipN,
            @androidx.annotation.NonNull AppCompatTextView tvTipLeftN) {
        this.rootView = rootView;
        this.appLotteryDialogTip1 = appLotteryDialogTip1;
        this.appLotteryDialogTip2 = appLotteryDialogTip2;
        this.appWelfareDialogAdBtn0 = appWelfareDialogAdBtn0;
        this.appWelfareDialogAdGroup = appWelfareDialogAdGroup;
        this.appWelfareDialogAdGroup0 = appWelfareDialogAdGroup0;
        this.appWelfareDialogAdText0 = appWelfareDialogAdText0;
        this.appWelfareDialogClose = appWelfareDialogClose;
        this.appWelfareDialogContent = appWelfareDialogContent;
        this.appWelfareDialogGold = appWelfareDialogGold;
        this.appWelfareDialogMask = appWelfareDialogMask;
        this.appWelfareDialogSignSuccess = appWelfareDialogSignSuccess;
        this.appWelfareDialogSignTip = appWelfareDialogSignTip;
        this.appWelfareDialogSignTipGroup = appWelfareDialogSignTipGroup;
        this.appWelfareDialogSignTipGroupText = appWelfareDialogSignTipGroupText;
        this.appWelfareDialogSignTipGroupText0 = appWelfareDialogSignTipGroupText0;
        this.appWelfareDialogSignTipGroupText1 = appWelfareDialogSignTipGroupText1;
        this.clDoubleRewardResult = clDoubleRewardResult;
        this.tvDoubleRewardTipN = tvDoubleRewardTipN;
        this.tvTipLeftN = tvTipLeftN;
    }

    /**
     * Returns the same root that bind received, typed as RelativeLayout rather than the View
     * declared by ViewBinding, so callers get the narrower type without casting.
     */
    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the root and its descendants and returns the first match, so every id
     * below must lie at or under rootView, and a duplicated id binds the first view met in that
     * search.
     */
    @androidx.annotation.NonNull
    public static AppWelfareDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id before calling findViewById, so breaking out of this block leaves id
        // naming the first absent view in the order listed. For example, if tip_1 and tip_2
        // resolve but app_welfare_dialog_ad_btn0 does not, the break at that check skips every
        // later lookup and id still holds R.id.app_welfare_dialog_ad_btn0.
        missingId: {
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

            id = R.id.app_welfare_dialog_ad_btn0;
            AppCompatTextView appWelfareDialogAdBtn0 = rootView.findViewById(id);
            if (appWelfareDialogAdBtn0 == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_ad_group;
            FrameLayout appWelfareDialogAdGroup = rootView.findViewById(id);
            if (appWelfareDialogAdGroup == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_ad_group0;
            FrameLayout appWelfareDialogAdGroup0 = rootView.findViewById(id);
            if (appWelfareDialogAdGroup0 == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_ad_text0;
            AppCompatTextView appWelfareDialogAdText0 = rootView.findViewById(id);
            if (appWelfareDialogAdText0 == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_close;
            LinearLayout appWelfareDialogClose = rootView.findViewById(id);
            if (appWelfareDialogClose == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_content;
            LinearLayout appWelfareDialogContent = rootView.findViewById(id);
            if (appWelfareDialogContent == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_gold;
            AppCompatTextView appWelfareDialogGold = rootView.findViewById(id);
            if (appWelfareDialogGold == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_mask;
            View appWelfareDialogMask = rootView.findViewById(id);
            if (appWelfareDialogMask == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_success;
            ImageView appWelfareDialogSignSuccess = rootView.findViewById(id);
            if (appWelfareDialogSignSuccess == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_tip;
            AppCompatTextView appWelfareDialogSignTip = rootView.findViewById(id);
            if (appWelfareDialogSignTip == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_tip_group;
            LinearLayout appWelfareDialogSignTipGroup = rootView.findViewById(id);
            if (appWelfareDialogSignTipGroup == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_tip_group_text;
            AppCompatTextView appWelfareDialogSignTipGroupText = rootView.findViewById(id);
            if (appWelfareDialogSignTipGroupText == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_tip_group_text0;
            AppCompatTextView appWelfareDialogSignTipGroupText0 = rootView.findViewById(id);
            if (appWelfareDialogSignTipGroupText0 == null) {
                break missingId;
            }

            id = R.id.app_welfare_dialog_sign_tip_group_text1;
            AppCompatTextView appWelfareDialogSignTipGroupText1 = rootView.findViewById(id);
            if (appWelfareDialogSignTipGroupText1 == null) {
                break missingId;
            }

            id = R.id.cl_double_reward_result;
            ConstraintLayout clDoubleRewardResult = rootView.findViewById(id);
            if (clDoubleRewardResult == null) {
                break missingId;
            }

            id = R.id.tv_double_reward_tip_n;
            AppCompatTextView tvDoubleRewardTipN = rootView.findViewById(id);
            if (tvDoubleRewardTipN == null) {
                break missingId;
            }

            id = R.id.tv_tip_left_n;
            AppCompatTextView tvTipLeftN = rootView.findViewById(id);
            if (tvTipLeftN == null) {
                break missingId;
            }

            // Reached only when no check broke out of the block; the cast assumes the root itself
            // is a RelativeLayout.
            return new AppWelfareDialogBinding((RelativeLayout) rootView, appLotteryDialogTip1,
                    appLotteryDialogTip2, appWelfareDialogAdBtn0, appWelfareDialogAdGroup,
                    appWelfareDialogAdGroup0, appWelfareDialogAdText0, appWelfareDialogClose,
                    appWelfareDialogContent, appWelfareDialogGold, appWelfareDialogMask,
                    appWelfareDialogSignSuccess, appWelfareDialogSignTip, appWelfareDialogSignTipGroup,
                    appWelfareDialogSignTipGroupText, appWelfareDialogSignTipGroupText0,
                    appWelfareDialogSignTipGroupText1, clDoubleRewardResult, tvDoubleRewardTipN,
                    tvTipLeftN);
        }
        // Only reached through a break, so id here is the missing view's id. getResourceName turns
        // it into the full package:type/entry name, so the message identifies the view rather than
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent, so the layout root is inflated without layout params from a parent and is
     * returned detached.
     */
    @androidx.annotation.NonNull
    public static AppWelfareDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; if attachToParent is true and parent
     * is null, parent.addView throws a NullPointerException.
     */
    @androidx.annotation.NonNull
    public static AppWelfareDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the inflater use parent to build layout
        // params for the root, while returning the layout root itself instead of parent, which
        // bind needs for its cast.
        View root = inflater.inflate(R.layout.module_dialog_app_selfare, parent, false);
        if (attachToParent) {
            // Attaching after inflation, rather than through the inflater, keeps root as the value
            // passed to bind; the view is added after parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }
}
