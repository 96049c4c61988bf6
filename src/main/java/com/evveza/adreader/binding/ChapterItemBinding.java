/*
 * Wraps the chapter_item layout so callers reach its root ConstraintLayout and two text views
 * through typed fields instead of repeated id lookups. Both inflate overloads parse the layout and
 * pass the result to bind, which either returns a fully filled binding or throws.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView chapterDesc;

    @androidx.annotation.NonNull
    public final AppCompatTextView chapterTitle;

    private ChapterItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView chapterDesc, @androidx.annotation.NonNull AppCompatTextView chapterTitle) {
        this.rootView = rootView;
        this.chapterDesc = chapterDesc;
        this.chapterTitle = chapterTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChapterItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_* attributes take no effect until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // happens in the next step, so attachToParent true needs a non-null parent or addView
        // fails.
        View root = inflater.inflate(R.layout.chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChapterItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.tv_chapter_desc;
            AppCompatTextView chapterDesc = rootView.findViewById(id);
            if (chapterDesc == null) {
                break missingId;
            }

            id = R.id.tv_chapter_title;
            AppCompatTextView chapterTitle = rootView.findViewById(id);
            if (chapterTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new ChapterItemBinding((ConstraintLayout) rootView, chapterDesc, chapterTitle);
        }
        // Only a break reaches this line, so id still holds the lookup that failed. With
        // tv_chapter_title absent, the message ends in <package>:id/tv_chapter_title. With both
        // views absent, tv_chapter_desc is named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
