/*
 * Binds the module_book_shelf_refresh_header layout, whose root is a RelativeLayout, to typed
 * fields for two header images and a text view. inflate builds the tree, and bind looks up each
 * child by id. The holder is created only when all three exist, so getRoot and the public fields
 * are always non-null after construction.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleBookShelfRefreshHeaderBinding implements ViewBinding {
    /**
     * Stored as a RelativeLayout because bind casts the root to that type; getRoot returns it
     * without checking again.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView appRefreshHeaderAnm;

    @NonNull
    public final ImageView appRefreshHeaderNormal;

    @NonNull
    public final AppCompatTextView appRefreshHeaderText;

    private ModuleBookShelfRefreshHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView appRefreshHeaderAnm, @NonNull ImageView appRefreshHeaderNormal,
            @NonNull AppCompatTextView appRefreshHeaderText) {
        this.rootView = rootView;
        this.appRefreshHeaderAnm = appRefreshHeaderAnm;
        this.appRefreshHeaderNormal = appRefreshHeaderNormal;
        this.appRefreshHeaderText = appRefreshHeaderText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleBookShelfRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's layout params are left to whoever adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBookShelfRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the addView below is the only attach
        // path and needs a non-null parent.
        View root = inflater.inflate(R.layout.module_book_shelf_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleBookShelfRefreshHeaderBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // If app_refresh_header_normal is absent, id still holds it at the break,
        // app_refresh_header_text is skipped, and only the normal image's id appears in the
        // message.
        missingId: {
            id = R.id.app_refresh_header_anm;
            ImageView appRefreshHeaderAnm = rootView.findViewById(id);
            if (appRefreshHeaderAnm == null) {
                break missingId;
            }

            id = R.id.app_refresh_header_normal;
            ImageView appRefreshHeaderNormal = rootView.findViewById(id);
            if (appRefreshHeaderNormal == null) {
                break missingId;
            }

            id = R.id.app_refresh_header_text;
            AppCompatTextView appRefreshHeaderText = rootView.findViewById(id);
            if (appRefreshHeaderText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ModuleBookShelfRefreshHeaderBinding((RelativeLayout) rootView,
                    appRefreshHeaderAnm, appRefreshHeaderNormal, appRefreshHeaderText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
