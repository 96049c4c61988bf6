/*
 * Gives typed access to the buttons, texts, images and mask of the dialog_read_time_task layout,
 * under a ConstraintLayout root. An instance is built either through inflate, which creates the
 * tree and then calls bind, or through bind on a tree inflated elsewhere. bind checks all eight
 * ids before the private constructor runs, so no field of a built instance is null. A missing id
 * surfaces as a NullPointerException that names it.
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
 * View binding for {@code R.layout.dialog_read_time_task}.
 */
public final class DialogReadTimeTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView readAwardBtnCancle;

    @NonNull
    public final AppCompatTextView readAwardBtnConfirm;

    @NonNull
    public final ImageView readAwardCloseImg;

    @NonNull
    public final AppCompatTextView readAwardGoldTv;

    @NonNull
    public final AppCompatTextView readAwardHintTv;

    /**
     * A plain View, so bind checks only that read_award_mask exists and not what class it is.
     */
    @NonNull
    public final View readAwardMask;

    @NonNull
    public final AppCompatTextView readAwardTitleTv;

    @NonNull
    public final ImageView readTimeTaskTitleImg;

    /**
     * Only bind calls this, and only after each argument has passed its null check. The argument
     * order must match the order bind passes the views in.
     */
    private DialogReadTimeTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView readAwardBtnCancle,
            @NonNull AppCompatTextView readAwardBtnConfirm,
            @NonNull ImageView readAwardCloseImg,
            @NonNull AppCompatTextView readAwardGoldTv,
            @NonNull AppCompatTextView readAwardHintTv,
            @NonNull View readAwardMask,
            @NonNull AppCompatTextView readAwardTitleTv,
            @NonNull ImageView readTimeTaskTitleImg) {
        this.rootView = rootView;
        this.readAwardBtnCancle = readAwardBtnCancle;
        this.readAwardBtnConfirm = readAwardBtnConfirm;
        this.readAwardCloseImg = readAwardCloseImg;
        this.readAwardGoldTv = readAwardGoldTv;
        this.readAwardHintTv = readAwardHintTv;
        this.readAwardMask = readAwardMask;
        this.readAwardTitleTv = readAwardTitleTv;
        this.readTimeTaskTitleImg = readTimeTaskTitleImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReadTimeTaskBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReadTimeTaskBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params only. Attachment happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_read_time_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReadTimeTaskBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the missing view.
        int id;
        missingId:
        {
            // Lookups run in declaration order and the first missing view ends the search. Views
            // after it are not looked up, so only one missing id is reported per call.
            id = R.id.read_award_btn_cancle;
            AppCompatTextView readAwardBtnCancle = rootView.findViewById(id);
            if (readAwardBtnCancle == null) {
                break missingId;
            }

            id = R.id.read_award_btn_confirm;
            AppCompatTextView readAwardBtnConfirm = rootView.findViewById(id);
            if (readAwardBtnConfirm == null) {
                break missingId;
            }

            id = R.id.read_award_close_img;
            ImageView readAwardCloseImg = rootView.findViewById(id);
            if (readAwardCloseImg == null) {
                break missingId;
            }

            id = R.id.read_award_gold_tv;
            AppCompatTextView readAwardGoldTv = rootView.findViewById(id);
            if (readAwardGoldTv == null) {
                break missingId;
            }

            id = R.id.read_award_hint_tv;
            AppCompatTextView readAwardHintTv = rootView.findViewById(id);
            if (readAwardHintTv == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View readAwardMask = rootView.findViewById(id);
            if (readAwardMask == null) {
                break missingId;
            }

            id = R.id.read_award_title_tv;
            AppCompatTextView readAwardTitleTv = rootView.findViewById(id);
            if (readAwardTitleTv == null) {
                break missingId;
            }

            id = R.id.read_time_task_title_img;
            ImageView readTimeTaskTitleImg = rootView.findViewById(id);
            if (readTimeTaskTitleImg == null) {
                break missingId;
            }

            // The root is cast, so a top element that is not a ConstraintLayout throws
            // ClassCastException here even when all eight children were found.
            return new DialogReadTimeTaskBinding((ConstraintLayout) rootView, readAwardBtnCancle,
                    readAwardBtnConfirm, readAwardCloseImg, readAwardGoldTv, readAwardHintTv,
                    readAwardMask, readAwardTitleTv, readTimeTaskTitleImg);
        }
        // If the first seven lookups succeed and read_time_task_title_img is absent, id equals
        // R.id.read_time_task_title_img here and the message ends with that resource name.
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
