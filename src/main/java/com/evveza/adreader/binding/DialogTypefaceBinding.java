/*
 * Binds the views of the dialog_typeface layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds a back ImageView, a RecyclerView and a title text view
 * under that root. bind then wraps them with the root in one immutable holder. The root serves as
 * both rootView and typefaceRoot, so both fields point to the same ConstraintLayout. A failed
 * lookup ends in a NullPointerException naming the absent id, never in a half-filled holder.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogTypefaceBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as typefaceRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView typefaceBack;

    @NonNull
    public final RecyclerView typefaceRecycle;

    @NonNull
    public final ConstraintLayout typefaceRoot;

    @NonNull
    public final AppCompatTextView typefaceTitle;

    private DialogTypefaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView typefaceBack, @NonNull RecyclerView typefaceRecycle,
            @NonNull ConstraintLayout typefaceRoot, @NonNull AppCompatTextView typefaceTitle) {
        this.rootView = rootView;
        this.typefaceBack = typefaceBack;
        this.typefaceRecycle = typefaceRecycle;
        this.typefaceRoot = typefaceRoot;
        this.typefaceTitle = typefaceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTypefaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false while still passing parent lets the parent supply
        // layout params without adding the root. The add happens below only on request, so a true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_typeface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTypefaceBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.typeface_back;
            ImageView typefaceBack = rootView.findViewById(id);
            if (typefaceBack == null) {
                break missingId;
            }

            id = R.id.typeface_recycle;
            RecyclerView typefaceRecycle = rootView.findViewById(id);
            if (typefaceRecycle == null) {
                break missingId;
            }

            // typefaceRoot comes from the root itself rather than from a lookup by id, so it
            // cannot be absent; a root of another class throws ClassCastException here.
            ConstraintLayout typefaceRoot = (ConstraintLayout) rootView;

            id = R.id.typeface_title;
            AppCompatTextView typefaceTitle = rootView.findViewById(id);
            if (typefaceTitle == null) {
                break missingId;
            }

            return new DialogTypefaceBinding((ConstraintLayout) rootView, typefaceBack,
                    typefaceRecycle, typefaceRoot, typefaceTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
