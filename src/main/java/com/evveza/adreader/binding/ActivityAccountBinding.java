/*
 * Holds typed references to the views of the activity_account layout, so callers reach each child
 * without repeated lookups. Callers either build the layout with inflate or inflateWithParent,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * child by id in a fixed order and throws at the first one that is absent. As a result, a returned
 * instance always has all thirty-three child fields set, along with the root. getRoot hands back
 * the ConstraintLayout that bind received.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Every instance comes from bind, because the constructor is private. The public fields are final,
 * so each keeps pointing at the same view for the life of the object.
 */
public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clVip;
    /**
     * A ConstraintLayout Group is not drawn itself. Setting its visibility applies to every view
     * it references in the layout, so showing or hiding through this field affects more than one
     * widget.
     */
    @NonNull
    public final Group coinGroup;
    @NonNull
    public final AppCompatTextView earnCoinTv;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final View line;
    @NonNull
    public final View mainMask;
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface expects. It is
     * the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final AppCompatTextView tvAccountId;
    @NonNull
    public final AppCompatTextView tvCashList;
    @NonNull
    public final AppCompatTextView tvCoin;
    @NonNull
    public final AppCompatTextView tvCoinGroup;
    @NonNull
    public final AppCompatTextView tvCoinList;
    @NonNull
    public final AppCompatTextView tvConsList;
    @NonNull
    public final AppCompatTextView tvIdGroup;
    @NonNull
    public final AppCompatTextView tvOpenVip;
    @NonNull
    public final AppCompatTextView tvRechargeList;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvTopup;
    @NonNull
    public final AppCompatTextView tvVip;
    @NonNull
    public final AppCompatTextView tvVipEnd;
    @NonNull
    public final AppCompatTextView tvVipRecord;
    @NonNull
    public final AppCompatTextView tvWithdrawRecord;
    @NonNull
    public final AppCompatTextView tvYb;
    @NonNull
    public final AppCompatTextView tvYbGroup;
    @NonNull
    public final View vG0Line1;
    @NonNull
    public final View vG1Line1;
    @NonNull
    public final View vG1Line2;
    @NonNull
    public final View vG2Line1;
    @NonNull
    public final View vG2Line2;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View viewTemp;
    @NonNull
    public final View vipLineV;

    private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVip, @NonNull Group coinGroup, @NonNull AppCompatTextView earnCoinTv, @NonNull AppCompatImageView ivBack, @NonNull View line, @NonNull View mainMask, @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvAccountId, @NonNull AppCompatTextView tvCashList, @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvCoinGroup, @NonNull AppCompatTextView tvCoinList, @NonNull AppCompatTextView tvConsList, @NonNull AppCompatTextView tvIdGroup, @NonNull AppCompatTextView tvOpenVip, @NonNull AppCompatTextView tvRechargeList, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopup, @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView tvVipEnd, @NonNull AppCompatTextView tvVipRecord, @NonNull AppCompatTextView tvWithdrawRecord, @NonNull AppCompatTextView tvYb, @NonNull AppCompatTextView tvYbGroup, @NonNull View vG0Line1, @NonNull View vG1Line1, @NonNull View vG1Line2, @NonNull View vG2Line1, @NonNull View vG2Line2, @NonNull View vLine1, @NonNull View vLine2, @NonNull View viewTemp, @NonNull View vipLineV) {
        this.rootView = rootView;
        this.clVip = clVip;
        this.coinGroup = coinGroup;
        this.earnCoinTv = earnCoinTv;
        this.ivBack = ivBack;
        this.line = line;
        this.mainMask = mainMask;
        this.rlTitle = rlTitle;
        this.tvAccountId = tvAccountId;
        this.tvCashList = tvCashList;
        this.tvCoin = tvCoin;
        this.tvCoinGroup = tvCoinGroup;
        this.tvCoinList = tvCoinList;
        this.tvConsList = tvConsList;
        this.tvIdGroup = tvIdGroup;
        this.tvOpenVip = tvOpenVip;
        this.tvRechargeList = tvRechargeList;
        this.tvTitle = tvTitle;
        this.tvTopup = tvTopup;
        this.tvVip = tvVip;
        this.tvVipEnd = tvVipEnd;
        this.tvVipRecord = tvVipRecord;
        this.tvWithdrawRecord = tvWithdrawRecord;
        this.tvYb = tvYb;
        this.tvYbGroup = tvYbGroup;
        this.vG0Line1 = vG0Line1;
        this.vG1Line1 = vG1Line1;
        this.vG1Line2 = vG1Line2;
        this.vG2Line1 = vG2Line1;
        this.vG2Line2 = vG2Line2;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.viewTemp = viewTemp;
        this.vipLineV = vipLineV;
    }

    /**
     * Walks the children of view with findViewById in one fixed order, with each lookup nested
     * inside the success of the one before. The first id that yields null ends the walk and falls
     * through to the exception. findViewById also matches view itself and searches its whole
     * subtree, so a child may sit at any depth. A match of the wrong widget type fails with
     * ClassCastException at its cast rather than with the message below.
     */
    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view) {
        // id always holds the id being looked up at the moment the walk stops, so the thrown
        // message names the first missing view rather than the last one tried.
        int id = R.id.cl_vip;
        ConstraintLayout clVip = (ConstraintLayout) view.findViewById(R.id.cl_vip);
        if (clVip != null) {
            id = R.id.coin_group;
            Group coinGroup = (Group) view.findViewById(R.id.coin_group);
            if (coinGroup != null) {
                id = R.id.earn_coin_tv;
                AppCompatTextView earnCoinTv = (AppCompatTextView) view.findViewById(R.id.earn_coin_tv);
                if (earnCoinTv != null) {
                    id = R.id.iv_back;
                    AppCompatImageView ivBack = (AppCompatImageView) view.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.line;
                        // No cast here, so any widget type carrying this id is accepted; the same
                        // holds for every other field typed as plain View.
                        View line = view.findViewById(R.id.line);
                        if (line != null) {
                            id = R.id.main_mask;
                            View mainMask = view.findViewById(R.id.main_mask);
                            if (mainMask != null) {
                                id = R.id.rl_title;
                                RelativeLayout rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
                                if (rlTitle != null) {
                                    id = R.id.tv_account_id;
                                    AppCompatTextView tvAccountId = (AppCompatTextView) view.findViewById(R.id.tv_account_id);
                                    if (tvAccountId != null) {
                                        id = R.id.tv_cash_list;
                                        AppCompatTextView tvCashList = (AppCompatTextView) view.findViewById(R.id.tv_cash_list);
                                        if (tvCashList != null) {
                                            id = R.id.tv_coin;
                                            AppCompatTextView tvCoin = (AppCompatTextView) view.findViewById(R.id.tv_coin);
                                            if (tvCoin != null) {
                                                id = R.id.tv_coin_group;
                                                AppCompatTextView tvCoinGroup = (AppCompatTextView) view.findViewById(R.id.tv_coin_group);
                                                if (tvCoinGroup != null) {
                                                id = R.id.tv_coin_list;
                                                AppCompatTextView tvCoinList = (AppCompatTextView) view.findViewById(R.id.tv_coin_list);
                                                if (tvCoinList != null) {
                                                id = R.id.tv_cons_list;
                                                AppCompatTextView tvConsList = (AppCompatTextView) view.findViewById(R.id.tv_cons_list);
                                                if (tvConsList != null) {
                                                id = R.id.tv_id_group;
                                                AppCompatTextView tvIdGroup = (AppCompatTextView) view.findViewById(R.id.tv_id_group);
                                                if (tvIdGroup != null) {
                                                id = R.id.tv_open_vip;
                                                AppCompatTextView tvOpenVip = (AppCompatTextView) view.findViewById(R.id.tv_open_vip);
                                                if (tvOpenVip != null) {
                                                id = R.id.tv_recharge_list;
                                                AppCompatTextView tvRechargeList = (AppCompatTextView) view.findViewById(R.id.tv_recharge_list);
                                                if (tvRechargeList != null) {
                                                id = R.id.tv_title;
                                                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                                                if (tvTitle != null) {
                                                id = R.id.tv_topup;
                                                AppCompatTextView tvTopup = (AppCompatTextView) view.findViewById(R.id.tv_topup);
                                                if (tvTopup != null) {
                                                id = R.id.tv_vip;
                                                AppCompatTextView tvVip = (AppCompatTextView) view.findViewById(R.id.tv_vip);
                                                if (tvVip != null) {
                                                id = R.id.tv_vip_end;
                                                AppCompatTextView tvVipEnd = (AppCompatTextView) view.findViewById(R.id.tv_vip_end);
                                                if (tvVipEnd != null) {
                                                id = R.id.tv_vip_record;
                                                AppCompatTextView tvVipRecord = (AppCompatTextView) view.findViewById(R.id.tv_vip_record);
                                                if (tvVipRecord != null) {
                                                id = R.id.tv_withdraw_record;
                                                AppCompatTextView tvWithdrawRecord = (AppCompatTextView) view.findViewById(R.id.tv_withdraw_record);
                                                if (tvWithdrawRecord != null) {
                                                id = R.id.tv_yb;
                                                AppCompatTextView tvYb = (AppCompatTextView) view.findViewById(R.id.tv_yb);
                                                if (tvYb != null) {
                                                id = R.id.tv_yb_group;
                                                AppCompatTextView tvYbGroup = (AppCompatTextView) view.findViewById(R.id.tv_yb_group);
                                                if (tvYbGroup != null) {
                                                id = R.id.v_g0_line1;
                                                View vG0Line1 = view.findViewById(R.id.v_g0_line1);
                                                if (vG0Line1 != null) {
                                                id = R.id.v_g1_line1;
                                                View vG1Line1 = view.findViewById(R.id.v_g1_line1);
                                                if (vG1Line1 != null) {
                                                id = R.id.v_g1_line2;
                                                View vG1Line2 = view.findViewById(R.id.v_g1_line2);
                                                if (vG1Line2 != null) {
                                                id = R.id.v_g2_line1;
                                                View vG2Line1 = view.findViewById(R.id.v_g2_line1);
                                                if (vG2Line1 != null) {
                                                id = R.id.v_g2_line2;
                                                View vG2Line2 = view.findViewById(R.id.v_g2_line2);
                                                if (vG2Line2 != null) {
                                                id = R.id.v_line1;
                                                View vLine1 = view.findViewById(R.id.v_line1);
                                                if (vLine1 != null) {
                                                id = R.id.v_line2;
                                                View vLine2 = view.findViewById(R.id.v_line2);
                                                if (vLine2 != null) {
                                                id = R.id.view_temp;
                                                View viewTemp = view.findViewById(R.id.view_temp);
                                                if (viewTemp != null) {
                                                id = R.id.vip_line_v;
                                                View vipLineV = view.findViewById(R.id.vip_line_v);
                                                if (vipLineV != null) {
                                                    // The root is cast only after all thirty-three
                                                    // lookups succeed. A root that is not a
                                                    // ConstraintLayout but has every child fails here
                                                    // with ClassCastException, while a root missing a
                                                    // child fails first with the NullPointerException.
                                                    return new ActivityAccountBinding((ConstraintLayout) view, clVip, coinGroup, earnCoinTv, ivBack, line, mainMask, rlTitle, tvAccountId, tvCashList, tvCoin, tvCoinGroup, tvCoinList, tvConsList, tvIdGroup, tvOpenVip, tvRechargeList, tvTitle, tvTopup, tvVip, tvVipEnd, tvVipRecord, tvWithdrawRecord, tvYb, tvYbGroup, vG0Line1, vG1Line1, vG1Line2, vG2Line1, vG2Line2, vLine1, vLine2, viewTemp, vipLineV);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if tv_coin is absent while the
        // nine lookups before it succeed, id is R.id.tv_coin and the message ends with a resource
        // name of the form package:id/tv_coin.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the root is added nowhere and the root
     * element's layout_ attributes have no parent to be resolved against. The caller must place
     * getRoot() itself.
     */
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so viewGroup only supplies layout
     * parameters, and attachment is done by hand with addView. This way bind receives the layout's
     * own root rather than the parent, which LayoutInflater would return if it attached the view
     * itself.
     */
    @NonNull
    public static ActivityAccountBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_account, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attachment, so a missing child still throws even though the root may
        // already have been added to viewGroup.
        return bind(root);
    }

    /**
     * Returns the root that bind was given; this is the view to show or add to a container after
     * calling inflate.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
