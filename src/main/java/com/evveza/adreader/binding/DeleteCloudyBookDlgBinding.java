/*
 * Gives typed access to the eight child views of the delete_cloudy_book_dlg layout plus its
 * RelativeLayout root. Both inflate overloads inflate that layout and pass its root to bind, which
 * can also be called on a root the caller inflated itself. bind checks each child in declaration
 * order and either returns a fully populated instance or throws a NullPointerException naming the
 * first absent id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DeleteCloudyBookDlgBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private so the root is reached only through the ViewBinding
     * interface method.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatButton buttonDownload;

    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final AppCompatTextView tvNotice;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private: instances come only from bind, after every reference passed here has been checked
     * for null.
     */
    private DeleteCloudyBookDlgBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonDownload,
            @NonNull View dialogMask, @NonNull ImageView ivClose, @NonNull RelativeLayout rlLine,
            @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvNotice,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonDownload = buttonDownload;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.rlLine = rlLine;
        this.rlTop = rlTop;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteCloudyBookDlgBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false, so
        // the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteCloudyBookDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is attached below instead,
        // so bind always receives the layout's own root rather than the parent. A true flag with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.delete_cloudy_book_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteCloudyBookDlgBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after the
        // block, skipping the later lookups and the constructor. For example, if tv_notice is
        // absent, the six earlier views are found, id stays R.id.tv_notice, and the exception
        // names it.
        missingId: {
            id = R.id.button_cancel;
            AppCompatButton buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_download;
            AppCompatButton buttonDownload = rootView.findViewById(id);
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

            // The root cast assumes the layout's root is a RelativeLayout; any other root type
            // throws ClassCastException.
            return new DeleteCloudyBookDlgBinding((RelativeLayout) rootView, buttonCancel,
                    buttonDownload, dialogMask, ivClose, rlLine, rlTop, tvNotice, tvTitle);
        }
        // Runs only after a break, since a successful pass returns from inside the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
