/*
 * Gives typed handles to the toast_read_get_coin layout. Its ConstraintLayout root is exposed both
 * through getRoot and as toastCoinRoot, alongside an icon and two text views found by id. inflate
 * creates the tree and calls bind. bind resolves the ids in field order and builds the binding
 * only when every lookup succeeds.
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
 * This class holds a reference to the views defined in the layout file
 * toast_read_get_coin.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class ToastReadGetCoinBinding implements ViewBinding {

    /**
     * Same object as toastCoinRoot; both come from the view given to bind.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivCoinIcon;

    /**
     * Not looked up by id: bind assigns the root view here, so toastCoinRoot == getRoot() always
     * holds.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout toastCoinRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvCoinNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTips;

    /**
     * Reached only from bind, with every argument already checked for null.
     */
    private ToastReadGetCoinBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ivCoinIcon,
            @androidx.annotation.NonNull ConstraintLayout toastCoinRoot,
            @androidx.annotation.NonNull AppCompatTextView tvCoinNum,
            @androidx.annotation.NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.ivCoinIcon = ivCoinIcon;
        this.toastCoinRoot = toastCoinRoot;
        this.tvCoinNum = tvCoinNum;
        this.tvTips = tvTips;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as ConstraintLayout, the same object as toastCoinRoot.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ToastReadGetCoinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach the result itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToastReadGetCoinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done separately below.
        View root = inflater.inflate(R.layout.toast_read_get_coin, parent, false);
        // Calls addView on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToastReadGetCoinBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The icon is checked first, so a missing iv_coin_icon is reported even when later ids
            // are missing too.
            id = R.id.iv_coin_icon;
            ImageView ivCoinIcon = rootView.findViewById(id);
            if (ivCoinIcon == null) {
                break missingId;
            }

            // The root cast sits between lookups. If the root is not a ConstraintLayout, a missing
            // icon is still reported first; otherwise the failure is a ClassCastException here.
            ConstraintLayout toastCoinRoot = (ConstraintLayout) rootView;

            id = R.id.tv_coin_num;
            AppCompatTextView tvCoinNum = rootView.findViewById(id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as toastCoinRoot.
            return new ToastReadGetCoinBinding((ConstraintLayout) rootView, ivCoinIcon,
                toastCoinRoot, tvCoinNum, tvTips);
        }
        // id is the value assigned just before the lookup that failed, so the resource name points
        // at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
