/*
 * Holds typed references to the views of the activity_main layout so callers can use them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root to bind directly. bind resolves each
 * child by id in a fixed order, builds the instance through the private constructor, and throws as
 * soon as one required child is absent, so a returned binding has every field set. The references
 * are final and keep pointing at the same view objects for the binding's lifetime.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.OpenBookAnimView;
import com.evveza.adreader.view.ToolBar;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed from View to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout mainBottomRoot;

    @NonNull
    public final View mainMask;

    @NonNull
    public final ToolBar mainTab0;

    @NonNull
    public final ToolBar mainTab1;

    @NonNull
    public final ToolBar mainTab2;

    @NonNull
    public final ToolBar mainTab3;

    @NonNull
    public final FrameLayout mainTab3Mask;

    @NonNull
    public final AppCompatTextView mainTab3Tip;

    @NonNull
    public final ToolBar mainTab4;

    @NonNull
    public final AppCompatTextView mainTab4Tip;

    @NonNull
    public final OpenBookAnimView openBookAnimView;

    @NonNull
    public final ConstraintLayout toolBar;

    @NonNull
    public final FrameLayout treasureBoxContainer;

    /**
     * Private so that bind is the only way to create an instance; it only stores references that
     * bind has already checked for null.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout mainBottomRoot, @NonNull View mainMask, @NonNull ToolBar mainTab0,
            @NonNull ToolBar mainTab1, @NonNull ToolBar mainTab2, @NonNull ToolBar mainTab3,
            @NonNull FrameLayout mainTab3Mask, @NonNull AppCompatTextView mainTab3Tip,
            @NonNull ToolBar mainTab4, @NonNull AppCompatTextView mainTab4Tip,
            @NonNull OpenBookAnimView openBookAnimView, @NonNull ConstraintLayout toolBar,
            @NonNull FrameLayout treasureBoxContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.mainBottomRoot = mainBottomRoot;
        this.mainMask = mainMask;
        this.mainTab0 = mainTab0;
        this.mainTab1 = mainTab1;
        this.mainTab2 = mainTab2;
        this.mainTab3 = mainTab3;
        this.mainTab3Mask = mainTab3Mask;
        this.mainTab3Tip = mainTab3Tip;
        this.mainTab4 = mainTab4;
        this.mainTab4Tip = mainTab4Tip;
        this.openBookAnimView = openBookAnimView;
        this.toolBar = toolBar;
        this.treasureBoxContainer = treasureBoxContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so layout_ attributes on the layout's root are not turned
     * into LayoutParams, and the caller must add the returned root to a container itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's LayoutParams are built for it. Attaching is
        // always false here and is done by the addView below, so root is the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true the parent must be non-null, since a null parent here throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each step assigns id before its lookup, so on any break id still names the view that
        // failed and the later lookups are skipped. For example, if main_tab_2 is absent, the six
        // earlier views resolve, the break leaves id at R.id.main_tab_2, and the message names
        // that id.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.main_bottom_root;
            FrameLayout mainBottomRoot = rootView.findViewById(id);
            if (mainBottomRoot == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = rootView.findViewById(id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.main_tab_0;
            ToolBar mainTab0 = rootView.findViewById(id);
            if (mainTab0 == null) {
                break missingId;
            }

            id = R.id.main_tab_1;
            ToolBar mainTab1 = rootView.findViewById(id);
            if (mainTab1 == null) {
                break missingId;
            }

            id = R.id.main_tab_2;
            ToolBar mainTab2 = rootView.findViewById(id);
            if (mainTab2 == null) {
                break missingId;
            }

            id = R.id.main_tab_3;
            ToolBar mainTab3 = rootView.findViewById(id);
            if (mainTab3 == null) {
                break missingId;
            }

            id = R.id.main_tab_3_mask;
            FrameLayout mainTab3Mask = rootView.findViewById(id);
            if (mainTab3Mask == null) {
                break missingId;
            }

            id = R.id.main_tab3_tip;
            AppCompatTextView mainTab3Tip = rootView.findViewById(id);
            if (mainTab3Tip == null) {
                break missingId;
            }

            id = R.id.main_tab_4;
            ToolBar mainTab4 = rootView.findViewById(id);
            if (mainTab4 == null) {
                break missingId;
            }

            id = R.id.main_tab4_tip;
            AppCompatTextView mainTab4Tip = rootView.findViewById(id);
            if (mainTab4Tip == null) {
                break missingId;
            }

            id = R.id.open_book_anim_view;
            OpenBookAnimView openBookAnimView = rootView.findViewById(id);
            if (openBookAnimView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            ConstraintLayout toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.treasure_box_container;
            FrameLayout treasureBoxContainer = rootView.findViewById(id);
            if (treasureBoxContainer == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast assumes the root view is
            // a RelativeLayout; any other root type throws ClassCastException.
            return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer,
                    mainBottomRoot, mainMask, mainTab0, mainTab1, mainTab2, mainTab3, mainTab3Mask,
                    mainTab3Tip, mainTab4, mainTab4Tip, openBookAnimView, toolBar,
                    treasureBoxContainer);
        }
        // getResourceName gives the full package:type/entry form, for example ending in
        // id/main_tab_2, which is appended to the message of the NullPointerException thrown to
        // the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
