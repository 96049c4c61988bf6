/*
 * Binds pull_to_refresh_header, a RelativeLayout root holding an image, a ProgressBar and a text
 * view, into three public fields. Both inflate overloads lead to bind, which finds the three
 * children by id in a fixed order and builds the binding only when all exist. A missing child ends
 * binding with a NullPointerException carrying its resource name, and a root of another type fails
 * the final cast.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView pullToRefreshImage;

    @androidx.annotation.NonNull
    public final ProgressBar pullToRefreshProgress;

    @androidx.annotation.NonNull
    public final AppCompatTextView pullToRefreshText;

    /**
     * Private so that instances come only from bind, after all three lookups have succeeded.
     */
    private PullToRefreshHeaderBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView pullToRefreshImage,
            @androidx.annotation.NonNull ProgressBar pullToRefreshProgress,
            @androidx.annotation.NonNull AppCompatTextView pullToRefreshText) {
        this.rootView = rootView;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
        this.pullToRefreshText = pullToRefreshText;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PullToRefreshHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PullToRefreshHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, since that would return parent rather than the
        // header root bind needs; attaching happens by hand below.
        View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PullToRefreshHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Order is image, progress, text; the block is left at the first null, so later views are
        // not even looked up.
        missingId: {
            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = rootView.findViewById(id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_progress;
            ProgressBar pullToRefreshProgress = rootView.findViewById(id);
            if (pullToRefreshProgress == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            AppCompatTextView pullToRefreshText = rootView.findViewById(id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            // Reached only when the image, progress bar and text all exist; the cast requires a
            // RelativeLayout root.
            return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullToRefreshImage,
                    pullToRefreshProgress, pullToRefreshText);
        }
        // The resource name makes the error readable, for example one ending in
        // id/pull_to_refresh_progress when the spinner is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
