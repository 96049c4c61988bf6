/*
 * Binds the module_view_tts_download_error_toast layout, a RelativeLayout root with a mask View, a
 * close ImageView and an AppCompatTextView. inflate produces the tree for bind, which looks up the
 * three children by id. The root is exposed twice, through getRoot() and through the toastRoot
 * field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class TtsDownloadErrorToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View mask;

    @NonNull
    public final ImageView close;

    /**
     * Not found by id: bind assigns the root itself, so toastRoot and getRoot() return the same
     * object.
     */
    @NonNull
    public final RelativeLayout toastRoot;

    @NonNull
    public final AppCompatTextView reDownload;

    private TtsDownloadErrorToastBinding(@NonNull RelativeLayout rootView,
                                         @NonNull View dialogMask,
                                         @NonNull ImageView ivClose,
                                         @NonNull RelativeLayout moduleViewToastRoot,
                                         @NonNull AppCompatTextView rvReDownload) {
        this.rootView = rootView;
        this.mask = dialogMask;
        this.close = ivClose;
        this.toastRoot = moduleViewToastRoot;
        this.reDownload = rvReDownload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is left to addView below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.module_view_tts_download_error_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TtsDownloadErrorToastBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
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

            // The root is taken directly instead of through findViewById, so it has no
            // missing-view check and id keeps iv_close's value across this line. A root that is
            // not a RelativeLayout throws ClassCastException here, before rv_re_download is
            // checked.
            RelativeLayout moduleViewToastRoot = (RelativeLayout) rootView;

            id = R.id.rv_re_download;
            AppCompatTextView rvReDownload = rootView.findViewById(id);
            if (rvReDownload == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, giving the same instance as
            // moduleViewToastRoot.
            return new TtsDownloadErrorToastBinding((RelativeLayout) rootView, dialogMask, ivClose,
                moduleViewToastRoot, rvReDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing dialog_mask, iv_close or rv_re_download produces this NullPointerException
        // naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
