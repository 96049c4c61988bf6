package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * This class holds a reference to the views defined in the layout file
 * module_filt_horizontal_scrollview.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class FiltHorizontalScrollviewBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final HorizontalScrollView filtHorizontalScrollview;

    @androidx.annotation.NonNull
    public final RadioGroup filtHorizontalScrollviewGroup;

    private FiltHorizontalScrollviewBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull HorizontalScrollView filtHorizontalScrollview,
            @androidx.annotation.NonNull RadioGroup filtHorizontalScrollviewGroup) {
        this.rootView = rootView;
        this.filtHorizontalScrollview = filtHorizontalScrollview;
        this.filtHorizontalScrollviewGroup = filtHorizontalScrollviewGroup;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FiltHorizontalScrollviewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FiltHorizontalScrollviewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root, which it casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.module_filt_horizontal_scrollview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FiltHorizontalScrollviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in field order; the first missing one leaves its id in id for the error
        // message.
        missingId: {
            id = R.id.filt_horizontal_scrollview;
            HorizontalScrollView filtHorizontalScrollview = rootView.findViewById(id);
            if (filtHorizontalScrollview == null) {
                break missingId;
            }

            id = R.id.filt_horizontal_scrollview_group;
            RadioGroup filtHorizontalScrollviewGroup = rootView.findViewById(id);
            if (filtHorizontalScrollviewGroup == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if bind is handed a view
            // of another type.
            return new FiltHorizontalScrollviewBinding((LinearLayout) rootView,
                filtHorizontalScrollview, filtHorizontalScrollviewGroup);
        }
        // The message carries the resource name of the missing view rather than its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
