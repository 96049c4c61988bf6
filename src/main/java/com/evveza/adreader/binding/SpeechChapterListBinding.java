/*
 * Inflates R.layout.speech_chapter_list and binds its RelativeLayout root and the ListView with ID
 * lv_chapter_list. Both inflate overloads finish in bind, so every binding has a non-null
 * lvChapterList, and a layout without that ListView throws NullPointerException naming the ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpeechChapterListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * An android.widget.ListView, whose rows come from a ListAdapter set through setAdapter.
     */
    @androidx.annotation.NonNull
    public final ListView lvChapterList;

    private SpeechChapterListBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ListView lvChapterList) {
        this.rootView = rootView;
        this.lvChapterList = lvChapterList;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SpeechChapterListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechChapterListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.speech_chapter_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SpeechChapterListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up the required child view; a missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.lv_chapter_list;
            ListView lvChapterList = rootView.findViewById(id);
            if (lvChapterList == null) {
                break missingId;
            }

            // Returns only when the lookup found the list; the root must also be a RelativeLayout,
            // or the cast throws.
            return new SpeechChapterListBinding((RelativeLayout) rootView, lvChapterList);
        }
        // Reached only through the break above, so id here is R.id.lv_chapter_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
