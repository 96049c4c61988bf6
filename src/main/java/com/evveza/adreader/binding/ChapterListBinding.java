/*
 * Gives typed access to thirteen required views of the chapter_list layout, a ConstraintLayout
 * containing, among others, a ListView, a ConstraintLayout Group and two plain View fields. Every
 * path to an instance runs through bind: the inflate overloads create the tree and pass its top
 * view on. bind then checks each ID in a fixed order and throws on the first one it cannot find.
 * An instance holds only references to views in that tree and keeps no other state.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Instances can only be made by bind, since the constructor is private, so every public field is
 * known to be non-null.
 */
public final class ChapterListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatImageView arrowIv;
    @androidx.annotation.NonNull
    public final ImageFilterView bookCoverIv;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookNameTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView bookStateTv;
    @androidx.annotation.NonNull
    public final ImageView chapterViewPushImg;
    @androidx.annotation.NonNull
    public final AppCompatTextView chapterViewPushTv;
    /**
     * A Group is a ConstraintLayout helper that refers to other views by ID; bind only requires
     * that one exists under this ID.
     */
    @androidx.annotation.NonNull
    public final Group chapterViewPushTvGroup;
    /**
     * Typed as plain View, so any view carrying this ID satisfies bind, whatever its class.
     */
    @androidx.annotation.NonNull
    public final View headBgV;
    @androidx.annotation.NonNull
    public final View lineV;
    @androidx.annotation.NonNull
    public final ListView lvChapterList;
    @androidx.annotation.NonNull
    public final AppCompatImageView shadowIv;
    @androidx.annotation.NonNull
    public final AppCompatImageView sortIv;
    @androidx.annotation.NonNull
    public final AppCompatTextView sortTv;

    private ChapterListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                               @androidx.annotation.NonNull AppCompatImageView arrowIv,
                               @androidx.annotation.NonNull ImageFilterView bookCoverIv,
                               @androidx.annotation.NonNull AppCompatTextView bookNameTv,
                               @androidx.annotation.NonNull AppCompatTextView bookStateTv,
                               @androidx.annotation.NonNull ImageView chapterViewPushImg,
                               @androidx.annotation.NonNull AppCompatTextView chapterViewPushTv,
                               @androidx.annotation.NonNull Group chapterViewPushTvGroup,
                               @androidx.annotation.NonNull View headBgV,
                               @androidx.annotation.NonNull View lineV,
                               @androidx.annotation.NonNull ListView lvChapterList,
                               @androidx.annotation.NonNull AppCompatImageView shadowIv,
                               @androidx.annotation.NonNull AppCompatImageView sortIv,
                               @androidx.annotation.NonNull AppCompatTextView sortTv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.bookCoverIv = bookCoverIv;
        this.bookNameTv = bookNameTv;
        this.bookStateTv = bookStateTv;
        this.chapterViewPushImg = chapterViewPushImg;
        this.chapterViewPushTv = chapterViewPushTv;
        this.chapterViewPushTvGroup = chapterViewPushTvGroup;
        this.headBgV = headBgV;
        this.lineV = lineV;
        this.lvChapterList = lvChapterList;
        this.shadowIv = shadowIv;
        this.sortIv = sortIv;
        this.sortTv = sortTv;
    }

    /**
     * Returns the top view typed as ConstraintLayout, so the caller needs no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChapterListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent, so the inflater applies no layout parameters
        // from a container to the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would make inflate return parent instead of the
        // chapter_list root, so false is used and any attaching happens separately.
        View root = inflater.inflate(R.layout.chapter_list, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChapterListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before every lookup so that, after a break out of the block, it names the view
        // that was missing.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and leading to the throw
        // below; the same label serves all thirteen checks.
        missingId:
        {
            id = R.id.arrow_iv;
            // findViewById searches rootView and its descendants; assigning to a typed local
            // throws ClassCastException if the found view has a different class.
            AppCompatImageView arrowIv = rootView.findViewById(id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.book_cover_iv;
            ImageFilterView bookCoverIv = rootView.findViewById(id);
            if (bookCoverIv == null) {
                break missingId;
            }

            id = R.id.book_name_tv;
            AppCompatTextView bookNameTv = rootView.findViewById(id);
            if (bookNameTv == null) {
                break missingId;
            }

            id = R.id.book_state_tv;
            AppCompatTextView bookStateTv = rootView.findViewById(id);
            if (bookStateTv == null) {
                break missingId;
            }

            id = R.id.chapter_view_push_img;
            ImageView chapterViewPushImg = rootView.findViewById(id);
            if (chapterViewPushImg == null) {
                break missingId;
            }

            id = R.id.chapter_view_push_tv;
            AppCompatTextView chapterViewPushTv = rootView.findViewById(id);
            if (chapterViewPushTv == null) {
                break missingId;
            }

            id = R.id.chapter_view_push_tv_group;
            Group chapterViewPushTvGroup = rootView.findViewById(id);
            if (chapterViewPushTvGroup == null) {
                break missingId;
            }

            id = R.id.head_bg_v;
            View headBgV = rootView.findViewById(id);
            if (headBgV == null) {
                break missingId;
            }

            id = R.id.line_v;
            View lineV = rootView.findViewById(id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.lv_chapter_list;
            ListView lvChapterList = rootView.findViewById(id);
            if (lvChapterList == null) {
                break missingId;
            }

            id = R.id.shadow_iv;
            AppCompatImageView shadowIv = rootView.findViewById(id);
            if (shadowIv == null) {
                break missingId;
            }

            id = R.id.sort_iv;
            AppCompatImageView sortIv = rootView.findViewById(id);
            if (sortIv == null) {
                break missingId;
            }

            id = R.id.sort_tv;
            AppCompatTextView sortTv = rootView.findViewById(id);
            if (sortTv == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view; the cast requires rootView to
            // be a ConstraintLayout.
            return new ChapterListBinding((ConstraintLayout) rootView, arrowIv, bookCoverIv, bookNameTv,
                    bookStateTv, chapterViewPushImg, chapterViewPushTv, chapterViewPushTvGroup,
                    headBgV, lineV, lvChapterList, shadowIv, sortIv, sortTv);
        }
        // Example: if every ID up to head_bg_v resolves but line_v does not, id is R.id.line_v
        // here and the message names line_v by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
