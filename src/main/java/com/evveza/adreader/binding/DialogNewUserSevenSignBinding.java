/*
 * Binds the dialog_new_user_seven_sign layout to one object holding its root FrameLayout and
 * eleven child views. The inflate overloads parse that layout and hand the tree to bind. bind
 * finds each child by id in a fixed order and builds the binding only when all are present; the
 * first one missing raises an exception naming its resource. All fields are final, so a binding
 * always refers to the views of the one tree it was built from.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances come only from bind, since the constructor is private. Getting a binding therefore
 * always includes the check that every listed view exists.
 */
public final class DialogNewUserSevenSignBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView cash;

    @androidx.annotation.NonNull
    public final ImageView signBg;

    @androidx.annotation.NonNull
    public final AppCompatTextView signBottomTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView signBtn;

    @androidx.annotation.NonNull
    public final ImageView signContentBg;

    @androidx.annotation.NonNull
    public final AppCompatTextView signContentTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView signGoldTv;

    @androidx.annotation.NonNull
    public final LinearLayout signGoldRoot;

    @androidx.annotation.NonNull
    public final ImageView signTitle;

    @androidx.annotation.NonNull
    public final ImageView signX;

    /**
     * The field is typed as plain View, so any widget class carrying read_award_mask in the layout
     * passes the lookup; only View methods are reachable without a cast.
     */
    @androidx.annotation.NonNull
    public final View readAwardMask;

    /**
     * Arguments are stored as given with no checks of their own, because bind has already rejected
     * nulls before calling.
     */
    private DialogNewUserSevenSignBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull ImageView cash, @androidx.annotation.NonNull ImageView signBg, @androidx.annotation.NonNull AppCompatTextView signBottomTv, @androidx.annotation.NonNull AppCompatTextView signBtn, @androidx.annotation.NonNull ImageView signContentBg, @androidx.annotation.NonNull AppCompatTextView signContentTv, @androidx.annotation.NonNull AppCompatTextView signGoldTv, @androidx.annotation.NonNull LinearLayout signGoldRoot, @androidx.annotation.NonNull ImageView signTitle, @androidx.annotation.NonNull ImageView signX, @androidx.annotation.NonNull View readAwardMask) {
        this.rootView = rootView;
        this.cash = cash;
        this.signBg = signBg;
        this.signBottomTv = signBottomTv;
        this.signBtn = signBtn;
        this.signContentBg = signContentBg;
        this.signContentTv = signContentTv;
        this.signGoldTv = signGoldTv;
        this.signGoldRoot = signGoldRoot;
        this.signTitle = signTitle;
        this.signX = signX;
        this.readAwardMask = readAwardMask;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        // This is the same view that was passed to bind, cast to FrameLayout, so callers can set
        // it as dialog content or add it to a container.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogNewUserSevenSignBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach. The root's own layout_* attributes are then
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogNewUserSevenSignBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching so the inflater only uses parent for layout params.
        // addView below does the attaching, and it needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_new_user_seven_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogNewUserSevenSignBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing, the one earliest
            // in this sequence is reported. For example, if both cash and sign_x are absent, the
            // message names dialog_new_user_seven_cash.
            id = R.id.dialog_new_user_seven_cash;
            // findViewById searches rootView and all its descendants. Assigning to ImageView
            // throws ClassCastException if the element with this id is a different widget class.
            ImageView cash = rootView.findViewById(id);
            if (cash == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_bg;
            ImageView signBg = rootView.findViewById(id);
            if (signBg == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_bottom_tv;
            AppCompatTextView signBottomTv = rootView.findViewById(id);
            if (signBottomTv == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_btn;
            AppCompatTextView signBtn = rootView.findViewById(id);
            if (signBtn == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_content_bg;
            ImageView signContentBg = rootView.findViewById(id);
            if (signContentBg == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_content_tv;
            AppCompatTextView signContentTv = rootView.findViewById(id);
            if (signContentTv == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_glod_tv;
            AppCompatTextView signGoldTv = rootView.findViewById(id);
            if (signGoldTv == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_gold_root;
            LinearLayout signGoldRoot = rootView.findViewById(id);
            if (signGoldRoot == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_title;
            ImageView signTitle = rootView.findViewById(id);
            if (signTitle == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_x;
            ImageView signX = rootView.findViewById(id);
            if (signX == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View readAwardMask = rootView.findViewById(id);
            if (readAwardMask == null) {
                break missingId;
            }

            // rootView must be a FrameLayout here; a layout whose top element has another type
            // throws ClassCastException after every child lookup succeeded.
            return new DialogNewUserSevenSignBinding((FrameLayout) rootView, cash, signBg, signBottomTv,
                    signBtn, signContentBg, signContentTv, signGoldTv, signGoldRoot, signTitle, signX,
                    readAwardMask);
        }
        // id was last set by the step that broke out, so the name it yields, in the form
        // <package>:id/<entry>, points to the one absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
