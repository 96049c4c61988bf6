/*
 * Wraps an inflated layout whose root is a YYConstraintLayout and holds typed references to its
 * arrow image and intro text. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing view to bind. Both paths end in bind, which resolves every
 * required child before the private constructor runs, so a constructed instance never has a null
 * field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfAddMoreItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivArrow;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvIntro;

    private BookShelfAddMoreItemBinding(@androidx.annotation.NonNull YYConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivArrow, @androidx.annotation.NonNull AppCompatTextView tvIntro) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvIntro = tvIntro;
    }

    @androidx.annotation.NonNull
    public static BookShelfAddMoreItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the ID of the lookup in progress, so when a lookup returns null the
        // fall-through below reports that view: if iv_arrow is found but tv_intro is not, the
        // message names tv_intro.
        int id;
        String missingId;
        id = R.id.iv_arrow;
        ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.tv_intro;
            AppCompatTextView tvIntro = rootView.findViewById(R.id.tv_intro);
            if (tvIntro != null) {
                // The root must itself be a YYConstraintLayout; any other root type makes this
                // cast throw ClassCastException even when both children were found.
                return new BookShelfAddMoreItemBinding((YYConstraintLayout) rootView, ivArrow, tvIntro);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static BookShelfAddMoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookShelfAddMoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_book_shelf_item_add_more_ll_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public YYConstraintLayout getRoot() {
        return this.rootView;
    }
}
