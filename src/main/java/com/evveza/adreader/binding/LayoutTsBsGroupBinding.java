/*
 * Binds R.layout.layout_ts_bs_group, a ConstraintLayout root holding two ViewStub placeholders,
 * and exposes both stubs as fields. bind requires both stub ids in the tree and throws, naming the
 * first one missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class LayoutTsBsGroupBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    /**
     * A ViewStub removes itself from the hierarchy when inflated; this field keeps the stub
     * object, not the view that replaces it.
     */
    @androidx.annotation.NonNull
    public final ViewStub singleVs;
    @androidx.annotation.NonNull
    public final ViewStub threeVs;

    private LayoutTsBsGroupBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ViewStub singleVs,
            @androidx.annotation.NonNull ViewStub threeVs) {
        this.root = root;
        this.singleVs = singleVs;
        this.threeVs = threeVs;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static LayoutTsBsGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutTsBsGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ts_bs_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Must run while both stubs are still in the tree. An inflated stub leaves the hierarchy, so
     * binding the same root again afterwards can fail to find its id.
     */
    @androidx.annotation.NonNull
    public static LayoutTsBsGroupBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.single_vs;
            ViewStub singleVs = rootView.findViewById(id);
            if (singleVs != null) {
                id = R.id.three_vs;
                ViewStub threeVs = rootView.findViewById(id);
                if (threeVs != null) {
                    return new LayoutTsBsGroupBinding((ConstraintLayout) rootView, singleVs, threeVs);
                }
            }
        }
        // Names single_vs or three_vs, whichever lookup came back null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
