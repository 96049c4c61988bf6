/*
 * Binds the module_filt_item_type_normal layout: a RelativeLayout root holding three image views
 * and four text views. bind finds them by ID in a fixed order and throws with the name of the
 * first one that is missing. The inflate overloads inflate that layout and go through bind. The
 * root is stored twice, as rootView and as rlBg, so both fields always refer to the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class ModuleFiltItemNormalBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivAuthor;
    @androidx.annotation.NonNull
    public final ImageView ivCover;
    @androidx.annotation.NonNull
    public final ImageView ivMark;
    /**
     * This field is not looked up by ID. bind fills it with the root itself, so it is the same
     * object that getRoot returns.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rlBg;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAuthor;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookInfo;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvHot1;

    private ModuleFiltItemNormalBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView ivAuthor, @androidx.annotation.NonNull ImageView ivCover, @androidx.annotation.NonNull ImageView ivMark, @androidx.annotation.NonNull RelativeLayout rlBg, @androidx.annotation.NonNull AppCompatTextView tvBookAuthor, @androidx.annotation.NonNull AppCompatTextView tvBookInfo, @androidx.annotation.NonNull AppCompatTextView tvBookName, @androidx.annotation.NonNull AppCompatTextView tvHot1) {
        this.rootView = rootView;
        this.ivAuthor = ivAuthor;
        this.ivCover = ivCover;
        this.ivMark = ivMark;
        this.rlBg = rlBg;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookInfo = tvBookInfo;
        this.tvBookName = tvBookName;
        this.tvHot1 = tvHot1;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static ModuleFiltItemNormalBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. When a lookup returns null, control leaves the nested
        // ifs and the exception names that ID. For example, with iv_cover missing, iv_author is
        // found, id stays R.id.iv_cover, and nothing after it is searched.
        missingId:
        {
            id = R.id.iv_author;
            // findViewById searches the root and its descendants. The assignment to ImageView
            // throws ClassCastException if the view with that ID has another type.
            ImageView ivAuthor = rootView.findViewById(R.id.iv_author);
            if (ivAuthor != null) {
                id = R.id.iv_cover;
                ImageView ivCover = rootView.findViewById(R.id.iv_cover);
                if (ivCover != null) {
                    id = R.id.iv_mark;
                    ImageView ivMark = rootView.findViewById(R.id.iv_mark);
                    if (ivMark != null) {
                        // Because the root doubles as rlBg, this step needs no lookup and cannot
                        // come back null. id keeps R.id.iv_mark until the next assignment. The
                        // cast throws ClassCastException if the root is not a RelativeLayout.
                        RelativeLayout rlBg = (RelativeLayout) rootView;
                        id = R.id.tv_book_author;
                        AppCompatTextView tvBookAuthor = rootView.findViewById(R.id.tv_book_author);
                        if (tvBookAuthor != null) {
                            id = R.id.tv_book_info;
                            AppCompatTextView tvBookInfo = rootView.findViewById(R.id.tv_book_info);
                            if (tvBookInfo != null) {
                                id = R.id.tv_book_name;
                                AppCompatTextView tvBookName = rootView.findViewById(R.id.tv_book_name);
                                if (tvBookName != null) {
                                    id = R.id.tv_hot1;
                                    AppCompatTextView tvHot1 = rootView.findViewById(R.id.tv_hot1);
                                    if (tvHot1 != null) {
                                        // rlBg is passed twice, once as the root and once as the
                                        // rlBg field.
                                        return new ModuleFiltItemNormalBinding(rlBg, ivAuthor, ivCover, ivMark, rlBg, tvBookAuthor, tvBookInfo, tvBookName, tvHot1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ModuleFiltItemNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ModuleFiltItemNormalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached even when a parent is given, so the parent only shapes the
        // layout params. bind then runs on the root whether or not it was attached.
        View rootView = inflater.inflate(R.layout.module_filt_item_type_normal, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
