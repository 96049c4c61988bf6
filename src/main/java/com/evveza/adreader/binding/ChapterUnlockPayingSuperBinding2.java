/*
 * Wraps the chapter_unlock_paying_super_layout, whose root element is itself a
 * ChapterUnlockPayingSuperView. bind performs no id lookups. It casts the given view and stores
 * that one object both as the root and as freeBookPayingGroup, so the two fields refer to the same
 * view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingSuperView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for {@code R.layout.chapter_unlock_paying_super_layout}.
 */
public final class ChapterUnlockPayingSuperBinding2 implements ViewBinding {
    @NonNull
    private final ChapterUnlockPayingSuperView rootView;

    @NonNull
    public final ChapterUnlockPayingSuperView freeBookPayingGroup;

    private ChapterUnlockPayingSuperBinding2(@NonNull ChapterUnlockPayingSuperView rootView,
            @NonNull ChapterUnlockPayingSuperView freeBookPayingGroup) {
        this.rootView = rootView;
        this.freeBookPayingGroup = freeBookPayingGroup;
    }

    @Override
    @NonNull
    public ChapterUnlockPayingSuperView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As in the other bindings, parent supplies layout params while the returned root stays
        // the inflated view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.chapter_unlock_paying_super_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockPayingSuperBinding2 bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null root is rejected here with the
        // message rootView instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the view is not a ChapterUnlockPayingSuperView, for
        // example when bind is handed the root of another layout.
        ChapterUnlockPayingSuperView chapterUnlockPayingSuperView = (ChapterUnlockPayingSuperView) rootView;

        return new ChapterUnlockPayingSuperBinding2((ChapterUnlockPayingSuperView) rootView,
                chapterUnlockPayingSuperView);
    }
}
