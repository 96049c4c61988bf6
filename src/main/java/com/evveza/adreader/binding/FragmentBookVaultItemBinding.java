/*
 * Binds the fragment_book_vault_item layout, a RelativeLayout root containing a FrameLayout, two
 * plain View markers, a RadioGroup and a NestedScrollView. The inflate methods inflate the layout
 * and pass it to bind. bind resolves the five children by id in the order container,
 * mark_top_line, red_line, radio group, scroll view, and throws a NullPointerException with the
 * first missing id's name. The two marker views are kept as View, so only View methods are
 * available on them.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookVaultItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout container;

    /**
     * Holds the view with id red_line, which bind passes as the constructor's viewMark argument.
     */
    @androidx.annotation.NonNull
    public final View redLine;

    /**
     * Holds the view with id mark_top_line, received as lineMark.
     */
    @androidx.annotation.NonNull
    public final View markTopLine;

    @androidx.annotation.NonNull
    public final RadioGroup radioGroup;

    @androidx.annotation.NonNull
    public final NestedScrollView scroll;

    /**
     * The parameters are listed in a different order from the fields: lineMark goes to markTopLine
     * and viewMark goes to redLine, so each field matches its id rather than its parameter name.
     */
    private FragmentBookVaultItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FrameLayout contain, @androidx.annotation.NonNull View lineMark, @androidx.annotation.NonNull View viewMark, @androidx.annotation.NonNull RadioGroup radioGroup, @androidx.annotation.NonNull NestedScrollView scrollRoot) {
        this.root = rootView;
        this.container = contain;
        this.markTopLine = lineMark;
        this.redLine = viewMark;
        this.radioGroup = radioGroup;
        this.scroll = scrollRoot;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_book_vault_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FragmentBookVaultItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout contain = rootView.findViewById(id);
            if (contain == null) {
                break missingId;
            }

            id = R.id.mark_top_line;
            // Any view type matches here because the target is a plain View; only a missing id can
            // make this lookup fail.
            View lineMark = rootView.findViewById(id);
            if (lineMark == null) {
                break missingId;
            }

            id = R.id.red_line;
            View viewMark = rootView.findViewById(id);
            if (viewMark == null) {
                break missingId;
            }

            id = R.id.rg_left;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.scroll_left;
            NestedScrollView scrollRoot = rootView.findViewById(id);
            if (scrollRoot == null) {
                break missingId;
            }

            // The arguments follow the parameter order: lineMark (mark_top_line) comes before
            // viewMark (red_line).
            return new FragmentBookVaultItemBinding((RelativeLayout) rootView, contain, lineMark,
                    viewMark, radioGroup, scrollRoot);
        }
        // id is the id of the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
