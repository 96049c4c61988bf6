/*
 * Gives typed handles to the read_float_adcoin_view layout. Its ConstraintLayout root is exposed
 * twice, as getRoot and as floatRoot, next to three image views found by id. inflate builds the
 * tree and calls bind. bind takes the root itself as floatRoot without a lookup, then checks the
 * three image ids in order and builds the binding only if all are present.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * This class holds a reference to the views defined in the layout file
 * read_float_adcoin_view.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class ReadFloatAdcoinViewBinding implements ViewBinding {

    /**
     * Same object as floatRoot; both come from the view passed to bind.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Not searched for by id: bind assigns the root view here, so floatRoot == getRoot() always
     * holds.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout floatRoot;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgFloatBg;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgFloatClose;

    @androidx.annotation.NonNull
    public final AppCompatImageView imgFloatCoin;

    /**
     * Called only by bind, once all three image lookups have returned non-null.
     */
    private ReadFloatAdcoinViewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout floatRoot,
            @androidx.annotation.NonNull AppCompatImageView imgFloatBg,
            @androidx.annotation.NonNull AppCompatImageView imgFloatClose,
            @androidx.annotation.NonNull AppCompatImageView imgFloatCoin) {
        this.rootView = rootView;
        this.floatRoot = floatRoot;
        this.imgFloatBg = imgFloatBg;
        this.imgFloatClose = imgFloatClose;
        this.imgFloatCoin = imgFloatCoin;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root, which is also available as floatRoot.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReadFloatAdcoinViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadFloatAdcoinViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; attaching happens in the next step when
        // requested.
        View root = inflater.inflate(R.layout.read_float_adcoin_view, parent, false);
        // attachToParent may be true only when parent is non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadFloatAdcoinViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here
            // with ClassCastException instead of a missing-view error. No null check is needed
            // because it is the root itself.
            ConstraintLayout floatRoot = (ConstraintLayout) rootView;

            // Lookups go background, close, then coin; if several are missing, the first in this
            // order is reported.
            id = R.id.img_float_bg;
            AppCompatImageView imgFloatBg = rootView.findViewById(id);
            if (imgFloatBg == null) {
                break missingId;
            }

            id = R.id.img_float_close;
            AppCompatImageView imgFloatClose = rootView.findViewById(id);
            if (imgFloatClose == null) {
                break missingId;
            }

            id = R.id.img_float_coin;
            AppCompatImageView imgFloatCoin = rootView.findViewById(id);
            if (imgFloatCoin == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootView and once as floatRoot.
            return new ReadFloatAdcoinViewBinding((ConstraintLayout) rootView, floatRoot, imgFloatBg,
                imgFloatClose, imgFloatCoin);
        }
        // id holds the id assigned just before the failed lookup; getResourceName gives its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
