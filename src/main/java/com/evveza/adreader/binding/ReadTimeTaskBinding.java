/*
 * Binds read_time_task, a ConstraintLayout root holding an image, a RecyclerView and two text
 * views, into public fields. Unlike the other children, the container field is the root itself
 * rather than a child found by id, so getRoot() and readTimeTaskContainer return the same object.
 * bind resolves the other four children in order and throws a NullPointerException naming the
 * first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadTimeTaskBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout readTimeTaskContainer;

    @androidx.annotation.NonNull
    public final ImageView readTimeTaskLookImg;

    @androidx.annotation.NonNull
    public final RecyclerView readTimeTaskLookRecycler;

    @androidx.annotation.NonNull
    public final AppCompatTextView readTimeTaskLookTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView readTimeTaskTitle;

    /**
     * bind passes the root for both rootView and readTimeTaskContianer, so the two fields always
     * hold one and the same ConstraintLayout.
     */
    private ReadTimeTaskBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout readTimeTaskContianer,
            @androidx.annotation.NonNull ImageView readTimeTaskLookImg,
            @androidx.annotation.NonNull RecyclerView readTimeTaskLookRecycler,
            @androidx.annotation.NonNull AppCompatTextView readTimeTaskLookTv,
            @androidx.annotation.NonNull AppCompatTextView readTimeTaskTitle) {
        this.rootView = rootView;
        this.readTimeTaskContainer = readTimeTaskContianer;
        this.readTimeTaskLookImg = readTimeTaskLookImg;
        this.readTimeTaskLookRecycler = readTimeTaskLookRecycler;
        this.readTimeTaskLookTv = readTimeTaskLookTv;
        this.readTimeTaskTitle = readTimeTaskTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReadTimeTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the caller places the root later.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadTimeTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The flag stays false so the returned view is the ConstraintLayout root that bind casts,
        // not parent.
        View root = inflater.inflate(R.layout.read_time_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ReadTimeTaskBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // The container is the root, so it needs no lookup and can never be reported missing;
            // this cast also runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any search.
            ConstraintLayout readTimeTaskContainer = (ConstraintLayout) rootView;

            // id is first set here; no break can happen before this point, so id is always
            // assigned when the error path reads it.
            id = R.id.read_time_task_look_img;
            ImageView readTimeTaskLookImg = rootView.findViewById(id);
            if (readTimeTaskLookImg == null) {
                break missingId;
            }

            id = R.id.read_time_task_look_recycler;
            RecyclerView readTimeTaskLookRecycler = rootView.findViewById(id);
            if (readTimeTaskLookRecycler == null) {
                break missingId;
            }

            id = R.id.read_time_task_look_tv;
            AppCompatTextView readTimeTaskLookTv = rootView.findViewById(id);
            if (readTimeTaskLookTv == null) {
                break missingId;
            }

            id = R.id.read_time_task_title;
            AppCompatTextView readTimeTaskTitle = rootView.findViewById(id);
            if (readTimeTaskTitle == null) {
                break missingId;
            }

            // The root is cast a second time and passed twice, once as itself and once as the
            // container.
            return new ReadTimeTaskBinding((ConstraintLayout) rootView, readTimeTaskContainer,
                    readTimeTaskLookImg, readTimeTaskLookRecycler, readTimeTaskLookTv,
                    readTimeTaskTitle);
        }
        // The resource name is used in the message, for example one ending in
        // id/read_time_task_title when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
