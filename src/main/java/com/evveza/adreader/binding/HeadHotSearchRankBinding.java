/*
 * Wraps the head_hot_search_rank layout so callers reach its root ConstraintLayout and its one
 * text view as typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass the root to bind, which finds the view and creates the immutable binding. bind can
 * also be called directly on a root that was inflated elsewhere.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class HeadHotSearchRankBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView headTv;

    private HeadHotSearchRankBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView headTv) {
        this.rootView = rootView;
        this.headTv = headTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static HeadHotSearchRankBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The label only scopes the block. When the lookup returns null, control falls out of it
        // with id still holding the ID that failed, so the exception below names that view.
        missingId:
        {
            id = R.id.head_tv;
            AppCompatTextView headTv = rootView.findViewById(R.id.head_tv);
            if (headTv != null) {
                return new HeadHotSearchRankBinding((ConstraintLayout) rootView, headTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static HeadHotSearchRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static HeadHotSearchRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params, and the root is added
        // by hand below. Passing true as attachToParent needs a non-null parent.
        View rootView = inflater.inflate(R.layout.head_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
