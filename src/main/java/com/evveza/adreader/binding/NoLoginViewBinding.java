/*
 * Binds R.layout.view_no_login, where the outer RelativeLayout fills both the root and the named
 * layout field and only the button is found by ID. The inflate methods pass the inflated view to
 * bind, which throws with the button's resource name if it is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class NoLoginViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView noLoginBtn;

    @NonNull
    public final RelativeLayout viewNoLoginLayout;

    private NoLoginViewBinding(@NonNull RelativeLayout rootView,
                               @NonNull AppCompatTextView noLoginBtn,
                               @NonNull RelativeLayout viewNoLoginLayout) {
        this.rootView = rootView;
        this.noLoginBtn = noLoginBtn;
        this.viewNoLoginLayout = viewNoLoginLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static NoLoginViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach false lets parent supply layout params without adding the view; addView below
        // does that only when asked, and then parent must be non-null.
        View view = inflater.inflate(R.layout.view_no_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NoLoginViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.no_login_btn;
            AppCompatTextView noLoginBtn = rootView.findViewById(id);
            // No ID lookup is made for viewNoLoginLayout, so getRoot() and viewNoLoginLayout are
            // the same object. A root that is not a RelativeLayout fails at the cast below with
            // ClassCastException.
            if (noLoginBtn != null) {
                // The root view itself is the no-login layout.
                RelativeLayout viewNoLoginLayout = (RelativeLayout) rootView;
                return new NoLoginViewBinding(viewNoLoginLayout, noLoginBtn, viewNoLoginLayout);
            }
        }
        // This path is reached only when no_login_btn is missing, so id here always equals
        // R.id.no_login_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
