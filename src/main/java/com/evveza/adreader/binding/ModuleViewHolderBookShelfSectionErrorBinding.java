/*
 * Binds the module_view_holder_book_shelf_section_error layout, which exposes no child views, so
 * the binding holds only its FrameLayout root. inflate creates the layout, attaches it to the
 * parent on request, and passes it to bind, which wraps it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class ModuleViewHolderBookShelfSectionErrorBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    private ModuleViewHolderBookShelfSectionErrorBinding(@androidx.annotation.NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding bind(@androidx.annotation.NonNull View rootView) {
        // With no child lookups there is no missing-ID path. The only checks are this null test,
        // which throws with the message rootView, and the FrameLayout cast below, which throws
        // ClassCastException for any other root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ModuleViewHolderBookShelfSectionErrorBinding((FrameLayout) rootView);
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ModuleViewHolderBookShelfSectionErrorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.module_view_holder_book_shelf_section_error, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
