/*
 * Binds the read_guide layout, a RelativeLayout holding four guide-step sub-layouts, each handled
 * by its own binding class. bind finds each step view by ID and immediately passes it to that
 * class's bind. The returned instance therefore holds nested bindings rather than plain views. The
 * root is exposed both by getRoot and by the public rootView field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadGuideBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    /**
     * A nested binding, not a View; its own fields reach into the guide_step_four subtree.
     */
    @androidx.annotation.NonNull
    public final ReadGuideStepFourBinding guideStepFour;

    @androidx.annotation.NonNull
    public final ReadGuideStepOneBinding guideStepOne;

    @androidx.annotation.NonNull
    public final ReadGuideStepThreeBinding guideStepThree;

    @androidx.annotation.NonNull
    public final ReadGuideStepTwoBinding guideStepTwo;

    /**
     * Same object as root, because bind passes rootView for both constructor arguments.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    private ReadGuideBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull ReadGuideStepFourBinding guideStepFour, @androidx.annotation.NonNull ReadGuideStepOneBinding guideStepOne, @androidx.annotation.NonNull ReadGuideStepThreeBinding guideStepThree, @androidx.annotation.NonNull ReadGuideStepTwoBinding guideStepTwo, @androidx.annotation.NonNull RelativeLayout rootView) {
        this.root = root;
        this.guideStepFour = guideStepFour;
        this.guideStepOne = guideStepOne;
        this.guideStepThree = guideStepThree;
        this.guideStepTwo = guideStepTwo;
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ReadGuideBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Steps are looked up in the order four, one, three, two. Each nested bind runs before
            // the next lookup, so any exception it throws propagates at once and the remaining
            // steps are not searched.
            id = R.id.guide_step_four;
            View guideStepFour = rootView.findViewById(id);
            if (guideStepFour != null) {
                // The found sub-view is passed in as the nested binding's own root.
                ReadGuideStepFourBinding binding_guideStepFour = ReadGuideStepFourBinding.bind(guideStepFour);
                id = R.id.guide_step_one;
                View guideStepOne = rootView.findViewById(id);
                if (guideStepOne != null) {
                    ReadGuideStepOneBinding binding_guideStepOne = ReadGuideStepOneBinding.bind(guideStepOne);
                    id = R.id.guide_step_three;
                    View guideStepThree = rootView.findViewById(id);
                    if (guideStepThree != null) {
                        ReadGuideStepThreeBinding binding_guideStepThree = ReadGuideStepThreeBinding.bind(guideStepThree);
                        id = R.id.guide_step_two;
                        View guideStepTwo = rootView.findViewById(id);
                        if (guideStepTwo != null) {
                            ReadGuideStepTwoBinding binding_guideStepTwo = ReadGuideStepTwoBinding.bind(guideStepTwo);
                            // Cast for the rootView field; throws ClassCastException unless the
                            // layout root is a RelativeLayout.
                            RelativeLayout rootView2 = (RelativeLayout) rootView;
                            return new ReadGuideBinding((RelativeLayout) rootView, binding_guideStepFour, binding_guideStepOne, binding_guideStepThree, binding_guideStepTwo, rootView2);
                        }
                    }
                }
            }
            // Reached only when one of the four step views was not found.
            break missingId;
        }
        // Names the missing step; for example, when only guide_step_three is absent, the name ends
        // in id/guide_step_three.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static ReadGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.read_guide, parent, false);
        // parent must be non-null when attachToParent is true; the view is attached before the
        // nested bindings are created.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
