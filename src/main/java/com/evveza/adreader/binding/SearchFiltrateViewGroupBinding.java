/*
 * Binds the four required children of the search_filtrate_view_group layout, whose root must be a
 * RelativeLayout, to typed fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each child by id in declaration order and builds the binding only after all
 * four are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYBiTextView;

import androidx.viewbinding.ViewBinding;

public final class SearchFiltrateViewGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout filtrateViewGroup;
    @NonNull
    public final LinearLayout filtrateViewGroupBottom;
    @NonNull
    public final YYBiTextView filtrateViewGroupReset;
    @NonNull
    public final YYBiTextView filtrateViewGroupSure;

    private SearchFiltrateViewGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout filtrateViewGroup, @NonNull LinearLayout filtrateViewGroupBottom,
            @NonNull YYBiTextView filtrateViewGroupReset, @NonNull YYBiTextView filtrateViewGroupSure) {
        this.rootView = rootView;
        this.filtrateViewGroup = filtrateViewGroup;
        this.filtrateViewGroupBottom = filtrateViewGroupBottom;
        this.filtrateViewGroupReset = filtrateViewGroupReset;
        this.filtrateViewGroupSure = filtrateViewGroupSure;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; the root is attached by hand so the returned
        // view stays the layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.search_filtrate_view_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFiltrateViewGroupBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id set to that view's id and jumps past the return to the throw.
        // For example, if filtrate_view_group_reset is absent, the message names it and
        // filtrate_view_group_sure is never looked up.
        missingId: {
            id = R.id.filtrate_view_group;
            LinearLayout filtrateViewGroup = rootView.findViewById(id);
            if (filtrateViewGroup == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_bottom;
            LinearLayout filtrateViewGroupBottom = rootView.findViewById(id);
            if (filtrateViewGroupBottom == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_reset;
            YYBiTextView filtrateViewGroupReset = rootView.findViewById(id);
            if (filtrateViewGroupReset == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_sure;
            YYBiTextView filtrateViewGroupSure = rootView.findViewById(id);
            if (filtrateViewGroupSure == null) {
                break missingId;
            }

            // The root itself is only cast, not checked by id; a root of another class raises a
            // ClassCastException here.
            return new SearchFiltrateViewGroupBinding((RelativeLayout) rootView,
                    filtrateViewGroup, filtrateViewGroupBottom, filtrateViewGroupReset,
                    filtrateViewGroupSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
