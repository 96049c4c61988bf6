/*
 * Binds the view tree of R.layout.speech_paying to typed fields: a ConstraintLayout root, 26 child
 * views found by id, and rootCl, which is the root itself. An instance comes from either inflate
 * overload, which inflates the layout and hands the root to bind, or from calling bind directly on
 * a tree inflated elsewhere. bind resolves each id once, in a fixed order, and either returns a
 * fully populated holder or throws, so no partly filled instance exists. Afterwards callers read
 * the public final fields directly; the holder keeps no other state and never looks views up
 * again.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpeechPayingBinding implements ViewBinding {

    /**
     * Returned by getRoot. It holds the same object as rootCl, so either reference reaches the
     * whole tree.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout bodyCl;

    @androidx.annotation.NonNull
    public final AppCompatTextView btSuperWatchVideo;

    /**
     * headBgV and lineV are held only as View, so anything beyond View methods needs a cast by the
     * caller.
     */
    @androidx.annotation.NonNull
    public final View headBgV;

    @androidx.annotation.NonNull
    public final ImageView ivSelectIcon;

    @androidx.annotation.NonNull
    public final View lineV;

    @androidx.annotation.NonNull
    public final LinearLayout llBuyingChapter;

    /**
     * Typed as RelativeLayout, unlike llBuyingChapter and llSuperBuyingVip, which are
     * LinearLayout. Casting this field to LinearLayout would throw.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout llSubscribe;

    @androidx.annotation.NonNull
    public final LinearLayout llSuperBuyingVip;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingBalance;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingButton;

    @androidx.annotation.NonNull
    public final LinearLayout payingLlVideo;

    @androidx.annotation.NonNull
    public final LinearLayout payingLlVip;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingPrice;

    @androidx.annotation.NonNull
    public final RelativeLayout payingPriceContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingPrompt;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingTvVideo;

    @androidx.annotation.NonNull
    public final RelativeLayout rlNormalPayWrapper;

    @androidx.annotation.NonNull
    public final RelativeLayout rlSuperUnlockWrapper;

    /**
     * Not a child lookup: bind assigns the root itself here, so rootCl and getRoot() are the same
     * view and changes to one show on the other.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootCl;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechFreeBookPayTipReward;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechFreeBookPayTipText;

    @androidx.annotation.NonNull
    public final RelativeLayout speechFreeBookPayingGroup;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechFreeBookVip;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBuyingChapter;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSubscribe;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSuperBuyingVip;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this constructor, and it passes the root twice, as rootView and rootCl.
     * Thirteen parameters share the type AppCompatTextView and several share LinearLayout or
     * RelativeLayout. Arguments swapped between same-typed parameters would still compile, but
     * would bind the wrong views to the fields.
     */
    private SpeechPayingBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                @androidx.annotation.NonNull ConstraintLayout bodyCl, @androidx.annotation.NonNull AppCompatTextView btSuperWatchVideo,
                                @androidx.annotation.NonNull View headBgV, @androidx.annotation.NonNull ImageView ivSelectIcon,
                                @androidx.annotation.NonNull View lineV, @androidx.annotation.NonNull LinearLayout llBuyingChapter,
                                @androidx.annotation.NonNull RelativeLayout llSubscribe, @androidx.annotation.NonNull LinearLayout llSuperBuyingVip,
                                @androidx.annotation.NonNull AppCompatTextView payingBalance, @androidx.annotation.NonNull AppCompatTextView payingButton,
                                @androidx.annotation.NonNull LinearLayout payingLlVideo, @androidx.annotation.NonNull LinearLayout payingLlVip,
                                @androidx.annotation.NonNull AppCompatTextView payingPrice,
                                @androidx.annotation.NonNull RelativeLayout payingPriceContainer,
                                @androidx.annotation.NonNull AppCompatTextView payingPrompt,
                                @androidx.annotation.NonNull AppCompatTextView payingTvVideo,
                                @androidx.annotation.NonNull RelativeLayout rlNormalPayWrapper,
                                @androidx.annotation.NonNull RelativeLayout rlSuperUnlockWrapper,
                                @androidx.annotation.NonNull ConstraintLayout rootCl,
                                @androidx.annotation.NonNull AppCompatTextView speechFreeBookPayTipReward,
                                @androidx.annotation.NonNull AppCompatTextView speechFreeBookPayTipText,
                                @androidx.annotation.NonNull RelativeLayout speechFreeBookPayingGroup,
                                @androidx.annotation.NonNull AppCompatTextView speechFreeBookVip,
                                @androidx.annotation.NonNull AppCompatTextView tvBuyingChapter,
                                @androidx.annotation.NonNull AppCompatTextView tvSubscribe,
                                @androidx.annotation.NonNull AppCompatTextView tvSuperBuyingVip,
                                @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bodyCl = bodyCl;
        this.btSuperWatchVideo = btSuperWatchVideo;
        this.headBgV = headBgV;
        this.ivSelectIcon = ivSelectIcon;
        this.lineV = lineV;
        this.llBuyingChapter = llBuyingChapter;
        this.llSubscribe = llSubscribe;
        this.llSuperBuyingVip = llSuperBuyingVip;
        this.payingBalance = payingBalance;
        this.payingButton = payingButton;
        this.payingLlVideo = payingLlVideo;
        this.payingLlVip = payingLlVip;
        this.payingPrice = payingPrice;
        this.payingPriceContainer = payingPriceContainer;
        this.payingPrompt = payingPrompt;
        this.payingTvVideo = payingTvVideo;
        this.rlNormalPayWrapper = rlNormalPayWrapper;
        this.rlSuperUnlockWrapper = rlSuperUnlockWrapper;
        this.rootCl = rootCl;
        this.speechFreeBookPayTipReward = speechFreeBookPayTipReward;
        this.speechFreeBookPayTipText = speechFreeBookPayTipText;
        this.speechFreeBookPayingGroup = speechFreeBookPayingGroup;
        this.speechFreeBookVip = speechFreeBookVip;
        this.tvBuyingChapter = tvBuyingChapter;
        this.tvSubscribe = tvSubscribe;
        this.tvSuperBuyingVip = tvSuperBuyingVip;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static SpeechPayingBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the layout_* attributes of the root are not resolved against any
        // container, and the view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechPayingBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. The manual addView
        // below attaches when asked, and throws NullPointerException if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.speech_paying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SpeechPayingBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is assigned before each lookup, so on a break it still holds the id that failed. The
        // catch block after the label uses it to build the error message.
        int id;
        missingId:
        {
            id = R.id.body_cl;
            // findViewById is generic, so this assignment casts its result. A view that has this
            // id but a different class throws ClassCastException here instead of reaching the null
            // check.
            ConstraintLayout bodyCl = rootView.findViewById(id);
            if (bodyCl == null) {
                break missingId;
            }

            id = R.id.bt_super_watch_video;
            AppCompatTextView btSuperWatchVideo = rootView.findViewById(id);
            if (btSuperWatchVideo == null) {
                break missingId;
            }

            id = R.id.head_bg_v;
            View headBgV = rootView.findViewById(id);
            if (headBgV == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            ImageView ivSelectIcon = rootView.findViewById(id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.line_v;
            View lineV = rootView.findViewById(id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.ll_buying_chapter;
            LinearLayout llBuyingChapter = rootView.findViewById(id);
            if (llBuyingChapter == null) {
                break missingId;
            }

            id = R.id.ll_subscribe;
            // The RelativeLayout type here must match the parameter and field type. A LinearLayout
            // with this id would fail the assignment cast.
            RelativeLayout llSubscribe = rootView.findViewById(id);
            if (llSubscribe == null) {
                break missingId;
            }

            id = R.id.ll_super_buying_vip;
            LinearLayout llSuperBuyingVip = rootView.findViewById(id);
            if (llSuperBuyingVip == null) {
                break missingId;
            }

            id = R.id.paying_balance;
            AppCompatTextView payingBalance = rootView.findViewById(id);
            if (payingBalance == null) {
                break missingId;
            }

            id = R.id.paying_button;
            AppCompatTextView payingButton = rootView.findViewById(id);
            if (payingButton == null) {
                break missingId;
            }

            id = R.id.paying_ll_video;
            LinearLayout payingLlVideo = rootView.findViewById(id);
            if (payingLlVideo == null) {
                break missingId;
            }

            id = R.id.paying_ll_vip;
            LinearLayout payingLlVip = rootView.findViewById(id);
            if (payingLlVip == null) {
                break missingId;
            }

            id = R.id.paying_price;
            AppCompatTextView payingPrice = rootView.findViewById(id);
            if (payingPrice == null) {
                break missingId;
            }

            id = R.id.paying_price_container;
            RelativeLayout payingPriceContainer = rootView.findViewById(id);
            if (payingPriceContainer == null) {
                break missingId;
            }

            id = R.id.paying_prompt;
            AppCompatTextView payingPrompt = rootView.findViewById(id);
            if (payingPrompt == null) {
                break missingId;
            }

            id = R.id.paying_tv_video;
            AppCompatTextView payingTvVideo = rootView.findViewById(id);
            if (payingTvVideo == null) {
                break missingId;
            }

            id = R.id.rl_normal_pay_wrapper;
            RelativeLayout rlNormalPayWrapper = rootView.findViewById(id);
            if (rlNormalPayWrapper == null) {
                break missingId;
            }

            id = R.id.rl_super_unlock_wrapper;
            RelativeLayout rlSuperUnlockWrapper = rootView.findViewById(id);
            if (rlSuperUnlockWrapper == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly. Because this step sits between the
            // lookups, a root that is not a ConstraintLayout throws ClassCastException after the
            // first 18 ids were found and before the last eight are checked.
            ConstraintLayout rootCl = (ConstraintLayout) rootView;

            id = R.id.speech_free_book_pay_tip_reward;
            AppCompatTextView speechFreeBookPayTipReward = rootView.findViewById(id);
            if (speechFreeBookPayTipReward == null) {
                break missingId;
            }

            id = R.id.speech_free_book_pay_tip_text;
            AppCompatTextView speechFreeBookPayTipText = rootView.findViewById(id);
            if (speechFreeBookPayTipText == null) {
                break missingId;
            }

            id = R.id.speech_free_book_paying_group;
            RelativeLayout speechFreeBookPayingGroup = rootView.findViewById(id);
            if (speechFreeBookPayingGroup == null) {
                break missingId;
            }

            id = R.id.speech_free_book_vip;
            AppCompatTextView speechFreeBookVip = rootView.findViewById(id);
            if (speechFreeBookVip == null) {
                break missingId;
            }

            id = R.id.tv_buying_chapter;
            AppCompatTextView tvBuyingChapter = rootView.findViewById(id);
            if (tvBuyingChapter == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            AppCompatTextView tvSubscribe = rootView.findViewById(id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_super_buying_vip;
            AppCompatTextView tvSuperBuyingVip = rootView.findViewById(id);
            if (tvSuperBuyingVip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 26 lookups succeeded. The root is cast again for rootView,
            // giving the same object already stored as rootCl.
            return new SpeechPayingBinding((ConstraintLayout) rootView, bodyCl, btSuperWatchVideo,
                    headBgV, ivSelectIcon, lineV, llBuyingChapter, llSubscribe, llSuperBuyingVip,
                    payingBalance, payingButton, payingLlVideo, payingLlVip, payingPrice,
                    payingPriceContainer, payingPrompt, payingTvVideo, rlNormalPayWrapper,
                    rlSuperUnlockWrapper, rootCl, speechFreeBookPayTipReward,
                    speechFreeBookPayTipText, speechFreeBookPayingGroup, speechFreeBookVip,
                    tvBuyingChapter, tvSubscribe, tvSuperBuyingVip, tvTitle);
        }
        // Reached only by a break. For example, if tv_subscribe and tv_title are both absent, the
        // break happens while id holds tv_subscribe's id, so only that name appears in the message
        // and tv_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
