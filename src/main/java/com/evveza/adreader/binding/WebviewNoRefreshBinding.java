/*
 * Binds the no-refresh web view screen layout, rooted in a RelativeLayout, and exposes twelve
 * child views: a loading cover RelativeLayout, an icon, name text, progress text, a progress bar,
 * tip text, a main LinearLayout, a loading image, a loading FrameLayout, a header line view, a
 * YYWebViewGroup and a mask view. bind resolves all twelve in a fixed order and builds the binding
 * only when every one exists. The inflate overloads inflate the layout resource, optionally attach
 * it, and delegate to bind, so every instance carries non-null fields.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class WebviewNoRefreshBinding implements ViewBinding {
    /**
     * Root of the inflated layout as received by bind; it is a different field from
     * gameLoadingCover, though both are RelativeLayouts.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final RelativeLayout gameLoadingCover;

    @androidx.annotation.NonNull
    public final ImageView gameLoadingIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView gameLoadingName;

    /**
     * gameLoadingProgress is a text view, separate from gameLoadingProgressBar below; each is
     * found by its own ID.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView gameLoadingProgress;

    @androidx.annotation.NonNull
    public final ProgressBar gameLoadingProgressBar;

    @androidx.annotation.NonNull
    public final AppCompatTextView gameLoadingTip;

    @androidx.annotation.NonNull
    public final LinearLayout llMain;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    @androidx.annotation.NonNull
    public final FrameLayout loadingRoot;

    @androidx.annotation.NonNull
    public final View vHeadLine;

    /**
     * Typed as YYWebViewGroup, so the view carrying the webview ID must be that class or a
     * subclass. The generic result of findViewById is cast implicitly at the assignment in bind.
     */
    @androidx.annotation.NonNull
    public final YYWebViewGroup webview;

    @androidx.annotation.NonNull
    public final View webviewMask;

    /**
     * Takes the root plus twelve views in the same order bind finds them; only bind calls it.
     */
    private WebviewNoRefreshBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RelativeLayout gameLoadingCover, @androidx.annotation.NonNull ImageView gameLoadingIcon, @androidx.annotation.NonNull AppCompatTextView gameLoadingName, @androidx.annotation.NonNull AppCompatTextView gameLoadingProgress, @androidx.annotation.NonNull ProgressBar gameLoadingProgressBar, @androidx.annotation.NonNull AppCompatTextView gameLoadingTip, @androidx.annotation.NonNull LinearLayout llMain, @androidx.annotation.NonNull ImageView loadingImg, @androidx.annotation.NonNull FrameLayout loadingRoot, @androidx.annotation.NonNull View vHeadLine, @androidx.annotation.NonNull YYWebViewGroup webview, @androidx.annotation.NonNull View webviewMask) {
        this.rootView = rootView;
        this.gameLoadingCover = gameLoadingCover;
        this.gameLoadingIcon = gameLoadingIcon;
        this.gameLoadingName = gameLoadingName;
        this.gameLoadingProgress = gameLoadingProgress;
        this.gameLoadingProgressBar = gameLoadingProgressBar;
        this.gameLoadingTip = gameLoadingTip;
        this.llMain = llMain;
        this.loadingImg = loadingImg;
        this.loadingRoot = loadingRoot;
        this.vHeadLine = vHeadLine;
        this.webview = webview;
        this.webviewMask = webviewMask;
    }

    @androidx.annotation.NonNull
    public static WebviewNoRefreshBinding bind(@androidx.annotation.NonNull View rootView) {
        // Advanced before each of the twelve lookups so that the single throw after the nested
        // checks can name the first missing view.
        int id;
        String missingId;
        id = R.id.game_loading_cover;
        // findViewById searches rootView and all its descendants, so these views may sit at any
        // depth of the layout.
        RelativeLayout gameLoadingCover = rootView.findViewById(R.id.game_loading_cover);
        if (gameLoadingCover != null) {
            id = R.id.game_loading_icon;
            ImageView gameLoadingIcon = rootView.findViewById(R.id.game_loading_icon);
            if (gameLoadingIcon != null) {
                id = R.id.game_loading_name;
                AppCompatTextView gameLoadingName = rootView.findViewById(R.id.game_loading_name);
                if (gameLoadingName != null) {
                    id = R.id.game_loading_progress;
                    AppCompatTextView gameLoadingProgress = rootView.findViewById(R.id.game_loading_progress);
                    if (gameLoadingProgress != null) {
                        id = R.id.game_loading_progress_bar;
                        ProgressBar gameLoadingProgressBar = rootView.findViewById(R.id.game_loading_progress_bar);
                        if (gameLoadingProgressBar != null) {
                            id = R.id.game_loading_tip;
                            AppCompatTextView gameLoadingTip = rootView.findViewById(R.id.game_loading_tip);
                            if (gameLoadingTip != null) {
                                id = R.id.ll_main;
                                LinearLayout llMain = rootView.findViewById(R.id.ll_main);
                                if (llMain != null) {
                                    id = R.id.loading_img;
                                    ImageView loadingImg = rootView.findViewById(R.id.loading_img);
                                    if (loadingImg != null) {
                                        id = R.id.loading_root;
                                        FrameLayout loadingRoot = rootView.findViewById(R.id.loading_root);
                                        if (loadingRoot != null) {
                                            id = R.id.v_head_line;
                                            View vHeadLine = rootView.findViewById(R.id.v_head_line);
                                            if (vHeadLine != null) {
                                                id = R.id.webview;
                                                // If this lookup finds a view of another class under
                                                // the webview ID, the implicit cast throws
                                                // ClassCastException rather than the
                                                // NullPointerException used for missing views.
                                                YYWebViewGroup webview = rootView.findViewById(R.id.webview);
                                                if (webview != null) {
                                                    id = R.id.webview_mask;
                                                    View webviewMask = rootView.findViewById(R.id.webview_mask);
                                                    if (webviewMask != null) {
                                                        // Every earlier check passed by this point. The root
                                                        // must also be a RelativeLayout for the cast to
                                                        // succeed.
                                                        return new WebviewNoRefreshBinding((RelativeLayout) rootView, gameLoadingCover, gameLoadingIcon, gameLoadingName, gameLoadingProgress, gameLoadingProgressBar, gameLoadingTip, llMain, loadingImg, loadingRoot, vHeadLine, webview, webviewMask);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout missing ll_main but holding the six game_loading views reaches here
        // with id equal to R.id.ll_main, and the five later views are never queried.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static WebviewNoRefreshBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attaching, so the root comes back detached and the inflater
        // ignores its own layout_ attributes.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebviewNoRefreshBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself. When attachToParent is
        // true the root is then added to viewGroup, which must be non-null.
        View root = layoutInflater.inflate(R.layout.activity_webview_no_refresh, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the view given to bind, cast to RelativeLayout there.
        return this.rootView;
    }
}
