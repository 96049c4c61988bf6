/*
 * Binds one row of the assemble_rank_list_item layout: position indicators, cover, mark and tag
 * images, several text fields and a plain View, all under a ConstraintLayout root. inflate creates
 * the row and passes it straight to bind. bind can also be called on a row that already exists. It
 * resolves the eleven child ids in a fixed order and stops at the first one that is absent, so a
 * returned binding has every field set. Fields are final, so each lookup happens once per binding
 * instance.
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
import com.evveza.common.ui.YYImageView;

/**
 * View binding for {@code R.layout.assemble_rank_list_item}.
 */
public final class AssembleRankListItemBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemPositionImg;

    @NonNull
    public final AppCompatTextView itemPositionTv;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivMark;

    /**
     * Typed as YYImageView, so bind throws ClassCastException at this assignment if the layout
     * puts a view that is not a YYImageView under iv_tag.
     */
    @NonNull
    public final YYImageView ivTag;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBookInfo;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvRead;

    @NonNull
    public final AppCompatTextView tvState;

    /**
     * Typed only as View, so any view class satisfies it. bind requires only that a view with id
     * v_dis exists.
     */
    @NonNull
    public final View vDis;

    /**
     * Private. bind is the only caller and passes the views in the same order as the field
     * declarations, so reordering parameters must be matched there.
     */
    private AssembleRankListItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView itemPositionImg,
                                        @NonNull AppCompatTextView itemPositionTv,
                                        @NonNull ImageView ivCover,
                                        @NonNull ImageView ivMark,
                                        @NonNull YYImageView ivTag,
                                        @NonNull AppCompatTextView tvAuthor,
                                        @NonNull AppCompatTextView tvBookInfo,
                                        @NonNull AppCompatTextView tvBookName,
                                        @NonNull AppCompatTextView tvRead,
                                        @NonNull AppCompatTextView tvState,
                                        @NonNull View vDis) {
        this.rootView = rootView;
        this.itemPositionImg = itemPositionImg;
        this.itemPositionTv = itemPositionTv;
        this.ivCover = ivCover;
        this.ivMark = ivMark;
        this.ivTag = ivTag;
        this.tvAuthor = tvAuthor;
        this.tvBookInfo = tvBookInfo;
        this.tvBookName = tvBookName;
        this.tvRead = tvRead;
        this.tvState = tvState;
        this.vDis = vDis;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AssembleRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssembleRankListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent while still returning the root itself. The addView below then attaches it only on
        // request, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.assemble_rank_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssembleRankListItemBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that after a break it names the view that was not
        // found.
        int id;
        missingId:
        {
            // Each lookup runs in turn. The first null jumps past the return with id set to that
            // view's id, and the remaining views are not searched.
            id = R.id.item_position_img;
            ImageView itemPositionImg = rootView.findViewById(id);
            if (itemPositionImg == null) {
                break missingId;
            }

            id = R.id.item_position_tv;
            AppCompatTextView itemPositionTv = rootView.findViewById(id);
            if (itemPositionTv == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = rootView.findViewById(id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            YYImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppCompatTextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView tvBookInfo = rootView.findViewById(id);
            if (tvBookInfo == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            AppCompatTextView tvRead = rootView.findViewById(id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.v_dis;
            View vDis = rootView.findViewById(id);
            if (vDis == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top element must itself be a
            // ConstraintLayout or this throws ClassCastException.
            return new AssembleRankListItemBinding((ConstraintLayout) rootView, itemPositionImg, itemPositionTv,
                    ivCover, ivMark, ivTag, tvAuthor, tvBookInfo, tvBookName, tvRead, tvState, vDis);
        }
        // getResourceName turns the int id into its readable resource name (package, type and
        // entry), so the error says which id the layout lacks. For example, a missing tv_read
        // leaves id at R.id.tv_read. It throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
