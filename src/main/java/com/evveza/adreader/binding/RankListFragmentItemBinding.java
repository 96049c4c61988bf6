/*
 * Binds the rank_list_fragment_item layout. inflate creates the view tree and hands its root to
 * bind, which finds five required views under it and wraps them, with the root, in an instance
 * whose fields are fixed once built. A missing view makes bind throw with that view's resource
 * name, so a returned binding never holds a null field.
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

public final class RankListFragmentItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout containerLayout;

    @androidx.annotation.NonNull
    public final View markTopLine;

    @androidx.annotation.NonNull
    public final View redLine;

    @androidx.annotation.NonNull
    public final RadioGroup leftRadioGroup;

    @androidx.annotation.NonNull
    public final NestedScrollView leftScrollView;

    /**
     * Only bind calls this constructor. flContainer is stored as containerLayout, rgLeft as
     * leftRadioGroup and scrollLeft as leftScrollView.
     */
    private RankListFragmentItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull FrameLayout flContainer, @androidx.annotation.NonNull View markTopLine,
            @androidx.annotation.NonNull View redLine, @androidx.annotation.NonNull RadioGroup rgLeft,
            @androidx.annotation.NonNull NestedScrollView scrollLeft) {
        this.rootView = rootView;
        this.containerLayout = flContainer;
        this.markTopLine = markTopLine;
        this.redLine = redLine;
        this.leftRadioGroup = rgLeft;
        this.leftScrollView = scrollLeft;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RankListFragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies layout params for the root during inflation. Attaching is done
     * afterwards with addView, which needs parent to be non-null when attachToParent is true.
     */
    @androidx.annotation.NonNull
    public static RankListFragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_list_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RankListFragmentItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a null result it names the
        // missing view. For example, a layout lacking red_line reports red_line even if rg_left is
        // also absent, because rg_left is never searched.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
            if (flContainer != null) {
                id = R.id.mark_top_line;
                View markTopLine = rootView.findViewById(R.id.mark_top_line);
                if (markTopLine != null) {
                    id = R.id.red_line;
                    View redLine = rootView.findViewById(R.id.red_line);
                    if (redLine != null) {
                        id = R.id.rg_left;
                        RadioGroup rgLeft = rootView.findViewById(R.id.rg_left);
                        if (rgLeft != null) {
                            id = R.id.scroll_left;
                            NestedScrollView scrollLeft = rootView.findViewById(R.id.scroll_left);
                            if (scrollLeft != null) {
                                // The root must be a RelativeLayout. Any other root type fails
                                // this cast with ClassCastException, even after all lookups have
                                // passed.
                                return new RankListFragmentItemBinding((RelativeLayout) rootView, flContainer,
                                        markTopLine, redLine, rgLeft, scrollLeft);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the package-qualified entry name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
