/*
 * Binds R.layout.webview_root to typed fields: a RelativeLayout root holding a YYCustomWebView, a
 * LinearLayout and an AppCompatTextView. Either inflate overload inflates the layout and forwards
 * the root to bind. bind resolves the three ids once, in order, and returns the holder, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYCustomWebView;

public final class WebviewRootBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView viewNoNetError;

    @androidx.annotation.NonNull
    public final YYCustomWebView wbWebview;

    @androidx.annotation.NonNull
    public final LinearLayout webviewError;

    private WebviewRootBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                               @androidx.annotation.NonNull AppCompatTextView viewNoNetError,
                               @androidx.annotation.NonNull YYCustomWebView wbWebview,
                               @androidx.annotation.NonNull LinearLayout webviewError) {
        this.rootView = rootView;
        this.viewNoNetError = viewNoNetError;
        this.wbWebview = wbWebview;
        this.webviewError = webviewError;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static WebviewRootBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebviewRootBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. addView attaches
        // when requested, and throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.webview_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WebviewRootBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup and left unchanged by a break. If wb_webview is missing, id
        // still holds R.id.wb_webview, so that name is reported and webview_error is never looked
        // up.
        int id;
        missingId:
        {
            id = R.id.view_no_net_error;
            AppCompatTextView viewNoNetError = rootView.findViewById(id);
            if (viewNoNetError == null) {
                break missingId;
            }

            id = R.id.wb_webview;
            // The generic findViewById casts at this assignment, so a view with this id that is
            // not a YYCustomWebView throws ClassCastException rather than the missing-id error.
            YYCustomWebView wbWebview = rootView.findViewById(id);
            if (wbWebview == null) {
                break missingId;
            }

            id = R.id.webview_error;
            LinearLayout webviewError = rootView.findViewById(id);
            if (webviewError == null) {
                break missingId;
            }

            // The root is cast only after all three children were found, so a root of another
            // class fails here with ClassCastException.
            return new WebviewRootBinding((RelativeLayout) rootView, viewNoNetError, wbWebview,
                    webviewError);
        }
        // getResourceName turns the saved numeric id into its full resource name, so the message
        // names the view by its layout id rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
