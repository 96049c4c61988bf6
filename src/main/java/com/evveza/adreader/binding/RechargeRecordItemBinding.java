/*
 * Binds one recharge-record item layout, a ConstraintLayout holding four text views for amount,
 * source, time and title. bind looks the four up in that order and constructs the binding only
 * when all are found, so the public fields can be read without null checks. Either inflate
 * overload inflates the layout resource and hands the root to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RechargeRecordItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAmount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSource;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private; bind is the only caller and passes the already-validated views.
     */
    private RechargeRecordItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView tvAmount, @androidx.annotation.NonNull AppCompatTextView tvSource, @androidx.annotation.NonNull AppCompatTextView tvTime, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    public static RechargeRecordItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID currently being looked up; each successful check moves it to the next ID
        // before the following lookup.
        int id;
        String missingId;
        id = R.id.tv_amount;
        AppCompatTextView tvAmount = rootView.findViewById(R.id.tv_amount);
        if (tvAmount != null) {
            id = R.id.tv_source;
            AppCompatTextView tvSource = rootView.findViewById(R.id.tv_source);
            if (tvSource != null) {
                id = R.id.tv_time;
                AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
                if (tvTime != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        // Reached only after all four lookups succeeded. The root must also be a
                        // ConstraintLayout or this cast throws ClassCastException.
                        return new RechargeRecordItemBinding((ConstraintLayout) rootView, tvAmount, tvSource, tvTime, tvTitle);
                    }
                }
            }
        }
        // Example: if tv_time is missing, id equals R.id.tv_time here and tv_title is never looked
        // up, so the exception names tv_time alone.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static RechargeRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RechargeRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_record_recharge, viewGroup, false);
        // Attaching happens after inflation rather than through the inflater, so the view passed
        // to bind is the layout root and not the parent. A true attachToParent needs a non-null
        // viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
