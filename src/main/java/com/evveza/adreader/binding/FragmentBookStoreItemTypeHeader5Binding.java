/*
 * Gives typed access to the fragment_book_store_item_type_header_5 layout, a RelativeLayout root
 * holding a title and a subtitle text. Both inflate methods lead to bind, which finds the subtitle
 * before the title. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookStoreItemTypeHeader5Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    /**
     * Subtitle comes before title in the parameter list, and bind passes them in that order;
     * swapping the arguments would put each text view in the other's field.
     */
    private FragmentBookStoreItemTypeHeader5Binding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatTextView itemTypeHeader5Subtitle, @androidx.annotation.NonNull AppCompatTextView itemTypeHeader5Title) {
        this.root = rootView;
        this.subtitle = itemTypeHeader5Subtitle;
        this.title = itemTypeHeader5Title;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeHeader5Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeHeader5Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; addView attaches the view afterwards only when attachToParent is
        // true, and in that case parent must be non-null.
        View view = inflater.inflate(R.layout.fragment_book_store_item_type_header_5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeHeader5Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // If the subtitle is missing, the title is never looked up and the message names
        // item_type_header_5_subtitle.
        missingId: {
            id = R.id.item_type_header_5_subtitle;
            AppCompatTextView itemTypeHeader5Subtitle = rootView.findViewById(id);
            if (itemTypeHeader5Subtitle == null) {
                break missingId;
            }

            id = R.id.item_type_header_5_title;
            AppCompatTextView itemTypeHeader5Title = rootView.findViewById(id);
            if (itemTypeHeader5Title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast is not checked.
            return new FragmentBookStoreItemTypeHeader5Binding((RelativeLayout) rootView,
                    itemTypeHeader5Subtitle, itemTypeHeader5Title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
