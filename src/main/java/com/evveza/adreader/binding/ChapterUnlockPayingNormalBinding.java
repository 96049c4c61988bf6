/*
 * Holds the views of the chapter_unlock_paying_normal layout: a RelativeLayout with a pay button,
 * a checkbox, balance, price and prompt texts, and rows and texts for the video, VIP and subscribe
 * options. inflate inflates the layout and passes the result to bind. bind checks thirteen child
 * ids one by one in a fixed order and creates the binding only if each is found. Otherwise it
 * throws a NullPointerException with the name of the first missing id. The paying container is not
 * looked up; the root view fills that slot, so payingContainer and getRoot return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterUnlockPayingNormalBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same RelativeLayout instance as payingContainer.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingButton;

    /**
     * Typed as CheckBox, so the view with id iv_select_icon must be a CheckBox or the assignment
     * in bind fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final CheckBox payingIcon;

    @androidx.annotation.NonNull
    public final LinearLayout payingVideoLayout;

    @androidx.annotation.NonNull
    public final LinearLayout payingVipLayout;

    @androidx.annotation.NonNull
    public final LinearLayout subscribeLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingBalance;

    /**
     * Not found by id; bind sets it to the root view, so it is identical to getRoot().
     */
    @androidx.annotation.NonNull
    public final RelativeLayout payingContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingPrice;

    @androidx.annotation.NonNull
    public final RelativeLayout payingPriceContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingPrompt;

    @androidx.annotation.NonNull
    public final RelativeLayout normalPayWrapper;

    @androidx.annotation.NonNull
    public final AppCompatTextView buyVip;

    @androidx.annotation.NonNull
    public final AppCompatTextView payingVideo;

    @androidx.annotation.NonNull
    public final AppCompatTextView subscribe;

    /**
     * The parameters follow the order of the fields, and bind passes payingRl twice: once as the
     * root and once as payingContainer.
     */
    private ChapterUnlockPayingNormalBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatTextView payingButtonTv, @androidx.annotation.NonNull CheckBox payingIconIv, @androidx.annotation.NonNull LinearLayout payingVideoLl, @androidx.annotation.NonNull LinearLayout payingVipLl, @androidx.annotation.NonNull LinearLayout subscribeLl, @androidx.annotation.NonNull AppCompatTextView payingBalanceTv, @androidx.annotation.NonNull RelativeLayout payingRl, @androidx.annotation.NonNull AppCompatTextView payingTv, @androidx.annotation.NonNull RelativeLayout paying_price_rl, @androidx.annotation.NonNull AppCompatTextView payingPromptTv, @androidx.annotation.NonNull RelativeLayout normalPayWrapperRl, @androidx.annotation.NonNull AppCompatTextView buyVipTv, @androidx.annotation.NonNull AppCompatTextView payingVideoTv, @androidx.annotation.NonNull AppCompatTextView subscribeTv) {
        this.root = rootView;
        this.payingButton = payingButtonTv;
        this.payingIcon = payingIconIv;
        this.payingVideoLayout = payingVideoLl;
        this.payingVipLayout = payingVipLl;
        this.subscribeLayout = subscribeLl;
        this.payingBalance = payingBalanceTv;
        this.payingContainer = payingRl;
        this.payingPrice = payingTv;
        this.payingPriceContainer = paying_price_rl;
        this.payingPrompt = payingPromptTv;
        this.normalPayWrapper = normalPayWrapperRl;
        this.buyVip = buyVipTv;
        this.payingVideo = payingVideoTv;
        this.subscribe = subscribeTv;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated RelativeLayout itself;
        // attaching, when asked, is done afterwards with addView, which then needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.chapter_unlock_paying_normal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingNormalBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // If any of the thirteen lookups below returns null, break leaves the block with id set to
        // that lookup's id and skips the constructor. For example, a layout without tv_buy_vip
        // fails after ten successful lookups, with id equal to R.id.tv_buy_vip.
        missingId: {
            id = R.id.bt_paying_button;
            AppCompatTextView payingButtonTv = rootView.findViewById(id);
            if (payingButtonTv == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            CheckBox payingIconIv = rootView.findViewById(id);
            if (payingIconIv == null) {
                break missingId;
            }

            id = R.id.ll_paying_video;
            LinearLayout payingVideoLl = rootView.findViewById(id);
            if (payingVideoLl == null) {
                break missingId;
            }

            id = R.id.ll_paying_vip;
            LinearLayout payingVipLl = rootView.findViewById(id);
            if (payingVipLl == null) {
                break missingId;
            }

            id = R.id.ll_subscribe;
            LinearLayout subscribeLl = rootView.findViewById(id);
            if (subscribeLl == null) {
                break missingId;
            }

            id = R.id.paying_balance;
            AppCompatTextView payingBalanceTv = rootView.findViewById(id);
            if (payingBalanceTv == null) {
                break missingId;
            }

            // The root view itself serves as the paying container
            RelativeLayout payingRl = (RelativeLayout) rootView;

            // The root cast just above runs before the remaining lookups, so a root of another
            // type throws ClassCastException rather than the missing-id exception, even if later
            // views are also missing.
            id = R.id.paying_price;
            AppCompatTextView payingTv = rootView.findViewById(id);
            if (payingTv == null) {
                break missingId;
            }

            id = R.id.paying_price_container;
            RelativeLayout paying_price_rl = rootView.findViewById(id);
            if (paying_price_rl == null) {
                break missingId;
            }

            id = R.id.paying_prompt;
            AppCompatTextView payingPromptTv = rootView.findViewById(id);
            if (payingPromptTv == null) {
                break missingId;
            }

            id = R.id.rl_normal_pay_wrapper;
            RelativeLayout normalPayWrapperRl = rootView.findViewById(id);
            if (normalPayWrapperRl == null) {
                break missingId;
            }

            id = R.id.tv_buy_vip;
            AppCompatTextView buyVipTv = rootView.findViewById(id);
            if (buyVipTv == null) {
                break missingId;
            }

            id = R.id.tv_paying_video;
            AppCompatTextView payingVideoTv = rootView.findViewById(id);
            if (payingVideoTv == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            AppCompatTextView subscribeTv = rootView.findViewById(id);
            if (subscribeTv == null) {
                break missingId;
            }

            // payingRl fills both the root and the payingContainer slots; it is the already cast
            // rootView, so no second cast is needed.
            return new ChapterUnlockPayingNormalBinding(payingRl, payingButtonTv, payingIconIv,
                    payingVideoLl, payingVipLl, subscribeLl, payingBalanceTv, payingRl, payingTv,
                    paying_price_rl, payingPromptTv, normalPayWrapperRl, buyVipTv, payingVideoTv,
                    subscribeTv);
        }
        // Reached only through a break; id is the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
