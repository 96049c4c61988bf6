/*
 * Ties five child views of R.layout.item_read_time_task to typed fields under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind, which searches it by ID and
 * constructs the object only when all five views are present, throwing otherwise.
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

import com.evveza.adreader.R;

public final class ReadTimeTaskItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found inside the tree by ID, separate from the root held in rootView.
     */
    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final ImageView goldImage;

    @NonNull
    public final AppCompatTextView goldText;

    @NonNull
    public final ImageView ledImage;

    @NonNull
    public final AppCompatTextView stateText;

    /**
     * Private; bind supplies the arguments only after each lookup succeeded.
     */
    private ReadTimeTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout backgroundLayout,
            @NonNull ImageView goldImage, @NonNull AppCompatTextView goldText, @NonNull ImageView ledImage,
            @NonNull AppCompatTextView stateText) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.goldImage = goldImage;
        this.goldText = goldText;
        this.ledImage = ledImage;
        this.stateText = stateText;
    }

    @NonNull
    public static ReadTimeTaskItemBinding bind(@NonNull View rootView) {
        int id;
        // The search starts at rootView itself and covers its descendants, so a view in another
        // tree with the same ID is never picked up.
        id = R.id.item_read_time_task_bg;
        ConstraintLayout backgroundLayout = rootView.findViewById(id);
        if (backgroundLayout != null) {
            id = R.id.item_read_time_task_gold_img;
            ImageView goldImage = rootView.findViewById(id);
            if (goldImage != null) {
                id = R.id.item_read_time_task_gold_tv;
                AppCompatTextView goldText = rootView.findViewById(id);
                if (goldText != null) {
                    id = R.id.item_read_time_task_led_img;
                    ImageView ledImage = rootView.findViewById(id);
                    if (ledImage != null) {
                        id = R.id.item_read_time_task_state_tv;
                        AppCompatTextView stateText = rootView.findViewById(id);
                        if (stateText != null) {
                            // Reached after five non-null checks; the root is cast to
                            // ConstraintLayout, so bind needs the tree's top view to be one.
                            return new ReadTimeTaskItemBinding((ConstraintLayout) rootView, backgroundLayout,
                                    goldImage, goldText, ledImage, stateText);
                        }
                    }
                }
            }
        }
        // Example: with item_read_time_task_led_img missing, the first three checks pass, id holds
        // that ID, and the thrown message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReadTimeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadTimeTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout's top view rather than parent because attachToRoot is false here.
        View root = inflater.inflate(R.layout.item_read_time_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
