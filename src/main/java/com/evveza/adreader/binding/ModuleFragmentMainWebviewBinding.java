/*
 * Binds R.layout.module_fragment_main_webview, a RelativeLayout root containing a
 * SwipeRefreshLayout, a YYWebViewGroup, a LinearLayout and a text view, each exposed as a typed
 * field. inflate creates the tree and passes it to bind, which finds the four ids in a fixed
 * order. Any absent id aborts binding with a NullPointerException naming it, so a constructed
 * binding never holds null views.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ModuleFragmentMainWebviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;
    /**
     * Field names mirror the ids in camel case, for example wf_rll_sj becomes wfRllSj, so an id
     * renamed in the layout must also be renamed in bind and in these fields.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvReloadFram;
    @androidx.annotation.NonNull
    public final LinearLayout wfLlError;
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout wfRllSj;
    @androidx.annotation.NonNull
    public final YYWebViewGroup wfWebview;

    private ModuleFragmentMainWebviewBinding(@androidx.annotation.NonNull RelativeLayout root,
            @androidx.annotation.NonNull AppCompatTextView tvReloadFram,
            @androidx.annotation.NonNull LinearLayout wfLlError,
            @androidx.annotation.NonNull SwipeRefreshLayout wfRllSj,
            @androidx.annotation.NonNull YYWebViewGroup wfWebview) {
        this.root = root;
        this.tvReloadFram = tvReloadFram;
        this.wfLlError = wfLlError;
        this.wfRllSj = wfRllSj;
        this.wfWebview = wfWebview;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainWebviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied as LayoutParams until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainWebviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_fragment_main_webview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainWebviewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Checks run tv_reload_fram, wf_ll_error, wf_rll_sj, then wf_webview. For example, if the
        // error container and the web view are both absent, wf_ll_error is reported because it is
        // checked first.
        missingId: {
            id = R.id.tv_reload_fram;
            AppCompatTextView tvReloadFram = rootView.findViewById(id);
            if (tvReloadFram != null) {
                id = R.id.wf_ll_error;
                LinearLayout wfLlError = rootView.findViewById(id);
                if (wfLlError != null) {
                    id = R.id.wf_rll_sj;
                    SwipeRefreshLayout wfRllSj = rootView.findViewById(id);
                    if (wfRllSj != null) {
                        id = R.id.wf_webview;
                        // The assignment casts the found view to YYWebViewGroup, so a view of
                        // another class under wf_webview throws ClassCastException here.
                        YYWebViewGroup wfWebview = rootView.findViewById(id);
                        if (wfWebview != null) {
                            return new ModuleFragmentMainWebviewBinding((RelativeLayout) rootView, tvReloadFram, wfLlError, wfRllSj, wfWebview);
                        }
                    }
                }
            }
        }
        // Converts the numeric id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
