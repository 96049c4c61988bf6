/*
 * Ties nine child views of R.layout.listen_permission_expire_dlg to typed fields under a
 * RelativeLayout root. inflate builds the tree from that layout and hands its root to bind. bind
 * searches the tree for each ID in turn and constructs the object only once all nine are found, so
 * no field of a returned instance is null. A caller holding an already built tree can skip inflate
 * and call bind itself.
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

import com.evveza.adreader.R;

public final class ListenPermissionExpireDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton bigButton;

    @NonNull
    public final AppCompatButton rewardVideoButton;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Typed as plain View, so any view class with this ID passes the lookup.
     */
    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RelativeLayout lineLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Only bind calls this, with the root and the nine views in field order.
     */
    private ListenPermissionExpireDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton bigButton, @NonNull AppCompatButton rewardVideoButton,
            @NonNull AppCompatButton actionButton, @NonNull View dialogMask, @NonNull ImageView closeImage,
            @NonNull RelativeLayout lineLayout, @NonNull RelativeLayout topLayout,
            @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.bigButton = bigButton;
        this.rewardVideoButton = rewardVideoButton;
        this.actionButton = actionButton;
        this.dialogMask = dialogMask;
        this.closeImage = closeImage;
        this.lineLayout = lineLayout;
        this.topLayout = topLayout;
        this.noticeText = noticeText;
        this.titleText = titleText;
    }

    @NonNull
    public static ListenPermissionExpireDialogBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up; the error path reads it once the nesting exits
        // without returning.
        int id;
        id = R.id.big_button;
        AppCompatButton bigButton = rootView.findViewById(id);
        if (bigButton != null) {
            id = R.id.bt_reward_video;
            AppCompatButton rewardVideoButton = rootView.findViewById(id);
            if (rewardVideoButton != null) {
                id = R.id.button;
                AppCompatButton actionButton = rootView.findViewById(id);
                if (actionButton != null) {
                    // Unlike the typed lookups, this one only fails if no view with dialog_mask
                    // exists, since any View subclass fits the declared type.
                    id = R.id.dialog_mask;
                    View dialogMask = rootView.findViewById(id);
                    if (dialogMask != null) {
                        id = R.id.iv_close;
                        ImageView closeImage = rootView.findViewById(id);
                        if (closeImage != null) {
                            id = R.id.rl_line;
                            RelativeLayout lineLayout = rootView.findViewById(id);
                            if (lineLayout != null) {
                                id = R.id.rl_top;
                                RelativeLayout topLayout = rootView.findViewById(id);
                                if (topLayout != null) {
                                    id = R.id.tv_notice;
                                    AppCompatTextView noticeText = rootView.findViewById(id);
                                    if (noticeText != null) {
                                        id = R.id.tv_title;
                                        AppCompatTextView titleText = rootView.findViewById(id);
                                        if (titleText != null) {
                                            // Returned only from the innermost branch, after nine
                                            // non-null checks; the root must be a RelativeLayout
                                            // for the cast to pass.
                                            return new ListenPermissionExpireDialogBinding((RelativeLayout) rootView,
                                                    bigButton, rewardVideoButton, actionButton, dialogMask, closeImage,
                                                    lineLayout, topLayout, noticeText, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if bt_reward_video is absent, big_button passed, id was then set to
        // R.id.bt_reward_video, and the NullPointerException message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListenPermissionExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenPermissionExpireDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate with attachToRoot false returns the layout's own top view, which is what bind
        // needs; parent only shapes its layout params.
        View root = inflater.inflate(R.layout.listen_permission_expire_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so a missing view throws after the root is
        // already in parent.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout, matching the cast in bind.
        return rootView;
    }
}
