/*
 * Binds the chapter_unlock_paying_nromal_layout layout, whose root is itself a
 * ChapterUnlockPayingNormalView, so no child lookups are made. bind only checks the argument and
 * casts it, and both fields end up pointing at that same object. inflate and inflateAndAttach
 * inflate the layout and pass the result to bind, and getRoot returns the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingNormalView;

import java.util.Objects;

public final class ChapterUnlockPayingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ChapterUnlockPayingNormalView rootView;
    @androidx.annotation.NonNull
    public final ChapterUnlockPayingNormalView freeBookPayingGroup;

    private ChapterUnlockPayingBinding(@androidx.annotation.NonNull ChapterUnlockPayingNormalView rootView, @androidx.annotation.NonNull ChapterUnlockPayingNormalView freeBookPayingGroup) {
        this.rootView = rootView;
        this.freeBookPayingGroup = freeBookPayingGroup;
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null argument fails here with the message rootView; a non-null view of another class
        // fails on the next line's cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        ChapterUnlockPayingNormalView chapterUnlockPayingNormalView = (ChapterUnlockPayingNormalView) rootView;
        return new ChapterUnlockPayingBinding(chapterUnlockPayingNormalView, chapterUnlockPayingNormalView);
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockPayingBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done explicitly below; a true
        // attachToParent with a null parent throws on addView.
        View inflate = inflater.inflate(R.layout.chapter_unlock_paying_nromal_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public ChapterUnlockPayingNormalView getRoot() {
        return this.rootView;
    }
}
