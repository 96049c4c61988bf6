/*
 * Binds the read_guide_step_three layout: a RelativeLayout root with two AppCompatButtons, an
 * ImageView, an AppCompatTextView and a plain View. inflate builds the view tree and passes it to
 * bind. bind checks the five IDs in order and throws with the resource name of the first one
 * missing; otherwise it returns a holder whose fields point into that tree.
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

public final class ReadGuideStepThreeBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout; private and returned through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatButton btStepThreeNext;

    @NonNull
    public final AppCompatButton btStepThreeSkip;

    @NonNull
    public final ImageView ivBottomArrow;

    @NonNull
    public final AppCompatTextView tvReminder;

    /**
     * Typed as View, so any view class with the view_step_three ID is accepted.
     */
    @NonNull
    public final View viewStepThree;

    /**
     * Private; btStepThreeNext and btStepThreeSkip share a type, so exchanging them in the call
     * from bind would compile yet bind each field to the other button.
     */
    private ReadGuideStepThreeBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btStepThreeNext, @NonNull AppCompatButton btStepThreeSkip,
            @NonNull ImageView ivBottomArrow, @NonNull AppCompatTextView tvReminder, @NonNull View viewStepThree) {
        this.root = rootView;
        this.btStepThreeNext = btStepThreeNext;
        this.btStepThreeSkip = btStepThreeSkip;
        this.ivBottomArrow = ivBottomArrow;
        this.tvReminder = tvReminder;
        this.viewStepThree = viewStepThree;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadGuideStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params during inflation. With attachToParent true,
     * addView attaches the root afterwards and needs a non-null parent.
     */
    @NonNull
    public static ReadGuideStepThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_guide_step_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadGuideStepThreeBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id first, so a break out of the labeled block leaves the
        // first missing ID there. If tv_reminder is absent, id equals R.id.tv_reminder and
        // view_step_three is never looked up.
        int id;
        missingId: {
            id = R.id.bt_step_three_next;
            AppCompatButton btStepThreeNext = rootView.findViewById(id);
            if (btStepThreeNext == null) {
                break missingId;
            }

            id = R.id.bt_step_three_skip;
            AppCompatButton btStepThreeSkip = rootView.findViewById(id);
            if (btStepThreeSkip == null) {
                break missingId;
            }

            id = R.id.iv_bottom_arrow;
            ImageView ivBottomArrow = rootView.findViewById(id);
            if (ivBottomArrow == null) {
                break missingId;
            }

            id = R.id.tv_reminder;
            AppCompatTextView tvReminder = rootView.findViewById(id);
            if (tvReminder == null) {
                break missingId;
            }

            id = R.id.view_step_three;
            View viewStepThree = rootView.findViewById(id);
            if (viewStepThree == null) {
                break missingId;
            }

            // Casting requires a RelativeLayout root; another root type throws ClassCastException.
            return new ReadGuideStepThreeBinding((RelativeLayout) rootView, btStepThreeNext, btStepThreeSkip,
                    ivBottomArrow, tvReminder, viewStepThree);
        }
        // Converts the numeric ID into its "package:type/entry" name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
