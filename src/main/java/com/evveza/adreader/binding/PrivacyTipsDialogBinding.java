/*
 * Binds a LinearLayout-rooted dialog layout with two text views, cancel and ok. bind resolves
 * cancel before ok and throws if either is missing, naming the first one absent. The inflate
 * overloads inflate the layout resource and pass the result to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PrivacyTipsDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView cancel;

    @androidx.annotation.NonNull
    public final AppCompatTextView ok;

    /**
     * Reachable only through bind, so both text views are known non-null here.
     */
    private PrivacyTipsDialogBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull AppCompatTextView cancel, @androidx.annotation.NonNull AppCompatTextView ok) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static PrivacyTipsDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        String missingId;
        // id is advanced before each lookup so that the shared throw below reports whichever view
        // failed. With cancel present and ok missing, the message ends in the ok resource name.
        id = R.id.cancel;
        AppCompatTextView cancel = rootView.findViewById(R.id.cancel);
        if (cancel != null) {
            id = R.id.ok;
            AppCompatTextView ok = rootView.findViewById(R.id.ok);
            if (ok != null) {
                return new PrivacyTipsDialogBinding((LinearLayout) rootView, cancel, ok);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static PrivacyTipsDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PrivacyTipsDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view separately keeps the returned view
        // as the inflated layout root rather than the parent, which bind needs for its cast.
        View root = layoutInflater.inflate(R.layout.dialog_privact_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
