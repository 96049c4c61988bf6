/*
 * Binds the person_cell_line layout, keeping only its LinearLayout root because no child views are
 * exposed. Both inflate overloads end in bind, which wraps the given root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class PersonCellLineBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    private PersonCellLineBinding(@androidx.annotation.NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static PersonCellLineBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null root fails here with the message rootView rather than later when it is used. A
        // root that is not a LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PersonCellLineBinding((LinearLayout) rootView);
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static PersonCellLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static PersonCellLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attachToParent to true requires a non-null parent, because addView is called on
        // it directly.
        View rootView = inflater.inflate(R.layout.person_cell_line, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
