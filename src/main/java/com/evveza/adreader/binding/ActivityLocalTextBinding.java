/*
 * Holds typed references to the views of the activity_local_text layout, whose root must be a
 * ConstraintLayout. Callers either call inflate, which builds the view tree and hands it to bind,
 * or call bind on a tree that already exists. bind looks up each child by id before it builds an
 * instance. The constructor is private and bind is its only caller, so every public field is
 * non-null once an object exists.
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
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for {@code R.layout.activity_local_text}.
 */
public final class ActivityLocalTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AutoViewPager viewPager;

    /**
     * Private, so instances come only from bind, after each argument has been found and checked
     * for null.
     */
    private ActivityLocalTextBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView imageBack,
                                     @NonNull MagicIndicator magicIndicator,
                                     @NonNull AppCompatTextView tvTitle,
                                     @NonNull AutoViewPager viewPager) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.magicIndicator = magicIndicator;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLocalTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params that suit that parent.
        // attachToRoot false keeps the return value as the inflated root rather than parent, and
        // the addView below does the attaching when asked. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_local_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalTextBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after any break it still holds the id whose
        // lookup failed.
        int id;
        missingId:
        {
            id = R.id.image_back;
            ImageView imageBack = rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            AutoViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast, not looked up, so this throws ClassCastException if the layout's
            // top element is not a ConstraintLayout.
            return new ActivityLocalTextBinding((ConstraintLayout) rootView, imageBack, magicIndicator, tvTitle, viewPager);
        }
        // Reached only through a break. For example, if image_back and magic_indicator are found
        // but tv_title is not, id still equals R.id.tv_title and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
