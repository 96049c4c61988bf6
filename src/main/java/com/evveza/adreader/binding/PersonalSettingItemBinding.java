/*
 * Binds one item_personal_setting row. The row is a RelativeLayout root holding an arrow
 * ImageView, name and state text views, and three plain views: a line, a space and a red dot.
 * inflate creates the row, adds it to parent only when asked, and passes it to bind. bind collects
 * the six children in order and rejects the tree with a NullPointerException naming the first one
 * not found. The resulting fields are final and non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PersonalSettingItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivArrow;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvItemName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvItemState;

    @androidx.annotation.NonNull
    public final View viewItemLine;

    @androidx.annotation.NonNull
    public final View viewItemSpace;

    @androidx.annotation.NonNull
    public final View viewRedDot;

    /**
     * Private, so every instance comes from bind after all six lookups have succeeded.
     */
    private PersonalSettingItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView ivArrow,
            @androidx.annotation.NonNull AppCompatTextView tvItemName,
            @androidx.annotation.NonNull AppCompatTextView tvItemState,
            @androidx.annotation.NonNull View viewItemLine, @androidx.annotation.NonNull View viewItemSpace,
            @androidx.annotation.NonNull View viewRedDot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvItemName = tvItemName;
        this.tvItemState = tvItemState;
        this.viewItemLine = viewItemLine;
        this.viewItemSpace = viewItemSpace;
        this.viewRedDot = viewRedDot;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PersonalSettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalSettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only shapes the layout parameters.
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PersonalSettingItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // On the first missing view, break out and report its resource name.
        int id;
        // Lookups run in the written order. With tv_item_state and view_red_dot both absent, the
        // break happens at tv_item_state, and only that ID is reported.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = rootView.findViewById(id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_state;
            AppCompatTextView tvItemState = rootView.findViewById(id);
            if (tvItemState == null) {
                break missingId;
            }

            // viewItemLine, viewItemSpace and viewRedDot are typed as plain View, so any view
            // class with these IDs passes.
            id = R.id.view_item_line;
            View viewItemLine = rootView.findViewById(id);
            if (viewItemLine == null) {
                break missingId;
            }

            id = R.id.view_item_space;
            View viewItemSpace = rootView.findViewById(id);
            if (viewItemSpace == null) {
                break missingId;
            }

            id = R.id.view_red_dot;
            View viewRedDot = rootView.findViewById(id);
            if (viewRedDot == null) {
                break missingId;
            }

            // The row's root must be a RelativeLayout; otherwise this cast throws
            // ClassCastException.
            return new PersonalSettingItemBinding((RelativeLayout) rootView, ivArrow, tvItemName,
                    tvItemState, viewItemLine, viewItemSpace, viewRedDot);
        }
        // Turns the integer ID held at the break into its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
