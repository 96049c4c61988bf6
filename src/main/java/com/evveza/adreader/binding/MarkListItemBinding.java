package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * This class holds a reference to the views defined in the layout file
 * mark_list_item.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class MarkListItemBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * 时间
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView createTime;

    /**
     * 备注
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView describe;

    @androidx.annotation.NonNull
    public final View lineV;

    /**
     * 标题
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    private MarkListItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView createTime,
            @androidx.annotation.NonNull AppCompatTextView describe,
            @androidx.annotation.NonNull View lineV,
            @androidx.annotation.NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.describe = describe;
        this.lineV = lineV;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MarkListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MarkListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the root always comes back as the inflated
        // layout's own root and not as parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.mark_list_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent then throws here, before bind
            // is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MarkListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup sets id first, so on break it names the first view not found; later views
        // are not searched.
        missingId: {
            id = R.id.create_time;
            AppCompatTextView createTime = rootView.findViewById(id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.describe;
            AppCompatTextView describe = rootView.findViewById(id);
            if (describe == null) {
                break missingId;
            }

            id = R.id.line_v;
            View lineV = rootView.findViewById(id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new MarkListItemBinding((ConstraintLayout) rootView, createTime, describe,
                lineV, title);
        }
        // getResourceName can itself throw if id is not a resource in this package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
