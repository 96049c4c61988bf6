/*
 * Binds the seven child views of the layout item_new_quit (six text views and one ImageView) under
 * a ConstraintLayout root. inflate creates the tree from that layout and passes the root to bind.
 * bind resolves each id in the order the fields are declared and stops at the first one not found,
 * reporting it by resource name in a NullPointerException. Only when all seven are found does it
 * build the binding through the private constructor. Fields are final and set once, so a binding
 * stays tied to the tree it was given.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class QuitItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitBtn;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitClassify;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitContent;

    @androidx.annotation.NonNull
    public final ImageView itemQuitImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitMark1;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitMark2;

    @androidx.annotation.NonNull
    public final AppCompatTextView itemQuitTitle;

    private QuitItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView itemQuitBtn,
            @androidx.annotation.NonNull AppCompatTextView itemQuitClassify,
            @androidx.annotation.NonNull AppCompatTextView itemQuitContent,
            @androidx.annotation.NonNull ImageView itemQuitImg,
            @androidx.annotation.NonNull AppCompatTextView itemQuitMark1,
            @androidx.annotation.NonNull AppCompatTextView itemQuitMark2,
            @androidx.annotation.NonNull AppCompatTextView itemQuitTitle) {
        this.rootView = rootView;
        this.itemQuitBtn = itemQuitBtn;
        this.itemQuitClassify = itemQuitClassify;
        this.itemQuitContent = itemQuitContent;
        this.itemQuitImg = itemQuitImg;
        this.itemQuitMark1 = itemQuitMark1;
        this.itemQuitMark2 = itemQuitMark2;
        this.itemQuitTitle = itemQuitTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any tree whose root is a ConstraintLayout holding these ids. findViewById also
     * checks the root itself and returns the first match in the tree, so a repeated id binds the
     * first view met.
     */
    @androidx.annotation.NonNull
    public static QuitItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // For example, if item_quit_img is absent, the check after its lookup breaks here with id
        // equal to R.id.item_quit_img, and mark1, mark2 and title are never looked up.
        missingId: {
            id = R.id.item_quit_btn;
            AppCompatTextView itemQuitBtn = rootView.findViewById(id);
            if (itemQuitBtn == null) {
                break missingId;
            }

            id = R.id.item_quit_classify;
            AppCompatTextView itemQuitClassify = rootView.findViewById(id);
            if (itemQuitClassify == null) {
                break missingId;
            }

            id = R.id.item_quit_content;
            AppCompatTextView itemQuitContent = rootView.findViewById(id);
            if (itemQuitContent == null) {
                break missingId;
            }

            id = R.id.item_quit_img;
            ImageView itemQuitImg = rootView.findViewById(id);
            if (itemQuitImg == null) {
                break missingId;
            }

            id = R.id.item_quit_mark1;
            AppCompatTextView itemQuitMark1 = rootView.findViewById(id);
            if (itemQuitMark1 == null) {
                break missingId;
            }

            id = R.id.item_quit_mark2;
            AppCompatTextView itemQuitMark2 = rootView.findViewById(id);
            if (itemQuitMark2 == null) {
                break missingId;
            }

            id = R.id.item_quit_title;
            AppCompatTextView itemQuitTitle = rootView.findViewById(id);
            if (itemQuitTitle == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; any other root type throws a
            // ClassCastException even after all seven lookups succeed.
            return new QuitItemBinding((ConstraintLayout) rootView, itemQuitBtn, itemQuitClassify,
                    itemQuitContent, itemQuitImg, itemQuitMark1, itemQuitMark2, itemQuitTitle);
        }
        // id still holds the value set just before the failed lookup, and getResourceName expands
        // it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static QuitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull
    public static QuitItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and returns the layout root rather than
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.item_new_quit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
