/*
 * Binds the cloudy_bookshelf_list_item layout, rooted at a RelativeLayout, to seven typed child
 * fields. inflate creates the views and delegates to bind, which checks each ID in order. bind
 * either builds the instance or throws, naming the first view it did not find. ivTag is typed as
 * YYImageView, so the layout must declare that class under iv_tag.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class CloudyBookshelfListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final ImageView ivCover;

    @androidx.annotation.NonNull
    public final ImageView ivSelectIcon;

    @androidx.annotation.NonNull
    public final YYImageView ivTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAlreadyOnBookshelf;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    /**
     * Stores the views bind found; outside code cannot build an instance without going through
     * bind.
     */
    private CloudyBookshelfListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatButton button, @androidx.annotation.NonNull ImageView ivCover,
            @androidx.annotation.NonNull ImageView ivSelectIcon, @androidx.annotation.NonNull YYImageView ivTag,
            @androidx.annotation.NonNull AppCompatTextView tvAlreadyOnBookshelf,
            @androidx.annotation.NonNull AppCompatTextView tvBookAuthor,
            @androidx.annotation.NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.button = button;
        this.ivCover = ivCover;
        this.ivSelectIcon = ivSelectIcon;
        this.ivTag = ivTag;
        this.tvAlreadyOnBookshelf = tvAlreadyOnBookshelf;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the three-argument form is needed when the root's layout params
     * should come from a container.
     */
    @androidx.annotation.NonNull
    public static CloudyBookshelfListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment happens below, because attaching inside inflate would return parent rather
        // than the root that bind requires.
        View root = inflater.inflate(R.layout.cloudy_bookshelf_list_item, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The first null lookup exits this block early and skips the return; id keeps that view's
        // ID for the message after the block.
        missingId: {
            id = R.id.button;
            AppCompatButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.iv_select_icon;
            ImageView ivSelectIcon = rootView.findViewById(id);
            if (ivSelectIcon == null) {
                break missingId;
            }
            id = R.id.iv_tag;
            // The found view is cast to YYImageView on assignment. A different class under iv_tag
            // throws ClassCastException instead of the missing-view error.
            YYImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.tv_already_on_bookshelf;
            AppCompatTextView tvAlreadyOnBookshelf = rootView.findViewById(id);
            if (tvAlreadyOnBookshelf == null) {
                break missingId;
            }
            id = R.id.tv_book_author;
            AppCompatTextView tvBookAuthor = rootView.findViewById(id);
            if (tvBookAuthor == null) {
                break missingId;
            }
            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CloudyBookshelfListItemBinding((RelativeLayout) rootView, button, ivCover,
                    ivSelectIcon, ivTag, tvAlreadyOnBookshelf, tvBookAuthor, tvBookName);
        }
        // For example, with button present and iv_cover absent, the second check breaks out, id
        // equals R.id.iv_cover, and the message gives that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
