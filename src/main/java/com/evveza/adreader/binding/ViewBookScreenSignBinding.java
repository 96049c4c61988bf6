/*
 * Binds the view_book_screen_sign layout, a ConstraintLayout root with three ImageViews, an
 * AppCompatButton and two AppCompatTextViews. inflate produces the view tree and delegates to
 * bind. bind resolves six child IDs by lookup and throws, naming the first one it fails to find.
 * It fills signContainer from the root itself rather than by ID, so getRoot() and signContainer
 * return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * view_book_screen_sign布局
 */
public final class ViewBookScreenSignBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout; private and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageHeadBg;

    @NonNull
    public final ImageView imageHeadImg;

    @NonNull
    public final AppCompatButton imgBtn;

    @NonNull
    public final ImageView imgContent;

    /**
     * Holds the same instance as root, so changes made through either reference apply to one view.
     */
    @NonNull
    public final ConstraintLayout signContainer;

    @NonNull
    public final AppCompatTextView tvContent1;

    @NonNull
    public final AppCompatTextView tvContent2;

    private ViewBookScreenSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHeadBg,
            @NonNull ImageView imageHeadImg, @NonNull AppCompatButton imgBtn, @NonNull ImageView imgContent,
            @NonNull ConstraintLayout signContainer, @NonNull AppCompatTextView tvContent1,
            @NonNull AppCompatTextView tvContent2) {
        this.root = rootView;
        this.imageHeadBg = imageHeadBg;
        this.imageHeadImg = imageHeadImg;
        this.imgBtn = imgBtn;
        this.imgContent = imgContent;
        this.signContainer = signContainer;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewBookScreenSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only. When attachToParent is true, the root is added with
     * addView, which throws if parent is null.
     */
    @NonNull
    public static ViewBookScreenSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_book_screen_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView to ConstraintLayout sits between the img_content and tv_content1
     * lookups. A root of another type therefore raises ClassCastException before tv_content1 and
     * tv_content2 are checked.
     */
    @NonNull
    public static ViewBookScreenSignBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so a break out of the labeled block leaves the first
        // missing ID there. For example, if img_btn is absent, id equals R.id.img_btn and no later
        // lookup runs.
        int id;
        missingId: {
            id = R.id.image_head_bg;
            ImageView imageHeadBg = rootView.findViewById(id);
            if (imageHeadBg == null) {
                break missingId;
            }

            id = R.id.image_head_img;
            ImageView imageHeadImg = rootView.findViewById(id);
            if (imageHeadImg == null) {
                break missingId;
            }

            id = R.id.img_btn;
            AppCompatButton imgBtn = rootView.findViewById(id);
            if (imgBtn == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageView imgContent = rootView.findViewById(id);
            if (imgContent == null) {
                break missingId;
            }

            // The root view itself serves as the sign container
            ConstraintLayout signContainer = (ConstraintLayout) rootView;

            id = R.id.tv_content1;
            AppCompatTextView tvContent1 = rootView.findViewById(id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            AppCompatTextView tvContent2 = rootView.findViewById(id);
            if (tvContent2 == null) {
                break missingId;
            }

            // The second cast repeats the earlier one, so root and signContainer end up referring
            // to the same ConstraintLayout.
            return new ViewBookScreenSignBinding((ConstraintLayout) rootView, imageHeadBg, imageHeadImg, imgBtn,
                    imgContent, signContainer, tvContent1, tvContent2);
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
