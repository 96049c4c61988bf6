/*
 * Binds the chapter-paying layout, a ConstraintLayout that contains a guideline, a background view
 * and a ViewStub. bind resolves the guideline, the stub and the background in that order and
 * builds the binding only when all three are present. The inflate overloads inflate the layout
 * resource and pass the result to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterPayingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Guideline guideLine;

    /**
     * Holds the ViewStub itself. bind does not inflate it, so this reference stays the stub even
     * after a later inflate replaces it in the hierarchy with the inflated content.
     */
    @androidx.annotation.NonNull
    public final ViewStub payGroup;

    @androidx.annotation.NonNull
    public final View payingBg;

    private ChapterPayingBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Guideline guideLine, @androidx.annotation.NonNull ViewStub payGroup, @androidx.annotation.NonNull View payingBg) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.payGroup = payGroup;
        this.payingBg = payingBg;
    }

    @androidx.annotation.NonNull
    public static ChapterPayingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        String missingId;
        // Set before each lookup so the error after the nested checks names the first view found
        // missing. A layout lacking only paying_bg fails with that name after the guideline and
        // stub were found.
        id = R.id.guide_line;
        Guideline guideLine = rootView.findViewById(R.id.guide_line);
        if (guideLine != null) {
            id = R.id.pay_group;
            ViewStub payGroup = rootView.findViewById(R.id.pay_group);
            if (payGroup != null) {
                id = R.id.paying_bg;
                View payingBg = rootView.findViewById(R.id.paying_bg);
                if (payingBg != null) {
                    return new ChapterPayingBinding((ConstraintLayout) rootView, guideLine, payGroup, payingBg);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ChapterPayingBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterPayingBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.chapter_paying, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, since it is dereferenced
        // here.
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
