/*
 * Gives typed access to the holder_local_txt_time layout, a LinearLayout root with a single time
 * text, built by inflate through bind or by bind alone.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class HolderLocalTxtTimeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView time;

    private HolderLocalTxtTimeBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull AppCompatTextView textTime) {
        this.root = rootView;
        this.time = textTime;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HolderLocalTxtTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HolderLocalTxtTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the LinearLayout root; addView attaches
        // it afterwards only when asked, and then parent must be non-null.
        View view = inflater.inflate(R.layout.holder_local_txt_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static HolderLocalTxtTimeBinding bind(@androidx.annotation.NonNull View rootView) {
        // With only one child there is no labeled block; the single null check reports the missing
        // id directly.
        int id = R.id.text_time;
        AppCompatTextView textTime = rootView.findViewById(id);
        if (textTime == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The unchecked cast requires the layout's top element to be a LinearLayout, and getRoot
        // later returns this same instance.
        return new HolderLocalTxtTimeBinding((LinearLayout) rootView, textTime);
    }
}
