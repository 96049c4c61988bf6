/*
 * Binds the chapter_unlock_paying_super layout to typed fields, so callers reach its views without
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each view by id, casts it and passes them all to the private constructor, which only bind calls.
 * A layout that lacks any listed id makes bind throw a NullPointerException naming that id, so the
 * layout file and this list of lookups must change together.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterUnlockPayingSuperBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. The same object is also published as
     * payingContainer, because bind takes that field from the root rather than looking it up.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppCompatTextView btSuperWatchVideo;
    @NonNull
    public final CheckBox ivSelectIcon;
    @NonNull
    public final LinearLayout llBuyingChapter;
    @NonNull
    public final LinearLayout llSubscribe;
    @NonNull
    public final LinearLayout llSuperBuyingVip;
    @NonNull
    public final AppCompatTextView payingBalance;
    /**
     * Refers to the root layout itself, not a child, so changing its visibility or padding affects
     * the whole inflated tree.
     */
    @NonNull
    public final RelativeLayout payingContainer;
    @NonNull
    public final AppCompatTextView payingPrice;
    @NonNull
    public final RelativeLayout payingPriceContainer;
    @NonNull
    public final AppCompatTextView payingPrompt;
    @NonNull
    public final RelativeLayout rlSuperUnlockWrapper;
    @NonNull
    public final AppCompatTextView tvBuyingChapter;
    @NonNull
    public final AppCompatTextView tvSubscribe;
    @NonNull
    public final AppCompatTextView tvSuperBuyingVip;

    private ChapterUnlockPayingSuperBinding(@NonNull RelativeLayout rootView,
                                            @NonNull AppCompatTextView btSuperWatchVideo,
                                            @NonNull CheckBox ivSelectIcon,
                                            @NonNull LinearLayout llBuyingChapter,
                                            @NonNull LinearLayout llSubscribe,
                                            @NonNull LinearLayout llSuperBuyingVip,
                                            @NonNull AppCompatTextView payingBalance,
                                            @NonNull RelativeLayout payingContainer,
                                            @NonNull AppCompatTextView payingPrice,
                                            @NonNull RelativeLayout payingPriceContainer,
                                            @NonNull AppCompatTextView payingPrompt,
                                            @NonNull RelativeLayout rlSuperUnlockWrapper,
                                            @NonNull AppCompatTextView tvBuyingChapter,
                                            @NonNull AppCompatTextView tvSubscribe,
                                            @NonNull AppCompatTextView tvSuperBuyingVip) {
        this.root = rootView;
        this.btSuperWatchVideo = btSuperWatchVideo;
        this.ivSelectIcon = ivSelectIcon;
        this.llBuyingChapter = llBuyingChapter;
        this.llSubscribe = llSubscribe;
        this.llSuperBuyingVip = llSuperBuyingVip;
        this.payingBalance = payingBalance;
        this.payingContainer = payingContainer;
        this.payingPrice = payingPrice;
        this.payingPriceContainer = payingPriceContainer;
        this.payingPrompt = payingPrompt;
        this.rlSuperUnlockWrapper = rlSuperUnlockWrapper;
        this.tvBuyingChapter = tvBuyingChapter;
        this.tvSubscribe = tvSubscribe;
        this.tvSuperBuyingVip = tvSuperBuyingVip;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout_ attributes get no
     * LayoutParams from a container.
     */
    @NonNull
    public static ChapterUnlockPayingSuperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent. Passing parent still lets the root's layout params be built for that container.
        View root = inflater.inflate(R.layout.chapter_unlock_paying_super, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, for example one an adapter already holds. rootView must
     * itself be a RelativeLayout, or the casts to that type throw ClassCastException.
     */
    @NonNull
    public static ChapterUnlockPayingSuperBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block and is reported.
        int id;
        // id always holds the id of the lookup being tried, so after a break it names exactly the
        // missing view. For example, if bt_super_watch_video is found but iv_select_icon is not,
        // id is R.id.iv_select_icon when the block is left.
        missingId:
        {
            id = R.id.bt_super_watch_video;
            // findViewById checks rootView and then its descendants, so a matching id anywhere in
            // the tree satisfies the lookup. The cast throws ClassCastException if the view found
            // has another type.
            AppCompatTextView btSuperWatchVideo = (AppCompatTextView) rootView.findViewById(id);
            if (btSuperWatchVideo == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            CheckBox ivSelectIcon = (CheckBox) rootView.findViewById(id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.ll_buying_chapter;
            LinearLayout llBuyingChapter = (LinearLayout) rootView.findViewById(id);
            if (llBuyingChapter == null) {
                break missingId;
            }

            id = R.id.ll_subscribe;
            LinearLayout llSubscribe = (LinearLayout) rootView.findViewById(id);
            if (llSubscribe == null) {
                break missingId;
            }

            id = R.id.ll_super_buying_vip;
            LinearLayout llSuperBuyingVip = (LinearLayout) rootView.findViewById(id);
            if (llSuperBuyingVip == null) {
                break missingId;
            }

            id = R.id.paying_balance;
            AppCompatTextView payingBalance = (AppCompatTextView) rootView.findViewById(id);
            if (payingBalance == null) {
                break missingId;
            }

            // Taken from the root itself with no lookup, so id is not updated here. A root that is
            // not a RelativeLayout fails this cast only after the six lookups above have passed.
            RelativeLayout payingContainer = (RelativeLayout) rootView;

            id = R.id.paying_price;
            AppCompatTextView payingPrice = (AppCompatTextView) rootView.findViewById(id);
            if (payingPrice == null) {
                break missingId;
            }

            id = R.id.paying_price_container;
            RelativeLayout payingPriceContainer = (RelativeLayout) rootView.findViewById(id);
            if (payingPriceContainer == null) {
                break missingId;
            }

            id = R.id.paying_prompt;
            AppCompatTextView payingPrompt = (AppCompatTextView) rootView.findViewById(id);
            if (payingPrompt == null) {
                break missingId;
            }

            id = R.id.rl_super_unlock_wrapper;
            RelativeLayout rlSuperUnlockWrapper = (RelativeLayout) rootView.findViewById(id);
            if (rlSuperUnlockWrapper == null) {
                break missingId;
            }

            id = R.id.tv_buying_chapter;
            AppCompatTextView tvBuyingChapter = (AppCompatTextView) rootView.findViewById(id);
            if (tvBuyingChapter == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            AppCompatTextView tvSubscribe = (AppCompatTextView) rootView.findViewById(id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_super_buying_vip;
            AppCompatTextView tvSuperBuyingVip = (AppCompatTextView) rootView.findViewById(id);
            if (tvSuperBuyingVip == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast once more for the
            // constructor's first parameter.
            return new ChapterUnlockPayingSuperBinding((RelativeLayout) rootView, btSuperWatchVideo, ivSelectIcon,
                    llBuyingChapter, llSubscribe, llSuperBuyingVip, payingBalance, payingContainer, payingPrice,
                    payingPriceContainer, payingPrompt, rlSuperUnlockWrapper, tvBuyingChapter, tvSubscribe,
                    tvSuperBuyingVip);
        }
        // getResourceName turns the int id into its package:type/entry name, for example one
        // ending in id/iv_select_icon, so the message shows the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
