package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.evveza.adreader.R;

/**
 * The type Activity login new binding.
 */
public final class ActivityLoginNewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is a FrameLayout, and bind() requires one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Both login rows are ShapeLinearLayout. If either is changed to another class in the layout,
     * the assignment in bind() fails with ClassCastException.
     */
    @NonNull
    public final ShapeLinearLayout llLoginFacebook;

    @NonNull
    public final ShapeLinearLayout llLoginGoogle;

    @NonNull
    public final View mainMask;

    /**
     * Only reached from bind() once all four children exist.
     */
    private ActivityLoginNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
            @NonNull ShapeLinearLayout llLoginFacebook, @NonNull ShapeLinearLayout llLoginGoogle,
            @NonNull View mainMask) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llLoginFacebook = llLoginFacebook;
        this.llLoginGoogle = llLoginGoogle;
        this.mainMask = mainMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity login new binding.
     *
     * @param layoutInflater the layout inflater
     * @return the activity login new binding
     */
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so the root's layout_* attributes are not applied here.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate activity login new binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity login new binding
     */
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the returned view is always the root and not the
        // parent.
        View root = layoutInflater.inflate(R.layout.activity_login_new, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity login new binding.
     *
     * @param rootView the root view
     * @return the activity login new binding
     */
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The first missing view, in order back, facebook, google, mask, ends the block and is
        // reported.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_login_facebook;
            ShapeLinearLayout llLoginFacebook = rootView.findViewById(id);
            if (llLoginFacebook == null) {
                break missingId;
            }

            id = R.id.ll_login_google;
            ShapeLinearLayout llLoginGoogle = rootView.findViewById(id);
            if (llLoginGoogle == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = rootView.findViewById(id);
            if (mainMask == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ActivityLoginNewBinding((FrameLayout) rootView, ivBack, llLoginFacebook,
                    llLoginGoogle, mainMask);
        }
        // The exception carries the resource entry name of the failed id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
