/*
 * Binds the two child views of module_view_holder_book_shelf_section_header2 to final fields.
 * inflate creates the layout and hands its root to bind. bind looks up header_default_bg and then
 * header_default_right_more and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookShelfSectionHeaderBinding2 implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView headerDefaultBg;

    @androidx.annotation.NonNull
    public final AppCompatTextView headerDefaultRightMore;

    private BookShelfSectionHeaderBinding2(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView headerDefaultBg,
            @androidx.annotation.NonNull AppCompatTextView headerDefaultRightMore) {
        this.rootView = rootView;
        this.headerDefaultBg = headerDefaultBg;
        this.headerDefaultRightMore = headerDefaultRightMore;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookShelfSectionHeaderBinding2 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     * Inflation itself never attaches, so bind always gets the layout root.
     */
    @androidx.annotation.NonNull
    public static BookShelfSectionHeaderBinding2 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_header2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookShelfSectionHeaderBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // If header_default_bg is missing, the break leaves id at R.id.header_default_bg and the
        // right-more view is never looked up. If only the second view is missing, id holds
        // R.id.header_default_right_more when the throw runs.
        missingId: {
            id = R.id.header_default_bg;
            ImageView headerDefaultBg = rootView.findViewById(id);
            if (headerDefaultBg == null) {
                break missingId;
            }
            id = R.id.header_default_right_more;
            AppCompatTextView headerDefaultRightMore = rootView.findViewById(id);
            if (headerDefaultRightMore == null) {
                break missingId;
            }
            // Requires the bound root to be a ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new BookShelfSectionHeaderBinding2((ConstraintLayout) rootView, headerDefaultBg,
                    headerDefaultRightMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
