/*
 * Wraps the dialog_ignore_ad layout in one object that holds a typed reference to each of its 22
 * required child views, plus the root as a ConstraintLayout. Both inflate overloads inflate the
 * layout without attaching it, attach it by hand only on request, and then call bind. bind looks
 * up each id in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that view's resource. A binding object therefore exists only when every lookup
 * succeeded, so callers can use the public fields without null checks.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

/**
 * Instances are immutable: every field is final and set once by the private constructor.
 */
public final class DialogIgnoreAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCloseView;
    @NonNull
    public final ImageView ivSignBg;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llCloseAd;
    @NonNull
    public final LinearLayout llExcAdTime;
    @NonNull
    public final LinearLayout llSignContainerWhite;
    @NonNull
    public final LinearLayout llVideoAdTime;
    @NonNull
    public final ImageView loadingImg;
    @NonNull
    public final RelativeLayout rlSignContainer;
    @NonNull
    public final View seperateLine;
    @NonNull
    public final View spaceCenter;
    @NonNull
    public final View spaceLeft;
    @NonNull
    public final View spaceRight;
    @NonNull
    public final AppCompatTextView tvCloseAd;
    @NonNull
    public final AppCompatTextView tvExcAdTime;
    @NonNull
    public final AppCompatTextView tvHotNormal;
    @NonNull
    public final AppCompatTextView tvHotWhite;
    @NonNull
    public final AppCompatTextView tvSignBtn;
    @NonNull
    public final AppCompatTextView tvSignWhiteBtn;
    @NonNull
    public final AppCompatTextView tvVideoIgnoreAd;
    @NonNull
    public final YYWebViewGroup webview;
    @NonNull
    public final View webviewMask;

    /**
     * Private, so bind is the only caller, and it passes only views it has already checked for
     * null.
     */
    private DialogIgnoreAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseView, @NonNull ImageView ivSignBg, @NonNull View line, @NonNull LinearLayout llCloseAd, @NonNull LinearLayout llExcAdTime, @NonNull LinearLayout llSignContainerWhite, @NonNull LinearLayout llVideoAdTime, @NonNull ImageView loadingImg, @NonNull RelativeLayout rlSignContainer, @NonNull View seperateLine, @NonNull View spaceCenter, @NonNull View spaceLeft, @NonNull View spaceRight, @NonNull AppCompatTextView tvCloseAd, @NonNull AppCompatTextView tvExcAdTime, @NonNull AppCompatTextView tvHotNormal, @NonNull AppCompatTextView tvHotWhite, @NonNull AppCompatTextView tvSignBtn, @NonNull AppCompatTextView tvSignWhiteBtn, @NonNull AppCompatTextView tvVideoIgnoreAd, @NonNull YYWebViewGroup webview, @NonNull View webviewMask) {
        this.rootView = rootView;
        this.ivCloseView = ivCloseView;
        this.ivSignBg = ivSignBg;
        this.line = line;
        this.llCloseAd = llCloseAd;
        this.llExcAdTime = llExcAdTime;
        this.llSignContainerWhite = llSignContainerWhite;
        this.llVideoAdTime = llVideoAdTime;
        this.loadingImg = loadingImg;
        this.rlSignContainer = rlSignContainer;
        this.seperateLine = seperateLine;
        this.spaceCenter = spaceCenter;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.tvCloseAd = tvCloseAd;
        this.tvExcAdTime = tvExcAdTime;
        this.tvHotNormal = tvHotNormal;
        this.tvHotWhite = tvHotWhite;
        this.tvSignBtn = tvSignBtn;
        this.tvSignWhiteBtn = tvSignWhiteBtn;
        this.tvVideoIgnoreAd = tvVideoIgnoreAd;
        this.webview = webview;
        this.webviewMask = webviewMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, so it is the one to add to a window or dialog.
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the layout comes back detached and
     * unparented.
     */
    @NonNull
    public static DialogIgnoreAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIgnoreAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated with attach set to false. With true, inflate would return
        // the parent instead of the layout root, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.dialog_ignore_ad, parent, false);
        // When attachToParent is true, parent must not be null or addView throws; it is never
        // dereferenced when the flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding is done on the layout root, whether or not it was just added to a parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, not only one produced by inflate. A view found
     * under an id but of another class makes its cast throw ClassCastException, which is not the
     * missing-view exception.
     */
    @NonNull
    public static DialogIgnoreAdBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched for. When a lookup fails, the break
        // leaves it pointing at that view for the error message below.
        int id = R.id.iv_close_view;
        // A missing view leaves this block with its id, reported below.
        missingId: {
        // findViewById checks rootView itself and then its descendants.
        ImageView ivCloseView = (ImageView) rootView.findViewById(id);
        if (ivCloseView == null) {
            break missingId;
        }

        id = R.id.iv_sign_bg;
        ImageView ivSignBg = (ImageView) rootView.findViewById(id);
        if (ivSignBg == null) {
            break missingId;
        }

        id = R.id.line;
        // No cast is applied, so a view of any class with this id is accepted; the same goes for
        // the other plain View fields.
        View line = rootView.findViewById(id);
        if (line == null) {
            break missingId;
        }

        id = R.id.ll_close_ad;
        LinearLayout llCloseAd = (LinearLayout) rootView.findViewById(id);
        if (llCloseAd == null) {
            break missingId;
        }

        id = R.id.ll_exc_ad_time;
        LinearLayout llExcAdTime = (LinearLayout) rootView.findViewById(id);
        if (llExcAdTime == null) {
            break missingId;
        }

        id = R.id.ll_sign_container_white;
        LinearLayout llSignContainerWhite = (LinearLayout) rootView.findViewById(id);
        if (llSignContainerWhite == null) {
            break missingId;
        }

        id = R.id.ll_video_ad_time;
        LinearLayout llVideoAdTime = (LinearLayout) rootView.findViewById(id);
        if (llVideoAdTime == null) {
            break missingId;
        }

        id = R.id.loading_img;
        ImageView loadingImg = (ImageView) rootView.findViewById(id);
        if (loadingImg == null) {
            break missingId;
        }

        id = R.id.rl_sign_container;
        RelativeLayout rlSignContainer = (RelativeLayout) rootView.findViewById(id);
        if (rlSignContainer == null) {
            break missingId;
        }

        id = R.id.seperate_line;
        View seperateLine = rootView.findViewById(id);
        if (seperateLine == null) {
            break missingId;
        }

        id = R.id.space_center;
        View spaceCenter = rootView.findViewById(id);
        if (spaceCenter == null) {
            break missingId;
        }

        id = R.id.space_left;
        View spaceLeft = rootView.findViewById(id);
        if (spaceLeft == null) {
            break missingId;
        }

        id = R.id.space_right;
        View spaceRight = rootView.findViewById(id);
        if (spaceRight == null) {
            break missingId;
        }

        id = R.id.tv_close_ad;
        AppCompatTextView tvCloseAd = (AppCompatTextView) rootView.findViewById(id);
        if (tvCloseAd == null) {
            break missingId;
        }

        id = R.id.tv_exc_ad_time;
        AppCompatTextView tvExcAdTime = (AppCompatTextView) rootView.findViewById(id);
        if (tvExcAdTime == null) {
            break missingId;
        }

        id = R.id.tv_hot_normal;
        AppCompatTextView tvHotNormal = (AppCompatTextView) rootView.findViewById(id);
        if (tvHotNormal == null) {
            break missingId;
        }

        id = R.id.tv_hot_white;
        AppCompatTextView tvHotWhite = (AppCompatTextView) rootView.findViewById(id);
        if (tvHotWhite == null) {
            break missingId;
        }

        id = R.id.tv_sign_btn;
        AppCompatTextView tvSignBtn = (AppCompatTextView) rootView.findViewById(id);
        if (tvSignBtn == null) {
            break missingId;
        }

        id = R.id.tv_sign_white_btn;
        AppCompatTextView tvSignWhiteBtn = (AppCompatTextView) rootView.findViewById(id);
        if (tvSignWhiteBtn == null) {
            break missingId;
        }

        id = R.id.tv_video_ignore_ad;
        AppCompatTextView tvVideoIgnoreAd = (AppCompatTextView) rootView.findViewById(id);
        if (tvVideoIgnoreAd == null) {
            break missingId;
        }

        id = R.id.webview;
        YYWebViewGroup webview = (YYWebViewGroup) rootView.findViewById(id);
        if (webview == null) {
            break missingId;
        }

        id = R.id.webview_mask;
        View webviewMask = rootView.findViewById(id);
        if (webviewMask == null) {
            break missingId;
        }

        // Reached only after all 22 lookups succeed. rootView must itself be a ConstraintLayout,
        // or this cast throws ClassCastException.
        return new DialogIgnoreAdBinding((ConstraintLayout) rootView, ivCloseView, ivSignBg, line,
                llCloseAd, llExcAdTime, llSignContainerWhite, llVideoAdTime, loadingImg,
                rlSignContainer, seperateLine, spaceCenter, spaceLeft, spaceRight, tvCloseAd,
                tvExcAdTime, tvHotNormal, tvHotWhite, tvSignBtn, tvSignWhiteBtn, tvVideoIgnoreAd,
                webview, webviewMask);
        }
        // For example, if iv_sign_bg is absent, id still holds R.id.iv_sign_bg here and the
        // lookups after it never ran. The int is turned into its full resource name, so the
        // message names that view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, even when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
