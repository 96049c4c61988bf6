/*
 * Wraps the footer_hot_search_rank layout, whose root has no child views the code needs, so the
 * binding carries only that root as a ConstraintLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * 搜索热榜榜单底部元素
 */
public final class HotSearchRankFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private HotSearchRankFooterBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotSearchRankFooterBinding bind(@NonNull View rootView) {
        // With no id lookup to fail first, a null rootView is rejected explicitly before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here.
        return new HotSearchRankFooterBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static HotSearchRankFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotSearchRankFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies LayoutParams; the view is added afterwards only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.footer_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
