/*
 * Wraps the item_sign_style2_big layout so callers reach its seven child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * resulting view to bind, which finds every required child ID and then builds the holder. bind can
 * also be called directly on a view inflated elsewhere. A lookup that comes back null stops
 * construction with an exception naming that ID, so a returned instance has every field set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * item_sign_style2_big布局
 */
public final class ItemSignStyle2BigBinding implements ViewBinding {
    /**
     * Top-level FrameLayout of the layout; kept private and reached only through getRoot, which
     * the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout flBottomContainer;

    @NonNull
    public final ImageView ivAlreadyReceived;

    @NonNull
    public final ImageView ivAwardType;

    @NonNull
    public final ImageView ivCurDayAnim;

    @NonNull
    public final ImageView ivNextDayTips;

    @NonNull
    public final AppCompatTextView tvAwardNum;

    @NonNull
    public final AppCompatTextView tvDayNum;

    /**
     * Private, so instances come only from bind, and only after every view lookup has succeeded.
     */
    private ItemSignStyle2BigBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBottomContainer,
            @NonNull ImageView ivAlreadyReceived, @NonNull ImageView ivAwardType, @NonNull ImageView ivCurDayAnim,
            @NonNull ImageView ivNextDayTips, @NonNull AppCompatTextView tvAwardNum,
            @NonNull AppCompatTextView tvDayNum) {
        this.root = rootView;
        this.flBottomContainer = flBottomContainer;
        this.ivAlreadyReceived = ivAlreadyReceived;
        this.ivAwardType = ivAwardType;
        this.ivCurDayAnim = ivCurDayAnim;
        this.ivNextDayTips = ivNextDayTips;
        this.tvAwardNum = tvAwardNum;
        this.tvDayNum = tvDayNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSignStyle2BigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only so the root gets layout params suited to that parent;
     * false keeps it from being attached there. Attaching is done separately with addView when
     * attachToParent is true, so passing true with a null parent fails with a NullPointerException
     * at addView.
     */
    @NonNull
    public static ItemSignStyle2BigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sign_style2_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignStyle2BigBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a break leaves the labeled block it still
        // holds the ID of the first view not found. For example, if iv_award_type is absent, id
        // equals R.id.iv_award_type and the lookups after it are skipped.
        int id;
        missingId: {
            id = R.id.fl_bottom_container;
            FrameLayout flBottomContainer = rootView.findViewById(id);
            if (flBottomContainer == null) {
                break missingId;
            }

            id = R.id.iv_already_received;
            ImageView ivAlreadyReceived = rootView.findViewById(id);
            if (ivAlreadyReceived == null) {
                break missingId;
            }

            id = R.id.iv_award_type;
            ImageView ivAwardType = rootView.findViewById(id);
            if (ivAwardType == null) {
                break missingId;
            }

            id = R.id.iv_cur_day_anim;
            ImageView ivCurDayAnim = rootView.findViewById(id);
            if (ivCurDayAnim == null) {
                break missingId;
            }

            id = R.id.iv_next_day_tips;
            ImageView ivNextDayTips = rootView.findViewById(id);
            if (ivNextDayTips == null) {
                break missingId;
            }

            id = R.id.tv_award_num;
            AppCompatTextView tvAwardNum = rootView.findViewById(id);
            if (tvAwardNum == null) {
                break missingId;
            }

            id = R.id.tv_day_num;
            AppCompatTextView tvDayNum = rootView.findViewById(id);
            if (tvDayNum == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type raises
            // ClassCastException here.
            return new ItemSignStyle2BigBinding((FrameLayout) rootView, flBottomContainer, ivAlreadyReceived,
                    ivAwardType, ivCurDayAnim, ivNextDayTips, tvAwardNum, tvDayNum);
        }
        // getResourceName turns the numeric ID into its full "package:type/entry" name, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
