/*
 * Binds the views of the dialog_gold_exchange_vip layout to typed fields, so callers reach the
 * confirm button, close icon, gold, balance and VIP texts without doing their own lookups. Both
 * inflate overloads create the layout and pass it to bind. bind can also be called on a view
 * inflated elsewhere. It finds each required view by id in a fixed order and throws on the first
 * one that is absent. After that the instance only holds references and never searches the tree
 * again.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * 金币任务弹窗，展示vip的弹窗
 */
public final class GoldTaskDialogBinding implements ViewBinding {
    /**
     * The same object as readAwardRoot; getRoot returns it as the top of the bound layout.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * 按钮
     */
    @NonNull
    public final AppCompatTextView readAwardBtnConfirm;
    /**
     * 背景
     */
    @NonNull
    public final View readAwardMask;
    /**
     * Not a looked-up child: bind fills it with rootView cast to ConstraintLayout, so it and
     * getRoot() are one view.
     */
    @NonNull
    public final ConstraintLayout readAwardRoot;
    /**
     * 余额
     */
    @NonNull
    public final AppCompatTextView readGoldTaskBalanceTv;
    /**
     * 关闭弹窗
     */
    @NonNull
    public final ImageView readGoldTaskCloseImg;
    /**
     * 金币图标
     */
    @NonNull
    public final ImageView readGoldTaskGoldImg;
    /**
     * 金币
     */
    @NonNull
    public final AppCompatTextView readGoldTaskGoldTv;
    /**
     * 图标介绍
     */
    @NonNull
    public final ImageView readGoldTaskIntroduceImg;
    /**
     * vip提示
     */
    @NonNull
    public final AppCompatTextView readGoldTaskVipTitleTv;
    /**
     * vip内容
     */
    @NonNull
    public final AppCompatTextView readGoldTaskVipTv;

    /**
     * Private so that instances come only from bind, which has already checked every argument is
     * non-null.
     */
    private GoldTaskDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView readAwardBtnConfirm,
            @NonNull View readAwardMask,
            @NonNull ConstraintLayout readAwardRoot,
            @NonNull AppCompatTextView readGoldTaskBalanceTv,
            @NonNull ImageView readGoldTaskCloseImg,
            @NonNull ImageView readGoldTaskGoldImg,
            @NonNull AppCompatTextView readGoldTaskGoldTv,
            @NonNull ImageView readGoldTaskIntroduceImg,
            @NonNull AppCompatTextView readGoldTaskVipTitleTv,
            @NonNull AppCompatTextView readGoldTaskVipTv
    ) {
        this.root = rootView;
        this.readAwardBtnConfirm = readAwardBtnConfirm;
        this.readAwardMask = readAwardMask;
        this.readAwardRoot = readAwardRoot;
        this.readGoldTaskBalanceTv = readGoldTaskBalanceTv;
        this.readGoldTaskCloseImg = readGoldTaskCloseImg;
        this.readGoldTaskGoldImg = readGoldTaskGoldImg;
        this.readGoldTaskGoldTv = readGoldTaskGoldTv;
        this.readGoldTaskIntroduceImg = readGoldTaskIntroduceImg;
        this.readGoldTaskVipTitleTv = readGoldTaskVipTitleTv;
        this.readGoldTaskVipTv = readGoldTaskVipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up nine child views in field order against rootView and its descendants.
     * findViewById's generic result is cast at each assignment, so a view of the wrong class
     * throws ClassCastException instead of taking the missing-id path.
     */
    @NonNull
    public static GoldTaskDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            id = R.id.read_award_btn_confirm;
            AppCompatTextView readAwardBtnConfirm = rootView.findViewById(id);
            if (readAwardBtnConfirm == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View readAwardMask = rootView.findViewById(id);
            if (readAwardMask == null) {
                break missingId;
            }

            // Uses the root itself instead of searching for it. A rootView that is not a
            // ConstraintLayout throws ClassCastException here, after the first two lookups have
            // already passed.
            ConstraintLayout readAwardRoot = (ConstraintLayout) rootView;

            id = R.id.read_gold_task_balance_tv;
            AppCompatTextView readGoldTaskBalanceTv = rootView.findViewById(id);
            if (readGoldTaskBalanceTv == null) {
                break missingId;
            }

            id = R.id.read_gold_task_close_img;
            ImageView readGoldTaskCloseImg = rootView.findViewById(id);
            if (readGoldTaskCloseImg == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_img;
            ImageView readGoldTaskGoldImg = rootView.findViewById(id);
            if (readGoldTaskGoldImg == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_tv;
            AppCompatTextView readGoldTaskGoldTv = rootView.findViewById(id);
            if (readGoldTaskGoldTv == null) {
                break missingId;
            }

            id = R.id.read_gold_task_introduce_img;
            ImageView readGoldTaskIntroduceImg = rootView.findViewById(id);
            if (readGoldTaskIntroduceImg == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_title_tv;
            AppCompatTextView readGoldTaskVipTitleTv = rootView.findViewById(id);
            if (readGoldTaskVipTitleTv == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_tv;
            AppCompatTextView readGoldTaskVipTv = rootView.findViewById(id);
            if (readGoldTaskVipTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so the @NonNull fields hold for
            // the life of the binding.
            return new GoldTaskDialogBinding((ConstraintLayout) rootView, readAwardBtnConfirm,
                    readAwardMask, readAwardRoot, readGoldTaskBalanceTv, readGoldTaskCloseImg,
                    readGoldTaskGoldImg, readGoldTaskGoldTv, readGoldTaskIntroduceImg,
                    readGoldTaskVipTitleTv, readGoldTaskVipTv);
        }
        // id still holds the value set just before the failed lookup. If read_gold_task_close_img
        // is absent, the message ends with id/read_gold_task_close_img and the four later ids are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GoldTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
     * and bind always receives the layout root rather than parent. parent must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static GoldTaskDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gold_exchange_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
