/*
 * Binds the views of the browse_history_list_item layout to typed fields: a ConstraintLayout root
 * plus eight child views. inflate and inflateWithParent inflate the layout and pass its root to
 * bind, or a caller holding an already inflated root can call bind directly. bind looks up the
 * eight ids in a fixed order and calls the private constructor only when every one is found, so
 * each field of a returned binding is final and non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BrowseHistoryItemBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is typed ConstraintLayout because bind casts the
     * layout root to that class.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final ImageView ivCover;

    @androidx.annotation.NonNull
    public final ImageView ivSelectIcon;

    /**
     * Typed as YYImageView, so the view under iv_tag must be that class or a subclass, or bind
     * fails at its lookup with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final YYImageView ivTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAlreadyOnBookshelf;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookReadState;

    /**
     * Only bind calls this. Four parameters are AppCompatTextView and two are ImageView, so
     * swapping two same-typed arguments would still compile and bind each field to the wrong view.
     */
    private BrowseHistoryItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatButton button, @androidx.annotation.NonNull ImageView ivCover, @androidx.annotation.NonNull ImageView ivSelectIcon, @androidx.annotation.NonNull YYImageView ivTag, @androidx.annotation.NonNull AppCompatTextView tvAlreadyOnBookshelf, @androidx.annotation.NonNull AppCompatTextView tvBookAuthor, @androidx.annotation.NonNull AppCompatTextView tvBookName, @androidx.annotation.NonNull AppCompatTextView tvBookReadState) {
        this.rootView = rootView;
        this.button = button;
        this.ivCover = ivCover;
        this.ivSelectIcon = ivSelectIcon;
        this.ivTag = ivTag;
        this.tvAlreadyOnBookshelf = tvAlreadyOnBookshelf;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.tvBookReadState = tvBookReadState;
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryItemBinding bind(@androidx.annotation.NonNull View root) {
        // holds the id of the view being looked up, reported if it is missing
        int id = R.id.button;
        // findViewById is generic, so the cast to the declared type happens at this assignment; a
        // view with this id but of another class throws ClassCastException instead of reaching the
        // null check.
        AppCompatButton button = root.findViewById(R.id.button);
        if (button != null) {
            id = R.id.iv_cover;
            ImageView ivCover = root.findViewById(R.id.iv_cover);
            if (ivCover != null) {
                id = R.id.iv_select_icon;
                ImageView ivSelectIcon = root.findViewById(R.id.iv_select_icon);
                if (ivSelectIcon != null) {
                    id = R.id.iv_tag;
                    YYImageView ivTag = root.findViewById(R.id.iv_tag);
                    if (ivTag != null) {
                        id = R.id.tv_already_on_bookshelf;
                        AppCompatTextView tvAlreadyOnBookshelf = root.findViewById(R.id.tv_already_on_bookshelf);
                        if (tvAlreadyOnBookshelf != null) {
                            id = R.id.tv_book_author;
                            AppCompatTextView tvBookAuthor = root.findViewById(R.id.tv_book_author);
                            if (tvBookAuthor != null) {
                                id = R.id.tv_book_name;
                                AppCompatTextView tvBookName = root.findViewById(R.id.tv_book_name);
                                if (tvBookName != null) {
                                    id = R.id.tv_book_read_state;
                                    AppCompatTextView tvBookReadState = root.findViewById(R.id.tv_book_read_state);
                                    if (tvBookReadState != null) {
                                        // The root cast comes last, so a root that is not a
                                        // ConstraintLayout fails with ClassCastException even
                                        // after all eight views were found.
                                        return new BrowseHistoryItemBinding((ConstraintLayout) root, button, ivCover, ivSelectIcon, ivTag, tvAlreadyOnBookshelf, tvBookAuthor, tvBookName, tvBookReadState);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first. If iv_tag were absent, the three lookups
        // before it pass, id was last set to R.id.iv_tag, and the message ends with a name of the
        // form package:id/iv_tag.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryItemBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attach) {
        // attachToRoot stays false because with true, inflate would return parent instead of the
        // layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.browse_history_list_item, parent, false);
        if (attach) {
            // When attach is true, parent must be non-null; a null parent then makes this call
            // throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
