/*
 * Holds typed references to the five child views of the activity_adolescent layout, whose root is
 * a RelativeLayout. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only when all five are found, so every public field is
 * set once and is never null. Callers use inflate when the layout must be created, or bind when
 * the view tree already exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances come only from bind, and the fields are final, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class AdolescentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton adolescentButton;

    @NonNull
    public final ImageView adolescentImage;

    @NonNull
    public final ImageView back;

    @NonNull
    public final AppCompatTextView adolescentText;

    @NonNull
    public final AppCompatTextView content;

    private AdolescentBinding(@NonNull RelativeLayout rootView,
                              @NonNull AppCompatButton btAdolescent,
                              @NonNull ImageView imageAdolescent,
                              @NonNull ImageView imageBack,
                              @NonNull AppCompatTextView textAdolescent,
                              @NonNull AppCompatTextView textContent) {
        this.rootView = rootView;
        this.adolescentButton = btAdolescent;
        this.adolescentImage = imageAdolescent;
        this.back = imageBack;
        this.adolescentText = textAdolescent;
        this.content = textContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdolescentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is not
        // attached anywhere, so the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdolescentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params and the
        // lines below do the attaching. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_adolescent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdolescentBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            id = R.id.bt_adolescent;
            AppCompatButton btAdolescent = rootView.findViewById(id);
            if (btAdolescent == null) {
                break missingId;
            }

            id = R.id.image_adolescent;
            ImageView imageAdolescent = rootView.findViewById(id);
            if (imageAdolescent == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.text_adolescent;
            AppCompatTextView textAdolescent = rootView.findViewById(id);
            if (textAdolescent == null) {
                break missingId;
            }

            id = R.id.text_content;
            AppCompatTextView textContent = rootView.findViewById(id);
            if (textContent == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed. A root that is not a RelativeLayout
            // therefore fails with ClassCastException rather than the missing-view error.
            return new AdolescentBinding((RelativeLayout) rootView, btAdolescent, imageAdolescent, imageBack, textAdolescent, textContent);
        }
        // getResourceName turns the saved id into the view's full resource name, for example one
        // ending in id/image_back when that lookup returned null. Only the first missing view in
        // lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
