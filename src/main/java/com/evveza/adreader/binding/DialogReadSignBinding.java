/*
 * Binds the dialog_read_sign layout, whose root is a ConstraintLayout, to typed fields for its
 * eight child views and for the root. The inflate overloads build the tree and pass it to bind.
 * bind finds each view by id and builds the binding through the private constructor. A missing id
 * ends in a NullPointerException that names it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogReadSignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView imageHeadBg;
    @NonNull
    public final ImageView imageHeadImg;
    @NonNull
    public final ImageView imgContent;
    /**
     * Typed as plain View, so the layout may use any view class for this id and bind applies no
     * cast to it.
     */
    @NonNull
    public final View readAwardMask;
    @NonNull
    public final ImageView readGoldTaskCloseImg;
    /**
     * The same object as root, taken from rootView in bind rather than looked up.
     */
    @NonNull
    public final ConstraintLayout readSignRoot;
    @NonNull
    public final AppCompatTextView tvBtn;
    @NonNull
    public final AppCompatTextView tvContent1;
    @NonNull
    public final AppCompatTextView tvContent2;

    /**
     * Stores the references only. Each argument has already passed a null check in bind.
     */
    private DialogReadSignBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView imageHeadBg,
                                  @NonNull ImageView imageHeadImg,
                                  @NonNull ImageView imgContent,
                                  @NonNull View readAwardMask,
                                  @NonNull ImageView readGoldTaskCloseImg,
                                  @NonNull ConstraintLayout readSignRoot,
                                  @NonNull AppCompatTextView tvBtn,
                                  @NonNull AppCompatTextView tvContent1,
                                  @NonNull AppCompatTextView tvContent2) {
        this.root = rootView;
        this.imageHeadBg = imageHeadBg;
        this.imageHeadImg = imageHeadImg;
        this.imgContent = imgContent;
        this.readAwardMask = readAwardMask;
        this.readGoldTaskCloseImg = readGoldTaskCloseImg;
        this.readSignRoot = readSignRoot;
        this.tvBtn = tvBtn;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogReadSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReadSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the returned view is always the layout root.
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_read_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReadSignBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block and is reported.
        int id;
        // The found views are declared inside the labeled block, so they go out of scope after a
        // break and only id is left for the error path.
        missingId:
        {
            id = R.id.image_head_bg;
            ImageView imageHeadBg = (ImageView) rootView.findViewById(id);
            if (imageHeadBg == null) {
                break missingId;
            }

            id = R.id.image_head_img;
            ImageView imageHeadImg = (ImageView) rootView.findViewById(id);
            if (imageHeadImg == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageView imgContent = (ImageView) rootView.findViewById(id);
            if (imgContent == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            // No cast here, since the field is declared as View.
            View readAwardMask = rootView.findViewById(id);
            if (readAwardMask == null) {
                break missingId;
            }

            id = R.id.read_gold_task_close_img;
            ImageView readGoldTaskCloseImg = (ImageView) rootView.findViewById(id);
            if (readGoldTaskCloseImg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, once the first
            // five lookups have passed. id is not changed for this field.
            ConstraintLayout readSignRoot = (ConstraintLayout) rootView;

            id = R.id.tv_btn;
            AppCompatTextView tvBtn = (AppCompatTextView) rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            AppCompatTextView tvContent1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            AppCompatTextView tvContent2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvContent2 == null) {
                break missingId;
            }

            return new DialogReadSignBinding((ConstraintLayout) rootView, imageHeadBg, imageHeadImg, imgContent,
                    readAwardMask, readGoldTaskCloseImg, readSignRoot, tvBtn, tvContent1, tvContent2);
        }
        // Example: if tv_btn was found but tv_content1 is absent, id is R.id.tv_content1 here, and
        // the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
