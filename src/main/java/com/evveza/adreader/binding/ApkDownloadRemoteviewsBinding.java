/*
 * Binds the views of the apk_download_remoteviews_layout: a RelativeLayout root with an icon
 * image, a state image, a progress bar and a title. Both inflate methods inflate the layout and
 * delegate to bind. bind resolves the four children by id in the order icon, progress bar, state,
 * title, and stops at the first one for which findViewById returns null. On success the views are
 * stored in final fields under shorter names than their ids; on failure a NullPointerException
 * names the missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ApkDownloadRemoteviewsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final ImageView state;

    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    /**
     * Private, so instances only come from bind, after every view has been checked for null.
     */
    private ApkDownloadRemoteviewsBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView apkDownloadRemoteviewsIcon, @androidx.annotation.NonNull ProgressBar apkDownloadRemoteviewsNotificationProgress, @androidx.annotation.NonNull ImageView apkDownloadRemoteviewsState, @androidx.annotation.NonNull AppCompatTextView apkDownloadRemoteviewsTitle) {
        this.root = rootView;
        this.icon = apkDownloadRemoteviewsIcon;
        this.progressBar = apkDownloadRemoteviewsNotificationProgress;
        this.state = apkDownloadRemoteviewsState;
        this.title = apkDownloadRemoteviewsTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ApkDownloadRemoteviewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, no parent is used to create layout params for the inflated root, and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ApkDownloadRemoteviewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.apk_download_remoteviews_layout, parent, false);
        // When attaching, parent must be non-null because addView is called on it directly; adding
        // after inflation keeps the inflated root, not the parent, as the view handed to bind.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ApkDownloadRemoteviewsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup first stores its id so that, if findViewById returns null, the code after
        // the block can report which view was missing. For example, if the icon and progress bar
        // are found but the state image is not, id is R.id.apk_download_remoteviews_state when the
        // break happens and the title is never looked up.
        missingId: {
            id = R.id.apk_download_remoteviews_icon;
            ImageView apkDownloadRemoteviewsIcon = rootView.findViewById(id);
            if (apkDownloadRemoteviewsIcon == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_notification_progress;
            ProgressBar apkDownloadRemoteviewsNotificationProgress = rootView.findViewById(id);
            if (apkDownloadRemoteviewsNotificationProgress == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_state;
            ImageView apkDownloadRemoteviewsState = rootView.findViewById(id);
            if (apkDownloadRemoteviewsState == null) {
                break missingId;
            }

            id = R.id.apk_download_remoteviews_title;
            AppCompatTextView apkDownloadRemoteviewsTitle = rootView.findViewById(id);
            if (apkDownloadRemoteviewsTitle == null) {
                break missingId;
            }

            // Only reached when all four lookups succeeded; the unchecked cast assumes the
            // layout's top element is a RelativeLayout.
            return new ApkDownloadRemoteviewsBinding((RelativeLayout) rootView, apkDownloadRemoteviewsIcon,
                    apkDownloadRemoteviewsNotificationProgress, apkDownloadRemoteviewsState,
                    apkDownloadRemoteviewsTitle);
        }
        // Reached only through a break, so id is always the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
