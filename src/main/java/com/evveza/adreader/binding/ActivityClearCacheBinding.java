/*
 * Gives typed access to the views of the activity_clear_cache layout: a NestedScrollView root
 * holding a LinearLayout and two text views. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds an instance only when all three are
 * found. The first one it cannot find ends the lookup with a NullPointerException naming its
 * resource. The fields are final, so a binding keeps the views it was built with.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityClearCacheBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final NestedScrollView root;

    @androidx.annotation.NonNull
    public final AppCompatTextView clearCache;

    @androidx.annotation.NonNull
    public final AppCompatTextView clearSet;

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;

    private ActivityClearCacheBinding(@androidx.annotation.NonNull NestedScrollView rootView, @androidx.annotation.NonNull AppCompatTextView clearCacheTv, @androidx.annotation.NonNull AppCompatTextView clearSetTv, @androidx.annotation.NonNull LinearLayout rootCl) {
        this.root = rootView;
        this.clearCache = clearCacheTv;
        this.clearSet = clearSetTv;
        this.rootLayout = rootCl;
    }

    @Override
    @androidx.annotation.NonNull
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView that was passed to bind, so callers get the top of the
        // inflated tree rather than one of its children.
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityClearCacheBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityClearCacheBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root;
        // attachToRoot stays false so this call returns the layout's own root, and attaching is
        // left to the addView below.
        View view = inflater.inflate(R.layout.activity_clear_cache, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ActivityClearCacheBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight past the constructor call; id
        // still holds the id being looked up, which the code after the block puts in the error
        // message.
        missingId: {
            id = R.id.clear_cache_tv;
            AppCompatTextView clearCacheTv = rootView.findViewById(id);
            if (clearCacheTv == null) {
                break missingId;
            }

            id = R.id.clear_set_tv;
            AppCompatTextView clearSetTv = rootView.findViewById(id);
            if (clearSetTv == null) {
                break missingId;
            }

            id = R.id.root_cl;
            LinearLayout rootCl = rootView.findViewById(id);
            if (rootCl == null) {
                break missingId;
            }

            // The root is cast without a check, so bind expects a NestedScrollView; a root of any
            // other type throws ClassCastException here.
            return new ActivityClearCacheBinding((NestedScrollView) rootView, clearCacheTv,
                    clearSetTv, rootCl);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
