/*
 * Gives direct, typed access to the views of the book_shelf_delete_dlg layout: a RelativeLayout
 * root holding two text buttons, a mask view, a close image, a nested RelativeLayout and a notice
 * text. Both inflate overloads end in bind, which finds each child by id once and passes all of
 * them to the private constructor, so callers read the public fields instead of searching the tree
 * again. bind throws a NullPointerException naming the first id it cannot find, and the final cast
 * throws ClassCastException if the root is not a RelativeLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookShelfDeleteDlgBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView buttonCancel;

    @androidx.annotation.NonNull
    public final AppCompatTextView buttonDownload;

    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final RelativeLayout rlLine;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNotice;

    private BookShelfDeleteDlgBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView buttonCancel,
            @androidx.annotation.NonNull AppCompatTextView buttonDownload,
            @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView ivClose,
            @androidx.annotation.NonNull RelativeLayout rlLine,
            @androidx.annotation.NonNull AppCompatTextView tvNotice) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonDownload = buttonDownload;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.rlLine = rlLine;
        this.tvNotice = tvNotice;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookShelfDeleteDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookShelfDeleteDlgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater: with true it would return parent instead
        // of the layout root, and bind needs the layout root, so attaching is done by hand on the
        // next lines.
        View root = inflater.inflate(R.layout.book_shelf_delete_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookShelfDeleteDlgBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Each lookup that fails breaks out of this block and skips the return, so the lookups run
        // in a fixed order and the first absent view is the one reported.
        missingId: {
            id = R.id.button_cancel;
            AppCompatTextView buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_download;
            AppCompatTextView buttonDownload = rootView.findViewById(id);
            if (buttonDownload == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = rootView.findViewById(id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = rootView.findViewById(id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view; the cast requires the inflated
            // root to be a RelativeLayout.
            return new BookShelfDeleteDlgBinding((RelativeLayout) rootView, buttonCancel,
                    buttonDownload, dialogMask, ivClose, rlLine, tvNotice);
        }
        // getResourceName gives the package:type/name form, so a missing close icon yields a
        // message ending in id/iv_close rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
