/*
 * Binds the four views of the treasure_box layout, two ImageViews and two AppCompatTextViews under
 * a ConstraintLayout root, to final fields. inflate creates the layout and passes its root to
 * bind. bind looks up iv_big_box, iv_close, tv_button and tv_desc in that order and, only when all
 * are present, hands them to the private constructor; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class TreasureBoxBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivBigBox;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDesc;

    private TreasureBoxBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ivBigBox,
            @androidx.annotation.NonNull ImageView ivClose,
            @androidx.annotation.NonNull AppCompatTextView tvButton,
            @androidx.annotation.NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.ivBigBox = ivBigBox;
        this.ivClose = ivClose;
        this.tvButton = tvButton;
        this.tvDesc = tvDesc;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TreasureBoxBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null since addView is called on it.
     * Inflation never attaches, so bind always receives the layout root.
     */
    @androidx.annotation.NonNull
    public static TreasureBoxBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.treasure_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TreasureBoxBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // For example, if tv_button is missing, the break happens with id equal to R.id.tv_button
        // and tv_desc is never looked up.
        missingId: {
            id = R.id.iv_big_box;
            ImageView ivBigBox = rootView.findViewById(id);
            if (ivBigBox == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_button;
            AppCompatTextView tvButton = rootView.findViewById(id);
            if (tvButton == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException
            // is thrown.
            return new TreasureBoxBinding((ConstraintLayout) rootView, ivBigBox, ivClose, tvButton,
                    tvDesc);
        }
        // Always throws after a break, so bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
