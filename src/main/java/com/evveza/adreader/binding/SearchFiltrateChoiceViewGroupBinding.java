/*
 * Binds the search_filtrate_choice_view_group layout: a LinearLayout root holding a FrameLayout
 * and a title text view. Both inflate overloads end in bind, which requires both views. If either
 * is absent, bind throws with the missing view's resource name, so a returned binding has no null
 * fields.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SearchFiltrateChoiceViewGroupBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout choiceGroup;

    @androidx.annotation.NonNull
    public final AppCompatTextView choiceTitle;

    /**
     * Reached only from bind. filtrateChoiceGroup and filtrateChoiceTitle are stored as
     * choiceGroup and choiceTitle.
     */
    private SearchFiltrateChoiceViewGroupBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull FrameLayout filtrateChoiceGroup,
            @androidx.annotation.NonNull AppCompatTextView filtrateChoiceTitle) {
        this.rootView = rootView;
        this.choiceGroup = filtrateChoiceGroup;
        this.choiceTitle = filtrateChoiceTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchFiltrateChoiceViewGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchFiltrateChoiceViewGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, not parent, so parent only shapes the root's
        // layout params here. The addView below needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.search_filtrate_choice_view_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchFiltrateChoiceViewGroupBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // filtrate_choice_group is checked first, so if both views are missing, the error
            // names it and the title lookup never runs.
            id = R.id.filtrate_choice_group;
            FrameLayout filtrateChoiceGroup = rootView.findViewById(R.id.filtrate_choice_group);
            if (filtrateChoiceGroup != null) {
                id = R.id.filtrate_choice_title;
                AppCompatTextView filtrateChoiceTitle = rootView.findViewById(R.id.filtrate_choice_title);
                if (filtrateChoiceTitle != null) {
                    // rootView must be a LinearLayout, or this cast throws ClassCastException.
                    return new SearchFiltrateChoiceViewGroupBinding((LinearLayout) rootView, filtrateChoiceGroup,
                            filtrateChoiceTitle);
                }
            }
            break missingId;
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
