/*
 * Binds the two text views of the module_view_holder_permission layout under a FrameLayout root.
 * Either inflate overload ends in bind, which finds view_holder_permission_des and then
 * view_holder_permission_title, returning a binding only when both exist.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * 权限说明条目的视图绑定
 */
public final class PermissionViewHolderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView viewHolderPermissionDes;

    @androidx.annotation.NonNull
    public final AppCompatTextView viewHolderPermissionTitle;

    /**
     * Private so each instance comes from bind and both text views are known to be non-null.
     */
    private PermissionViewHolderBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView viewHolderPermissionDes,
            @androidx.annotation.NonNull AppCompatTextView viewHolderPermissionTitle) {
        this.rootView = rootView;
        this.viewHolderPermissionDes = viewHolderPermissionDes;
        this.viewHolderPermissionTitle = viewHolderPermissionTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PermissionViewHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PermissionViewHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root rather than
        // parent, which bind relies on for its FrameLayout cast; attaching is then done by hand
        // when requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.module_view_holder_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PermissionViewHolderBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // The description view is checked before the title, so a layout lacking both is reported
        // as missing view_holder_permission_des.
        missingId: {
            id = R.id.view_holder_permission_des;
            AppCompatTextView viewHolderPermissionDes = rootView.findViewById(id);
            if (viewHolderPermissionDes == null) {
                break missingId;
            }

            id = R.id.view_holder_permission_title;
            AppCompatTextView viewHolderPermissionTitle = rootView.findViewById(id);
            if (viewHolderPermissionTitle == null) {
                break missingId;
            }

            return new PermissionViewHolderBinding((FrameLayout) rootView, viewHolderPermissionDes,
                    viewHolderPermissionTitle);
        }
        // Failure surfaces as a NullPointerException rather than a null field, so no binding with
        // an absent view is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
