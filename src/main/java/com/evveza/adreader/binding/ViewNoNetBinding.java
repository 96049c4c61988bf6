/*
 * Binds the view_no_net layout, a RelativeLayout root with one required text view. Unlike the
 * nested lookups in the other bind methods, bind here checks a single id directly and throws as
 * soon as it is missing. It then reuses the root as the value of the second field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ViewNoNetBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView noNetError;

    @androidx.annotation.NonNull
    public final RelativeLayout noNetLayout;

    private ViewNoNetBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView viewNoNetError,
            @androidx.annotation.NonNull RelativeLayout viewNoNetLayout) {
        this.rootView = rootView;
        this.noNetError = viewNoNetError;
        this.noNetLayout = viewNoNetLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewNoNetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so
     * the returned view stays the layout root.
     */
    @androidx.annotation.NonNull
    public static ViewNoNetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_net, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewNoNetBinding bind(@androidx.annotation.NonNull View rootView) {
        // view_no_net_error is the only id looked up, so it is the only view whose absence makes
        // bind fail.
        AppCompatTextView viewNoNetError = rootView.findViewById(R.id.view_no_net_error);
        if (viewNoNetError == null) {
            String missingId = rootView.getResources().getResourceName(R.id.view_no_net_error);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view itself serves as the no-net layout.
        RelativeLayout viewNoNetLayout = (RelativeLayout) rootView;

        // rootView is cast here and again above, so getRoot and noNetLayout return the same
        // object. A root that is not a RelativeLayout fails at the earlier cast with
        // ClassCastException, before this line runs.
        return new ViewNoNetBinding((RelativeLayout) rootView, viewNoNetError, viewNoNetLayout);
    }
}
