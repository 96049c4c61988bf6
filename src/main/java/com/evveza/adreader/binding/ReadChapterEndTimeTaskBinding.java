/*
 * Wraps the read_chapter_end_time_task_view layout, whose root is itself a ReadTimeTaskView, so
 * the root and the one exposed view are the same object; both inflate methods end in bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;

import java.util.Objects;

public final class ReadChapterEndTimeTaskBinding implements ViewBinding {
    @NonNull
    private final ReadTimeTaskView rootView;

    @NonNull
    public final ReadTimeTaskView readChapterEndTimeTask;

    private ReadChapterEndTimeTaskBinding(@NonNull ReadTimeTaskView rootView, @NonNull ReadTimeTaskView readChapterEndTimeTask) {
        this.rootView = rootView;
        this.readChapterEndTimeTask = readChapterEndTimeTask;
    }

    @NonNull
    public static ReadChapterEndTimeTaskBinding bind(@NonNull View view) {
        // Fails fast with a NullPointerException whose message is rootView, before the cast runs.
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the view is not a ReadTimeTaskView; no child
        // lookup happens, since the only exposed view is the root.
        ReadTimeTaskView readTimeTaskView = (ReadTimeTaskView) view;
        return new ReadChapterEndTimeTaskBinding(readTimeTaskView, readTimeTaskView);
    }

    @NonNull
    public static ReadChapterEndTimeTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ReadChapterEndTimeTaskBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root, not the parent; when
        // attachToParent is true, viewGroup must be non-null or addView throws.
        View root = layoutInflater.inflate(R.layout.read_chapter_end_time_task_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ReadTimeTaskView getRoot() {
        return this.rootView;
    }
}
