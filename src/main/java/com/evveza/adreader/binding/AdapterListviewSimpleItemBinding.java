/*
 * Gives typed access to the views of the adapter_listview_simple_item layout. inflate builds the
 * tree and passes its root to bind. bind finds the icon image, the line view, the content
 * container and the title text by ID and wraps them with the LinearLayout root in an immutable
 * object. Nothing is cached between calls, so each inflate or bind yields a new, independent
 * instance.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class AdapterListviewSimpleItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Declared as plain View, so bind applies no cast to it and accepts any view type under
     * R.id.line.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final ConstraintLayout llContent;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    private AdapterListviewSimpleItemBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull AppCompatImageView ivIcon, @androidx.annotation.NonNull View line, @androidx.annotation.NonNull ConstraintLayout llContent, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.line = line;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Requires a LinearLayout root and all four children. IDs are checked in the order iv_icon,
     * line, ll_content, tv_title, and the first one missing is reported through a
     * NullPointerException carrying its resource name.
     */
    @androidx.annotation.NonNull
    public static AdapterListviewSimpleItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
            if (ivIcon != null) {
                id = R.id.line;
                View line = rootView.findViewById(id);
                if (line != null) {
                    id = R.id.ll_content;
                    // If the view under this ID is not a ConstraintLayout, this throws
                    // ClassCastException rather than the missing-view error.
                    ConstraintLayout llContent = (ConstraintLayout) rootView.findViewById(id);
                    if (llContent != null) {
                        id = R.id.tv_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
                        if (tvTitle != null) {
                            return new AdapterListviewSimpleItemBinding((LinearLayout) rootView, ivIcon, line, llContent, tvTitle);
                        }
                    }
                }
            }
            // Reached only after a null lookup; id still holds the ID that failed.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static AdapterListviewSimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AdapterListviewSimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned View is the inflated root itself;
        // attaching, when requested, is done separately below.
        View root = inflater.inflate(R.layout.adapter_listview_simple_item, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
