/*
 * Collects the seven views of the pull_cloudy_books_dlg layout under a RelativeLayout root: two
 * buttons, two text views, two RelativeLayouts and a plain View. inflate creates the tree and
 * passes its root to bind, which resolves every id and builds an instance through the private
 * constructor, or throws a NullPointerException naming the first id it could not find. Nothing
 * beyond the lookup is done to any view, so listeners and text are left for the caller to set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * 拉取云端书籍弹窗的视图绑定
 */
public final class CloudyBooksDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton btCancel;

    @androidx.annotation.NonNull
    public final AppCompatButton btJump;

    /**
     * Declared as a plain View, so any view type carrying this id satisfies bind, and callers get
     * only View methods on it.
     */
    @androidx.annotation.NonNull
    public final View dialogMask;

    @androidx.annotation.NonNull
    public final RelativeLayout rlLine;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTop;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNotice;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    private CloudyBooksDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatButton btCancel,
            @androidx.annotation.NonNull AppCompatButton btJump,
            @androidx.annotation.NonNull View dialogMask,
            @androidx.annotation.NonNull RelativeLayout rlLine,
            @androidx.annotation.NonNull RelativeLayout rlTop,
            @androidx.annotation.NonNull AppCompatTextView tvNotice,
            @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btJump = btJump;
        this.dialogMask = dialogMask;
        this.rlLine = rlLine;
        this.rlTop = rlTop;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CloudyBooksDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends LayoutParams during inflation; with attachToParent true it must be
     * non-null, since addView is called on it directly.
     */
    @androidx.annotation.NonNull
    public static CloudyBooksDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pull_cloudy_books_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CloudyBooksDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // Checks follow field order from bt_cancel to tv_title; if bt_jump and tv_notice are both
        // absent, the exception reports bt_jump because the block is left at the first failure.
        missingId: {
            id = R.id.bt_cancel;
            AppCompatButton btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_jump;
            AppCompatButton btJump = rootView.findViewById(id);
            if (btJump == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = rootView.findViewById(id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = rootView.findViewById(id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every local here is non-null by the checks above; the root cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new CloudyBooksDialogBinding((RelativeLayout) rootView, btCancel, btJump, dialogMask,
                    rlLine, rlTop, tvNotice, tvTitle);
        }
        // The resource name, not the raw integer, goes into the message so the missing view can be
        // identified from a log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
