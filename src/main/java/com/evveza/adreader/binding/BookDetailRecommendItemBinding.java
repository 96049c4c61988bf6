/*
 * Binds the book_detail_recommend_item layout: a ConstraintLayout root with two ImageViews, a
 * YYImageView and two text views. bind looks each child up by ID and throws on the first one it
 * cannot find. The inflate overloads create the tree and delegate to bind.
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
import com.evveza.common.ui.YYImageView;

public final class BookDetailRecommendItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView ivBookPic;
    @androidx.annotation.NonNull
    public final ImageView ivBottomShadow;
    @androidx.annotation.NonNull
    public final YYImageView ivRecommendMark;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookDesc;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    /**
     * Private, and bind is the sole caller, so all five fields come from successful lookups.
     */
    private BookDetailRecommendItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivBookPic, @androidx.annotation.NonNull ImageView ivBottomShadow, @androidx.annotation.NonNull YYImageView ivRecommendMark, @androidx.annotation.NonNull AppCompatTextView tvBookDesc, @androidx.annotation.NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.ivBookPic = ivBookPic;
        this.ivBottomShadow = ivBottomShadow;
        this.ivRecommendMark = ivRecommendMark;
        this.tvBookDesc = tvBookDesc;
        this.tvBookName = tvBookName;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookDetailRecommendItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the nested checks can name the
        // missing view.
        int id;
        id = R.id.iv_book_pic;
        ImageView ivBookPic = (ImageView)rootView.findViewById(id);
        if (ivBookPic != null) {
            id = R.id.iv_bottom_shadow;
            ImageView ivBottomShadow = (ImageView)rootView.findViewById(id);
            if (ivBottomShadow != null) {
                id = R.id.iv_recommend_mark;
                // A view of another class under iv_recommend_mark throws ClassCastException here
                // before the null check runs.
                YYImageView ivRecommendMark = (YYImageView)rootView.findViewById(id);
                if (ivRecommendMark != null) {
                    id = R.id.tv_book_desc;
                    AppCompatTextView tvBookDesc = (AppCompatTextView)rootView.findViewById(id);
                    if (tvBookDesc != null) {
                        id = R.id.tv_book_name;
                        AppCompatTextView tvBookName = (AppCompatTextView)rootView.findViewById(id);
                        if (tvBookName != null) {
                            // Reached only after all five lookups succeed; the root is then cast
                            // to ConstraintLayout.
                            return new BookDetailRecommendItemBinding((ConstraintLayout) rootView, ivBookPic, ivBottomShadow, ivRecommendMark, tvBookDesc, tvBookName);
                        }
                    }
                }
            }
        }
        // If tv_book_desc is missing, the two earlier lookups have passed and id equals
        // R.id.tv_book_desc. tv_book_name is never searched, and the NullPointerException message
        // carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static BookDetailRecommendItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent means the inflater ignores the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookDetailRecommendItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the item root rather than parent, which keeps
        // bind's argument the root view.
        View root = inflater.inflate(R.layout.book_detail_recommend_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
