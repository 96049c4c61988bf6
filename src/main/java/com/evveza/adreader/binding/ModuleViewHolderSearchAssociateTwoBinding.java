/*
 * Gives typed access to the two text views in one inflated layout whose root is a
 * YYRelativeLayout. Both inflate overloads end in bind, which looks up each text view by ID. If
 * either is absent, bind throws an exception naming the first missing ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ModuleViewHolderSearchAssociateTwoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYRelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView vhSearchAssociateText1;

    @androidx.annotation.NonNull
    public final AppCompatTextView vhSearchAssociateText2;

    private ModuleViewHolderSearchAssociateTwoBinding(@androidx.annotation.NonNull YYRelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView vhSearchAssociateText1,
            @androidx.annotation.NonNull AppCompatTextView vhSearchAssociateText2) {
        this.rootView = rootView;
        this.vhSearchAssociateText1 = vhSearchAssociateText1;
        this.vhSearchAssociateText2 = vhSearchAssociateText2;
    }

    @Override
    @androidx.annotation.NonNull
    public YYRelativeLayout getRoot() {
        // Returns the view passed to bind, typed as YYRelativeLayout because bind casts the root
        // to that class.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ModuleViewHolderSearchAssociateTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleViewHolderSearchAssociateTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the layout's own root comes back for bind. The
        // parent is passed only so layout parameters are built for it, and when attachToParent is
        // true it must be non-null for the addView below.
        View root = inflater.inflate(R.layout.module_view_holder_search_associate_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleViewHolderSearchAssociateTwoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. text1 is
        // tried first, so if both are absent the message names vh_search_associate_text1.
        missingId: {
        id = R.id.vh_search_associate_text1;
        AppCompatTextView vhSearchAssociateText1 = rootView.findViewById(id);
        if (vhSearchAssociateText1 == null) {
            break missingId;
        }
        id = R.id.vh_search_associate_text2;
        AppCompatTextView vhSearchAssociateText2 = rootView.findViewById(id);
        if (vhSearchAssociateText2 == null) {
            break missingId;
        }
        // Reached only when both lookups succeeded. A root that is not a YYRelativeLayout throws
        // ClassCastException here.
        return new ModuleViewHolderSearchAssociateTwoBinding((YYRelativeLayout) rootView, vhSearchAssociateText1,
                vhSearchAssociateText2);
        }
        // Converts the numeric ID into its resource name so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
