/*
 * Holds typed references to the eight views of the module_fragment_bottom_sheet_read_no_login
 * layout under a ConstraintLayout root: three images, four text views and a plain View. The
 * inflate overloads create the tree and pass its root to bind, which looks up each id in field
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first id not found. Fields are final and public, so callers read the views directly; the root is
 * available only through getRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * 阅读页底部弹出的阅读奖励视图（未登录）
 */
public final class ReadAwardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView readAwardBg;

    /**
     * Declared as AppCompatTextView, not a button type, so bind only requires a text view under
     * this id.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView readAwardBtnConfirm;

    @androidx.annotation.NonNull
    public final ImageView readAwardClosdImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView readAwardGoldTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView readAwardHintTv;

    /**
     * Plain View type: bind accepts whatever view carries this id.
     */
    @androidx.annotation.NonNull
    public final View readAwardMask;

    @androidx.annotation.NonNull
    public final ImageView readAwardTitleImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView readAwardTitleTv;

    private ReadAwardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView readAwardBg,
            @androidx.annotation.NonNull AppCompatTextView readAwardBtnConfirm,
            @androidx.annotation.NonNull ImageView readAwardClosdImg,
            @androidx.annotation.NonNull AppCompatTextView readAwardGoldTv,
            @androidx.annotation.NonNull AppCompatTextView readAwardHintTv,
            @androidx.annotation.NonNull View readAwardMask,
            @androidx.annotation.NonNull ImageView readAwardTitleImg,
            @androidx.annotation.NonNull AppCompatTextView readAwardTitleTv) {
        this.rootView = rootView;
        this.readAwardBg = readAwardBg;
        this.readAwardBtnConfirm = readAwardBtnConfirm;
        this.readAwardClosdImg = readAwardClosdImg;
        this.readAwardGoldTv = readAwardGoldTv;
        this.readAwardHintTv = readAwardHintTv;
        this.readAwardMask = readAwardMask;
        this.readAwardTitleImg = readAwardTitleImg;
        this.readAwardTitleTv = readAwardTitleTv;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root receives no container LayoutParams and stays detached.
     */
    @androidx.annotation.NonNull
    public static ReadAwardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies LayoutParams only; with attachToParent true it must be non-null because
     * addView is called on it, and the inflated root rather than parent is handed to bind.
     */
    @androidx.annotation.NonNull
    public static ReadAwardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_no_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadAwardBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // Eight lookups run from read_award_bg to read_award_title_tv; if read_award_closd_img and
        // read_award_mask are both missing, the block is left at read_award_closd_img and that
        // name is reported.
        missingId: {
            id = R.id.read_award_bg;
            ImageView readAwardBg = rootView.findViewById(id);
            if (readAwardBg == null) {
                break missingId;
            }

            id = R.id.read_award_btn_confirm;
            AppCompatTextView readAwardBtnConfirm = rootView.findViewById(id);
            if (readAwardBtnConfirm == null) {
                break missingId;
            }

            id = R.id.read_award_closd_img;
            ImageView readAwardClosdImg = rootView.findViewById(id);
            if (readAwardClosdImg == null) {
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

            id = R.id.read_award_title_img;
            ImageView readAwardTitleImg = rootView.findViewById(id);
            if (readAwardTitleImg == null) {
                break missingId;
            }

            id = R.id.read_award_title_tv;
            AppCompatTextView readAwardTitleTv = rootView.findViewById(id);
            if (readAwardTitleTv == null) {
                break missingId;
            }

            // All eight locals are non-null here; the cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new ReadAwardBinding((ConstraintLayout) rootView, readAwardBg, readAwardBtnConfirm,
                    readAwardClosdImg, readAwardGoldTv, readAwardHintTv, readAwardMask, readAwardTitleImg,
                    readAwardTitleTv);
        }
        // getResourceName gives the package:type/name form for the message, and throws
        // Resources.NotFoundException if the id is not in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
