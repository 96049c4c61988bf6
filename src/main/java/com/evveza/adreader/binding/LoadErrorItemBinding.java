/*
 * Binds the fragment_book_store_item_load_error layout: a RelativeLayout root holding one required
 * text view, item_vh_text. inflate creates the layout and hands it to bind. bind checks that the
 * text view exists before constructing the binding, so itemVhText is never null afterwards.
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

/**
 * 书城加载错误提示
 */
public final class LoadErrorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * Found by R.id.item_vh_text anywhere under the root, or on the root itself.
     */
    @NonNull
    public final AppCompatTextView itemVhText;

    private LoadErrorItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView itemVhText
    ) {
        this.root = rootView;
        this.itemVhText = itemVhText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadErrorItemBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // There is a single lookup, so leaving this block without returning always means
        // item_vh_text is absent, and the exception names that id.
        missingId: {
            id = R.id.item_vh_text;
            AppCompatTextView itemVhText = rootView.findViewById(id);
            if (itemVhText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the child
            // was found.
            return new LoadErrorItemBinding((RelativeLayout) rootView, itemVhText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static LoadErrorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
