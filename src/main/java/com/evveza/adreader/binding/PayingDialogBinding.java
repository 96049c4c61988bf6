/*
 * Holds typed references to the views of the dialog_speech_paying layout, filled in once by bind
 * and never reassigned. Both inflate overloads create the view tree and pass its root to bind,
 * which looks up twenty-eight child IDs in a fixed order, casting each result to its field's type,
 * and treats the root itself as a ConstraintLayout. The first ID whose lookup returns null ends
 * the search and is reported as a NullPointerException naming that resource, while a view of the
 * wrong type fails instead with a ClassCastException at its cast. Callers then read the public
 * fields directly and use getRoot to attach or show the tree.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PayingDialogBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; it is the same object as rootCl, since
     * bind passes its cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field order matches the lookup order in bind, with rootCl at the point where the root is
     * cast. The view with ID bt_super_watch_video must be an AppCompatTextView or a subclass, or
     * its cast in bind throws.
     */
    @NonNull
    public final AppCompatTextView btSuperWatchVideo;

    /**
     * Typed as LinearLayout, so the view found for free_auto_container must be one; any other view
     * group with that ID throws at the cast.
     */
    @NonNull
    public final LinearLayout freeAutoContainer;

    /**
     * Declared as plain TextView, like freeBookAutoText below, so either a TextView or any
     * subclass of it satisfies the cast for this ID.
     */
    @NonNull
    public final TextView freeBookAutoCancel;

    @NonNull
    public final TextView freeBookAutoText;

    @NonNull
    public final ImageView ivSelectIcon;

    /**
     * Typed as bare View, so bind applies no cast and accepts any view with the line_v ID; only
     * its absence makes bind fail.
     */
    @NonNull
    public final View lineV;

    @NonNull
    public final LinearLayout llBuyingChapter;

    /**
     * Typed as RelativeLayout, unlike the LinearLayout fields llBuyingChapter and
     * llSuperBuyingVip, so the view with ID ll_subscribe must be a RelativeLayout or subclass.
     */
    @NonNull
    public final RelativeLayout llSubscribe;

    @NonNull
    public final LinearLayout llSuperBuyingVip;

    /**
     * Also a bare View, accepted whatever its concrete type, as with lineV.
     */
    @NonNull
    public final View payViewMask;

    /**
     * The eight fields from here through payingTvVideo come from IDs starting with paying_ and are
     * looked up one after another, right after payViewMask.
     */
    @NonNull
    public final AppCompatTextView payingBalance;

    @NonNull
    public final AppCompatTextView payingButton;

    @NonNull
    public final LinearLayout payingLlVideo;

    @NonNull
    public final LinearLayout payingLlVip;

    @NonNull
    public final AppCompatTextView payingPrice;

    /**
     * A RelativeLayout, although the neighbouring paying_ views around it are text views and
     * linear layouts; the cast in bind holds it to that type.
     */
    @NonNull
    public final RelativeLayout payingPriceContainer;

    @NonNull
    public final AppCompatTextView payingPrompt;

    @NonNull
    public final AppCompatTextView payingTvVideo;

    /**
     * rlNormalPayWrapper and rlSuperUnlockWrapper are the last two lookups before the root cast in
     * bind.
     */
    @NonNull
    public final RelativeLayout rlNormalPayWrapper;

    @NonNull
    public final RelativeLayout rlSuperUnlockWrapper;

    /**
     * Not looked up by ID: bind sets it to the root view cast to ConstraintLayout, so it is the
     * very object getRoot returns, not a child of it.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    /**
     * The four fields starting with speechFreeBook are looked up after the root cast, so when the
     * root is not a ConstraintLayout the ClassCastException comes first and a missing one of these
     * is never reached.
     */
    @NonNull
    public final AppCompatTextView speechFreeBookPayTipReward;

    @NonNull
    public final AppCompatTextView speechFreeBookPayTipText;

    @NonNull
    public final RelativeLayout speechFreeBookPayingGroup;

    @NonNull
    public final AppCompatTextView speechFreeBookVip;

    /**
     * The final four lookups; tv_title is the last ID checked, so it is reported missing only when
     * every other view was found.
     */
    @NonNull
    public final AppCompatTextView tvBuyingChapter;

    @NonNull
    public final AppCompatTextView tvSubscribe;

    @NonNull
    public final AppCompatTextView tvSuperBuyingVip;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes each argument after confirming it
     * non-null; the arguments follow the field order, with the cast root given both as rootView
     * and as rootCl.
     */
    private PayingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btSuperWatchVideo, @NonNull LinearLayout freeAutoContainer, @NonNull TextView freeBookAutoCancel, @NonNull TextView freeBookAutoText, @NonNull ImageView ivSelectIcon, @NonNull View lineV, @NonNull LinearLayout llBuyingChapter, @NonNull RelativeLayout llSubscribe, @NonNull LinearLayout llSuperBuyingVip, @NonNull View payViewMask, @NonNull AppCompatTextView payingBalance, @NonNull AppCompatTextView payingButton, @NonNull LinearLayout payingLlVideo, @NonNull LinearLayout payingLlVip, @NonNull AppCompatTextView payingPrice, @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt, @NonNull AppCompatTextView payingTvVideo, @NonNull RelativeLayout rlNormalPayWrapper, @NonNull RelativeLayout rlSuperUnlockWrapper, @NonNull ConstraintLayout rootCl, @NonNull AppCompatTextView speechFreeBookPayTipReward, @NonNull AppCompatTextView speechFreeBookPayTipText, @NonNull RelativeLayout speechFreeBookPayingGroup, @NonNull AppCompatTextView speechFreeBookVip, @NonNull AppCompatTextView tvBuyingChapter, @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvSuperBuyingVip, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btSuperWatchVideo = btSuperWatchVideo;
        this.freeAutoContainer = freeAutoContainer;
        this.freeBookAutoCancel = freeBookAutoCancel;
        this.freeBookAutoText = freeBookAutoText;
        this.ivSelectIcon = ivSelectIcon;
        this.lineV = lineV;
        this.llBuyingChapter = llBuyingChapter;
        this.llSubscribe = llSubscribe;
        this.llSuperBuyingVip = llSuperBuyingVip;
        this.payViewMask = payViewMask;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, which is the view bind received, cast to
        // ConstraintLayout.
        return this.rootView;
    }

    @NonNull
    public static PayingDialogBinding bind(@NonNull View rootView) {
        // i is set to each ID just before its lookup, so when a null check fails, control leaves
        // the nesting with i still naming the missing view.
        int i = R.id.bt_super_watch_video;
        // Each result is cast before its null check; casting null never throws, so only a view of
        // the wrong type fails here, and only a null result moves on to the error path.
        AppCompatTextView btSuperWatchVideo = (AppCompatTextView) rootView.findViewById(R.id.bt_super_watch_video);
        // Each found view opens the next nested lookup, so the return is reached only when all
        // twenty-eight are non-null; a failed check falls through every closing brace to the throw
        // below.
        if (btSuperWatchVideo != null) {
            i = R.id.free_auto_container;
            LinearLayout freeAutoContainer = (LinearLayout) rootView.findViewById(R.id.free_auto_container);
            if (freeAutoContainer != null) {
                i = R.id.free_book_auto_cancel;
                TextView freeBookAutoCancel = (TextView) rootView.findViewById(R.id.free_book_auto_cancel);
                if (freeBookAutoCancel != null) {
                    i = R.id.free_book_auto_text;
                    TextView freeBookAutoText = (TextView) rootView.findViewById(R.id.free_book_auto_text);
                    if (freeBookAutoText != null) {
                        i = R.id.iv_select_icon;
                        ImageView ivSelectIcon = (ImageView) rootView.findViewById(R.id.iv_select_icon);
                        if (ivSelectIcon != null) {
                            i = R.id.line_v;
                            View lineV = rootView.findViewById(R.id.line_v);
                            if (lineV != null) {
                                i = R.id.ll_buying_chapter;
                                LinearLayout llBuyingChapter = (LinearLayout) rootView.findViewById(R.id.ll_buying_chapter);
                                if (llBuyingChapter != null) {
                                    i = R.id.ll_subscribe;
                                    RelativeLayout llSubscribe = (RelativeLayout) rootView.findViewById(R.id.ll_subscribe);
                                    if (llSubscribe != null) {
                                        i = R.id.ll_super_buying_vip;
                                        LinearLayout llSuperBuyingVip = (LinearLayout) rootView.findViewById(R.id.ll_super_buying_vip);
                                        if (llSuperBuyingVip != null) {
                                            i = R.id.pay_view_mask;
                                            View payViewMask = rootView.findViewById(R.id.pay_view_mask);
                                            if (payViewMask != null) {
                                                i = R.id.paying_balance;
                                                AppCompatTextView payingBalance = (AppCompatTextView) rootView.findViewById(R.id.paying_balance);
                                                if (payingBalance != null) {
                                                    i = R.id.paying_button;
                                                    AppCompatTextView payingButton = (AppCompatTextView) rootView.findViewById(R.id.paying_button);
                                                    if (payingButton != null) {
                                                        i = R.id.paying_ll_video;
                                                        LinearLayout payingLlVideo = (LinearLayout) rootView.findViewById(R.id.paying_ll_video);
                                                        if (payingLlVideo != null) {
                                                            i = R.id.paying_ll_vip;
                                                            LinearLayout payingLlVip = (LinearLayout) rootView.findViewById(R.id.paying_ll_vip);
                                                            if (payingLlVip != null) {
                                                                i = R.id.paying_price;
                                                                AppCompatTextView payingPrice = (AppCompatTextView) rootView.findViewById(R.id.paying_price);
                                                                if (payingPrice != null) {
                                                                    i = R.id.paying_price_container;
                                                                    RelativeLayout payingPriceContainer = (RelativeLayout) rootView.findViewById(R.id.paying_price_container);
                                                                    if (payingPriceContainer != null) {
                                                                        i = R.id.paying_prompt;
                                                                        AppCompatTextView payingPrompt = (AppCompatTextView) rootView.findViewById(R.id.paying_prompt);
                                                                        if (payingPrompt != null) {
                                                                            i = R.id.paying_tv_video;
                                                                            AppCompatTextView payingTvVideo = (AppCompatTextView) rootView.findViewById(R.id.paying_tv_video);
                                                                            if (payingTvVideo != null) {
                                                                                i = R.id.rl_normal_pay_wrapper;
                                                                                RelativeLayout rlNormalPayWrapper = (RelativeLayout) rootView.findViewById(R.id.rl_normal_pay_wrapper);
                                                                                if (rlNormalPayWrapper != null) {
                                                                                    i = R.id.rl_super_unlock_wrapper;
                                                                                    RelativeLayout rlSuperUnlockWrapper = (RelativeLayout) rootView.findViewById(R.id.rl_super_unlock_wrapper);
                                                                                    if (rlSuperUnlockWrapper != null) {
                                                                                        // The root needs no lookup or null check because
                                                                                        // rootView is non-null; this cast runs only after
                                                                                        // the first twenty lookups succeeded, so if one of
                                                                                        // those is missing the missing-view error is
                                                                                        // reported even for a root of another type.
                                                                                        ConstraintLayout rootCl = (ConstraintLayout) rootView;
                                                                                        i = R.id.speech_free_book_pay_tip_reward;
                                                                                        AppCompatTextView speechFreeBookPayTipReward = (AppCompatTextView) rootView.findViewById(R.id.speech_free_book_pay_tip_reward);
                                                                                        if (speechFreeBookPayTipReward != null) {
                                                                                            i = R.id.speech_free_book_pay_tip_text;
                                                                                            AppCompatTextView speechFreeBookPayTipText = (AppCompatTextView) rootView.findViewById(R.id.speech_free_book_pay_tip_text);
                                                                                            if (speechFreeBookPayTipText != null) {
                                                                                                i = R.id.speech_free_book_paying_group;
                                                                                                RelativeLayout speechFreeBookPayingGroup = (RelativeLayout) rootView.findViewById(R.id.speech_free_book_paying_group);
                                                                                                if (speechFreeBookPayingGroup != null) {
                                                                                                    i = R.id.speech_free_book_vip;
                                                                                                    AppCompatTextView speechFreeBookVip = (AppCompatTextView) rootView.findViewById(R.id.speech_free_book_vip);
                                                                                                    if (speechFreeBookVip != null) {
                                                                                                        i = R.id.tv_buying_chapter;
                                                                                                        AppCompatTextView tvBuyingChapter = (AppCompatTextView) rootView.findViewById(R.id.tv_buying_chapter);
                                                                                                        if (tvBuyingChapter != null) {
                                                                                                            i = R.id.tv_subscribe;
                                                                                                            AppCompatTextView tvSubscribe = (AppCompatTextView) rootView.findViewById(R.id.tv_subscribe);
                                                                                                            if (tvSubscribe != null) {
                                                                                                                i = R.id.tv_super_buying_vip;
                                                                                                                AppCompatTextView tvSuperBuyingVip = (AppCompatTextView) rootView.findViewById(R.id.tv_super_buying_vip);
                                                                                                                if (tvSuperBuyingVip != null) {
                                                                                                                    i = R.id.tv_title;
                                                                                                                    AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                                                                                                                    if (tvTitle != null) {
                                                                                                                        // rootCl appears twice, first as the private root
                                                                                                                        // behind getRoot and again as the public rootCl
                                                                                                                        // field.
                                                                                                                        return new PayingDialogBinding(rootCl, btSuperWatchVideo, freeAutoContainer, freeBookAutoCancel, freeBookAutoText, ivSelectIcon, lineV, llBuyingChapter, llSubscribe, llSuperBuyingVip, payViewMask, payingBalance, payingButton, payingLlVideo, payingLlVip, payingPrice, payingPriceContainer, payingPrompt, payingTvVideo, rlNormalPayWrapper, rlSuperUnlockWrapper, rootCl, speechFreeBookPayTipReward, speechFreeBookPayTipText, speechFreeBookPayingGroup, speechFreeBookVip, tvBuyingChapter, tvSubscribe, tvSuperBuyingVip, tvTitle);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if paying_price is absent, the fourteen lookups before it succeed, i stays
        // at R.id.paying_price, the message ends with that ID's full resource name, and the
        // thirteen later views are never looked up.
        String resourceName = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means that a caller holding a binding can use every
        // field without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PayingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the dialog layout's own root rather than
        // parent, which is the view bind must receive; parent, when given, still supplies the
        // layout params.
        View view = inflater.inflate(R.layout.dialog_speech_paying, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly; with the single-argument overload this branch never runs.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs on the freshly inflated root, so any missing or mistyped view in
        // dialog_speech_paying surfaces here, during inflation, rather than later at first use.
        return bind(view);
    }
}
