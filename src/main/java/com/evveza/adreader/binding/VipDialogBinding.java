/*
 * Provides typed fields for the seven required views of the activity_vip_dialog layout, whose top
 * view is a RelativeLayout; among them are a YYWebViewGroup and two plain View fields. A tree
 * reaches bind either directly or through an inflate overload. bind either wraps the tree with all
 * its views or throws, naming the first view it could not find.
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
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class VipDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    /**
     * Declared as plain View, so bind accepts a view of any class with this ID.
     */
    @androidx.annotation.NonNull
    public final View privacyLine;
    @androidx.annotation.NonNull
    public final RelativeLayout rlTopMain;
    @androidx.annotation.NonNull
    public final ImageView topBarCloseButton;
    @androidx.annotation.NonNull
    public final ImageView topBarLButton;
    @androidx.annotation.NonNull
    public final AppCompatTextView topBarTitle;
    @androidx.annotation.NonNull
    public final YYWebViewGroup webview;
    @androidx.annotation.NonNull
    public final View webviewMask;

    private VipDialogBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull View privacyLine,
                             @androidx.annotation.NonNull RelativeLayout rlTopMain,
                             @androidx.annotation.NonNull ImageView topBarCloseButton,
                             @androidx.annotation.NonNull ImageView topBarLButton,
                             @androidx.annotation.NonNull AppCompatTextView topBarTitle,
                             @androidx.annotation.NonNull YYWebViewGroup webview,
                             @androidx.annotation.NonNull View webviewMask) {
        this.rootView = rootView;
        this.privacyLine = privacyLine;
        this.rlTopMain = rlTopMain;
        this.topBarCloseButton = topBarCloseButton;
        this.topBarLButton = topBarLButton;
        this.topBarTitle = topBarTitle;
        this.webview = webview;
        this.webviewMask = webviewMask;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind received, typed as RelativeLayout.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static VipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the RelativeLayout root itself rather than
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_vip_dialog, parent, false);
        // Attaching by hand needs a non-null parent; a null one with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VipDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block, so control skips the return and
        // reaches the throw; id then holds the failing ID.
        missingId:
        {
            id = R.id.privacy_line;
            View privacyLine = rootView.findViewById(id);
            if (privacyLine == null) {
                break missingId;
            }

            id = R.id.rl_top_main;
            RelativeLayout rlTopMain = rootView.findViewById(id);
            if (rlTopMain == null) {
                break missingId;
            }

            id = R.id.top_bar_close_button;
            ImageView topBarCloseButton = rootView.findViewById(id);
            if (topBarCloseButton == null) {
                break missingId;
            }

            id = R.id.top_bar_l_button;
            ImageView topBarLButton = rootView.findViewById(id);
            if (topBarLButton == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            AppCompatTextView topBarTitle = rootView.findViewById(id);
            if (topBarTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            // Assigning to YYWebViewGroup throws ClassCastException if the view found under this
            // ID is of another class.
            YYWebViewGroup webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webview_mask;
            View webviewMask = rootView.findViewById(id);
            if (webviewMask == null) {
                break missingId;
            }

            // Reached only if all seven views were found; rootView must be a RelativeLayout for
            // the cast to succeed.
            return new VipDialogBinding((RelativeLayout) rootView, privacyLine, rlTopMain, topBarCloseButton, topBarLButton, topBarTitle, webview, webviewMask);
        }
        // Example: if privacy_line is found but rl_top_main is not, the first check passes, the
        // second breaks out, and the message names rl_top_main by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
