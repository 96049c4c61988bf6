/*
 * Binds R.layout.module_view_toast_two_line, a LinearLayout root with two text views and a view
 * under view_bottom_holder. bind looks up the two text views, casts the root, then looks up the
 * holder. The first id not found is named in a NullPointerException. The root is exposed both
 * through getRoot and as moduleViewToastRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleViewToastTwoLineBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;
    @androidx.annotation.NonNull
    public final AppCompatTextView moduleViewToastMessage1;
    @androidx.annotation.NonNull
    public final AppCompatTextView moduleViewToastMessage2;
    /**
     * Same object as root; it is taken from the view passed to bind, not found by id.
     */
    @androidx.annotation.NonNull
    public final LinearLayout moduleViewToastRoot;
    @androidx.annotation.NonNull
    public final View viewBottomHolder;

    /**
     * Receives the root twice, once for root and once for moduleViewToastRoot.
     */
    private ModuleViewToastTwoLineBinding(@androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull AppCompatTextView moduleViewToastMessage1,
            @androidx.annotation.NonNull AppCompatTextView moduleViewToastMessage2,
            @androidx.annotation.NonNull LinearLayout moduleViewToastRoot,
            @androidx.annotation.NonNull View viewBottomHolder) {
        this.root = root;
        this.moduleViewToastMessage1 = moduleViewToastMessage1;
        this.moduleViewToastMessage2 = moduleViewToastMessage2;
        this.moduleViewToastRoot = moduleViewToastRoot;
        this.viewBottomHolder = viewBottomHolder;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ModuleViewToastTwoLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleViewToastTwoLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the LinearLayout itself; attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.module_view_toast_two_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleViewToastTwoLineBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.module_view_toast_message1;
            AppCompatTextView moduleViewToastMessage1 = rootView.findViewById(id);
            if (moduleViewToastMessage1 != null) {
                id = R.id.module_view_toast_message2;
                AppCompatTextView moduleViewToastMessage2 = rootView.findViewById(id);
                if (moduleViewToastMessage2 != null) {
                    // This cast runs before the view_bottom_holder lookup, so a root that is not a
                    // LinearLayout throws ClassCastException even when view_bottom_holder is also
                    // missing.
                    LinearLayout moduleViewToastRoot = (LinearLayout) rootView;
                    // id is reassigned only after the cast succeeds, so if the holder is then
                    // absent, id names view_bottom_holder.
                    id = R.id.view_bottom_holder;
                    View viewBottomHolder = rootView.findViewById(id);
                    if (viewBottomHolder != null) {
                        return new ModuleViewToastTwoLineBinding(moduleViewToastRoot, moduleViewToastMessage1, moduleViewToastMessage2, moduleViewToastRoot, viewBottomHolder);
                    }
                }
            }
        }
        // id holds module_view_toast_message1, module_view_toast_message2 or view_bottom_holder,
        // whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
