/*
 * Binds the six views of read_guide_step_one, whose root is a RelativeLayout, to public final
 * fields. Callers either inflate the layout through inflate, which ends in bind, or call bind on a
 * root they already hold. bind looks up each id in a fixed order and creates the binding through
 * the private constructor only when all six exist. The first missing id stops the lookups and
 * raises a NullPointerException with that id's resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is
 * non-null once the object exists.
 */
public final class ReadGuideStepOneBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton btStepOne;

    @androidx.annotation.NonNull
    public final ImageView ivClick;

    @androidx.annotation.NonNull
    public final ImageView ivNext;

    @androidx.annotation.NonNull
    public final ImageView ivPre;

    @androidx.annotation.NonNull
    public final RelativeLayout rlStepOne;

    @androidx.annotation.NonNull
    public final View viewStepOne;

    private ReadGuideStepOneBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatButton btStepOne,
            @androidx.annotation.NonNull ImageView ivClick,
            @androidx.annotation.NonNull ImageView ivNext,
            @androidx.annotation.NonNull ImageView ivPre,
            @androidx.annotation.NonNull RelativeLayout rlStepOne,
            @androidx.annotation.NonNull View viewStepOne) {
        this.rootView = rootView;
        this.btStepOne = btStepOne;
        this.ivClick = ivClick;
        this.ivNext = ivNext;
        this.ivPre = ivPre;
        this.rlStepOne = rlStepOne;
        this.viewStepOne = viewStepOne;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReadGuideStepOneBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is accepted only with attachToParent false; with true, parent.addView on null
     * throws a NullPointerException.
     */
    @androidx.annotation.NonNull
    public static ReadGuideStepOneBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the returned view is the layout root itself, which
        // bind requires, rather than parent.
        View root = inflater.inflate(R.layout.read_guide_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadGuideStepOneBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A break leaves id holding the id just searched. For instance, if iv_next is absent,
        // bt_step_one and iv_click are found, id becomes R.id.iv_next, and iv_pre, rl_step_one and
        // view_step_one are not searched.
        missingId: {
            id = R.id.bt_step_one;
            AppCompatButton btStepOne = rootView.findViewById(id);
            if (btStepOne == null) {
                break missingId;
            }
            id = R.id.iv_click;
            ImageView ivClick = rootView.findViewById(id);
            if (ivClick == null) {
                break missingId;
            }
            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.iv_pre;
            ImageView ivPre = rootView.findViewById(id);
            if (ivPre == null) {
                break missingId;
            }
            id = R.id.rl_step_one;
            // rlStepOne and rootView are both RelativeLayouts. If the root itself carried this id,
            // findViewById would return the root and both fields would refer to the same view.
            RelativeLayout rlStepOne = rootView.findViewById(id);
            if (rlStepOne == null) {
                break missingId;
            }
            id = R.id.view_step_one;
            View viewStepOne = rootView.findViewById(id);
            if (viewStepOne == null) {
                break missingId;
            }
            // The cast requires the root to be a RelativeLayout; otherwise a ClassCastException is
            // thrown.
            return new ReadGuideStepOneBinding((RelativeLayout) rootView, btStepOne, ivClick, ivNext,
                    ivPre, rlStepOne, viewStepOne);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
