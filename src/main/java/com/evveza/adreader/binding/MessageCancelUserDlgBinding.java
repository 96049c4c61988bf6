/*
 * Binds the message_cancel_user_dlg layout, whose LinearLayout root holds four text views exposed
 * here as cancel, ok, title and toast. Callers either inflate through this class or pass an
 * existing root to bind. Both paths end in bind, which returns a binding only when all four views
 * exist.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class MessageCancelUserDlgBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView cancel;
    @androidx.annotation.NonNull
    public final AppCompatTextView ok;
    @androidx.annotation.NonNull
    public final AppCompatTextView title;
    @androidx.annotation.NonNull
    public final AppCompatTextView toast;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found non-null.
     */
    private MessageCancelUserDlgBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull AppCompatTextView cancel, @androidx.annotation.NonNull AppCompatTextView ok, @androidx.annotation.NonNull AppCompatTextView title, @androidx.annotation.NonNull AppCompatTextView toast) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
        this.title = title;
        this.toast = toast;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static MessageCancelUserDlgBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            // The order cancel, ok, title, toast decides which ID is reported when several are
            // missing. Only the first absent one is named, because the later lookups are skipped.
            id = R.id.cancel;
            AppCompatTextView cancel = rootView.findViewById(R.id.cancel);
            if (cancel != null) {
                id = R.id.ok;
                AppCompatTextView ok = rootView.findViewById(R.id.ok);
                if (ok != null) {
                    id = R.id.title;
                    AppCompatTextView title = rootView.findViewById(R.id.title);
                    if (title != null) {
                        id = R.id.toast;
                        AppCompatTextView toast = rootView.findViewById(R.id.toast);
                        if (toast != null) {
                            // The root is cast to LinearLayout, so a root of another type throws
                            // ClassCastException here rather than the missing-view exception.
                            return new MessageCancelUserDlgBinding((LinearLayout) rootView, cancel, ok, title, toast);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static MessageCancelUserDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static MessageCancelUserDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params during inflation, and it receives the view
        // only through addView below. Passing true with a null parent fails at that call.
        View rootView = inflater.inflate(R.layout.message_cancel_user_dlg, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
