/*
 * Binds the fragment_book_shelf_item_book layout, whose root is a YYRelativeLayout, to seven typed
 * children: four AppCompatTextViews and three ImageViews. inflate builds the tree and hands its
 * root to bind. bind looks up all seven IDs and only then creates the immutable instance, so a
 * returned binding always has every field set. Any lookup that fails throws at once, naming that
 * one ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class FragmentBookShelfItemBookBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYRelativeLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookDes;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView bottomLabelTv;

    @androidx.annotation.NonNull
    public final ImageView check;

    @androidx.annotation.NonNull
    public final ImageView ivCover;

    @androidx.annotation.NonNull
    public final ImageView shadowIv;

    @androidx.annotation.NonNull
    public final AppCompatTextView update;

    /**
     * Private; bind is its only caller, passing views that have already passed a null check.
     */
    private FragmentBookShelfItemBookBinding(@androidx.annotation.NonNull YYRelativeLayout root, @androidx.annotation.NonNull AppCompatTextView bookDes, @androidx.annotation.NonNull AppCompatTextView bookName, @androidx.annotation.NonNull AppCompatTextView bottomLabelTv, @androidx.annotation.NonNull ImageView check, @androidx.annotation.NonNull ImageView ivCover, @androidx.annotation.NonNull ImageView shadowIv, @androidx.annotation.NonNull AppCompatTextView update) {
        this.root = root;
        this.bookDes = bookDes;
        this.bookName = bookName;
        this.bottomLabelTv = bottomLabelTv;
        this.check = check;
        this.ivCover = ivCover;
        this.shadowIv = shadowIv;
        this.update = update;
    }

    @Override
    @androidx.annotation.NonNull
    public YYRelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentBookShelfItemBookBinding bind(@androidx.annotation.NonNull View rootView) {
        // Keeps the last ID tried so the exception after the block can name it.
        int id;
        missingId: {
            // The order is book_des, book_name, bottom_label_tv, check, iv_cover, shadow_iv,
            // update. For example, if only shadow_iv is absent, the sixth check fails, the message
            // names shadow_iv, and update is never searched.
            id = R.id.book_des;
            AppCompatTextView bookDes = (AppCompatTextView) rootView.findViewById(id);
            if (bookDes != null) {
                id = R.id.book_name;
                AppCompatTextView bookName = (AppCompatTextView) rootView.findViewById(id);
                if (bookName != null) {
                    id = R.id.bottom_label_tv;
                    AppCompatTextView bottomLabelTv = (AppCompatTextView) rootView.findViewById(id);
                    if (bottomLabelTv != null) {
                        id = R.id.check;
                        ImageView check = (ImageView) rootView.findViewById(id);
                        if (check != null) {
                            id = R.id.iv_cover;
                            ImageView ivCover = (ImageView) rootView.findViewById(id);
                            if (ivCover != null) {
                                id = R.id.shadow_iv;
                                ImageView shadowIv = (ImageView) rootView.findViewById(id);
                                if (shadowIv != null) {
                                    id = R.id.update;
                                    AppCompatTextView update = (AppCompatTextView) rootView.findViewById(id);
                                    if (update != null) {
                                        // Throws ClassCastException unless the layout root is a
                                        // YYRelativeLayout.
                                        return new FragmentBookShelfItemBookBinding((YYRelativeLayout) rootView, bookDes, bookName, bottomLabelTv, check, ivCover, shadowIv, update);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the seven lookups returned null.
            break missingId;
        }
        // Turns the ID into its resource name, such as one ending in id/iv_cover, so the message
        // identifies the view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static FragmentBookShelfItemBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookShelfItemBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, is returned and bound.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_book, parent, false);
        // parent must be non-null when attachToParent is true. The view is added before bind runs,
        // so it stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
