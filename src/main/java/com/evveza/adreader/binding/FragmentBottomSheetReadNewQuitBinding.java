/*
 * Binds a bottom-sheet layout rooted at a ConstraintLayout and exposes seventeen public view
 * fields: text views, image views, FrameLayouts, a RecyclerView, two plain Views and the root
 * itself under a second name. Views come either from inflating the layout through an inflate
 * overload or from passing an existing view to bind. Both routes lead to bind's fixed sequence of
 * sixteen lookups. Construction happens only after every lookup succeeds; any absent view ends in
 * a NullPointerException that names its resource.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public final class FragmentBottomSheetReadNewQuitBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root returned by getRoot; it is the same object as fragNewQuitRoot, because bind passes
     * the cast root for both.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragMainQuitCancelTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragMainQuitQuitTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragNewQuitAddBookTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragNewQuitBookName;
    @androidx.annotation.NonNull
    public final ImageView fragNewQuitCloseImg;
    @androidx.annotation.NonNull
    public final ImageView fragNewQuitLineBotImg;
    @androidx.annotation.NonNull
    public final FrameLayout fragNewQuitLineLeft;
    @androidx.annotation.NonNull
    public final FrameLayout fragNewQuitLineRight;
    /**
     * Declared as a plain View, so any view class under this id is accepted, and only View methods
     * are usable without a cast.
     */
    @androidx.annotation.NonNull
    public final View fragNewQuitMask;
    @androidx.annotation.NonNull
    public final FrameLayout fragNewQuitQuitRoot;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragNewQuitQuitTv;
    @androidx.annotation.NonNull
    public final RecyclerView fragNewQuitRecyc;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it aliases rootView rather
     * than naming a child.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout fragNewQuitRoot;
    @androidx.annotation.NonNull
    public final ImageView fragNewQuitTitleImgLeft;
    @androidx.annotation.NonNull
    public final ImageView fragNewQuitTitleImgRight;
    @androidx.annotation.NonNull
    public final AppCompatTextView fragNewQuitTitleTv;
    /**
     * Also a plain View, found under the id named line.
     */
    @androidx.annotation.NonNull
    public final View line;

    /**
     * Private and reached only from bind after all sixteen lookups have returned non-null; it only
     * stores the references.
     */
    private FragmentBottomSheetReadNewQuitBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView fragMainQuitCancelTv,
            @androidx.annotation.NonNull AppCompatTextView fragMainQuitQuitTv,
            @androidx.annotation.NonNull AppCompatTextView fragNewQuitAddBookTv,
            @androidx.annotation.NonNull AppCompatTextView fragNewQuitBookName,
            @androidx.annotation.NonNull ImageView fragNewQuitCloseImg, @androidx.annotation.NonNull ImageView fragNewQuitLineBotImg,
            @androidx.annotation.NonNull FrameLayout fragNewQuitLineLeft, @androidx.annotation.NonNull FrameLayout fragNewQuitLineRight,
            @androidx.annotation.NonNull View fragNewQuitMask, @androidx.annotation.NonNull FrameLayout fragNewQuitQuitRoot,
            @androidx.annotation.NonNull AppCompatTextView fragNewQuitQuitTv,
            @androidx.annotation.NonNull RecyclerView fragNewQuitRecyc, @androidx.annotation.NonNull ConstraintLayout fragNewQuitRoot,
            @androidx.annotation.NonNull ImageView fragNewQuitTitleImgLeft,
            @androidx.annotation.NonNull ImageView fragNewQuitTitleImgRight,
            @androidx.annotation.NonNull AppCompatTextView fragNewQuitTitleTv, @androidx.annotation.NonNull View line) {
        this.rootView = rootView;
        this.fragMainQuitCancelTv = fragMainQuitCancelTv;
        this.fragMainQuitQuitTv = fragMainQuitQuitTv;
        this.fragNewQuitAddBookTv = fragNewQuitAddBookTv;
        this.fragNewQuitBookName = fragNewQuitBookName;
        this.fragNewQuitCloseImg = fragNewQuitCloseImg;
        this.fragNewQuitLineBotImg = fragNewQuitLineBotImg;
        this.fragNewQuitLineLeft = fragNewQuitLineLeft;
        this.fragNewQuitLineRight = fragNewQuitLineRight;
        this.fragNewQuitMask = fragNewQuitMask;
        this.fragNewQuitQuitRoot = fragNewQuitQuitRoot;
        this.fragNewQuitQuitTv = fragNewQuitQuitTv;
        this.fragNewQuitRecyc = fragNewQuitRecyc;
        this.fragNewQuitRoot = fragNewQuitRoot;
        this.fragNewQuitTitleImgLeft = fragNewQuitTitleImgLeft;
        this.fragNewQuitTitleImgRight = fragNewQuitTitleImgRight;
        this.fragNewQuitTitleTv = fragNewQuitTitleTv;
        this.line = line;
    }

    /**
     * Hands back the stored root, the same instance as fragNewQuitRoot.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Runs sixteen findViewById lookups, each followed by a null check that leaves the labelled
     * block. The root needs no lookup because it fills both the private root and fragNewQuitRoot.
     * findViewById also matches rootView itself, so an id placed on the root would resolve to it.
     */
    @androidx.annotation.NonNull
    public static FragmentBottomSheetReadNewQuitBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being searched so that the message after the block can name the one that
        // failed.
        int id;
        // The first required child view that is missing aborts binding and is reported by name.
        missingId: {
            id = R.id.frag_main_quit_cancel_tv;
            AppCompatTextView fragMainQuitCancelTv = rootView.findViewById(id);
            if (fragMainQuitCancelTv == null) {
                break missingId;
            }
            id = R.id.frag_main_quit_quit_tv;
            AppCompatTextView fragMainQuitQuitTv = rootView.findViewById(id);
            if (fragMainQuitQuitTv == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_add_book_tv;
            AppCompatTextView fragNewQuitAddBookTv = rootView.findViewById(id);
            if (fragNewQuitAddBookTv == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_book_name;
            AppCompatTextView fragNewQuitBookName = rootView.findViewById(id);
            if (fragNewQuitBookName == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_close_img;
            ImageView fragNewQuitCloseImg = rootView.findViewById(id);
            if (fragNewQuitCloseImg == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_line_bot_img;
            ImageView fragNewQuitLineBotImg = rootView.findViewById(id);
            if (fragNewQuitLineBotImg == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_line_left;
            FrameLayout fragNewQuitLineLeft = rootView.findViewById(id);
            if (fragNewQuitLineLeft == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_line_right;
            FrameLayout fragNewQuitLineRight = rootView.findViewById(id);
            if (fragNewQuitLineRight == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_mask;
            View fragNewQuitMask = rootView.findViewById(id);
            if (fragNewQuitMask == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_quit_root;
            FrameLayout fragNewQuitQuitRoot = rootView.findViewById(id);
            if (fragNewQuitQuitRoot == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_quit_tv;
            AppCompatTextView fragNewQuitQuitTv = rootView.findViewById(id);
            if (fragNewQuitQuitTv == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_recyc;
            RecyclerView fragNewQuitRecyc = rootView.findViewById(id);
            if (fragNewQuitRecyc == null) {
                break missingId;
            }
            // The cast happens here, between the RecyclerView lookup and the title lookups. A root
            // that is not a ConstraintLayout throws ClassCastException at this point, while a
            // missing view among the first twelve ids is still reported first as a missing view.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = R.id.frag_new_quit_title_img_left;
            ImageView fragNewQuitTitleImgLeft = rootView.findViewById(id);
            if (fragNewQuitTitleImgLeft == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_title_img_right;
            ImageView fragNewQuitTitleImgRight = rootView.findViewById(id);
            if (fragNewQuitTitleImgRight == null) {
                break missingId;
            }
            id = R.id.frag_new_quit_title_tv;
            AppCompatTextView fragNewQuitTitleTv = rootView.findViewById(id);
            if (fragNewQuitTitleTv == null) {
                break missingId;
            }
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }
            // The root is cast a second time for the rootView parameter, while rootView2 supplies
            // fragNewQuitRoot; both casts yield one object.
            return new FragmentBottomSheetReadNewQuitBinding((ConstraintLayout) rootView, fragMainQuitCancelTv, fragMainQuitQuitTv, fragNewQuitAddBookTv, fragNewQuitBookName, fragNewQuitCloseImg, fragNewQuitLineBotImg, fragNewQuitLineLeft, fragNewQuitLineRight, fragNewQuitMask, fragNewQuitQuitRoot, fragNewQuitQuitTv, fragNewQuitRecyc, rootView2, fragNewQuitTitleImgLeft, fragNewQuitTitleImgRight, fragNewQuitTitleTv, line);
        }
        // id still holds the failed lookup. For example, if the RecyclerView is absent, the
        // message ends in id/frag_new_quit_recyc.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so no container supplies LayoutParams for the sheet's root during
     * inflation.
     */
    @androidx.annotation.NonNull
    public static FragmentBottomSheetReadNewQuitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it
     * without a check.
     */
    @androidx.annotation.NonNull
    public static FragmentBottomSheetReadNewQuitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Using attachToRoot false keeps the return value as the inflated root rather than parent,
        // which is the view bind must search. A non-null parent still lets the inflater build
        // matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_read_new_quit, parent, false);
        // The view is attached before binding, so a missing-view exception from bind leaves the
        // view already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
