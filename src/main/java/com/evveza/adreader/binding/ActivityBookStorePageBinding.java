/*
 * Gives typed, non-null handles to the root and eleven child views of the activity_book_store_page
 * layout. Both inflate overloads build the view tree from that layout and pass it to bind. bind
 * looks up each child by id and gives them all to the private constructor, so every public field
 * is set once and never changes. bind can also be called directly on a tree inflated elsewhere,
 * provided its root is a RelativeLayout. If any expected id is absent, no binding is built and
 * bind throws an exception naming the first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * This class holds a reference to the views defined in the layout file
 * activity_book_store_page.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class ActivityBookStorePageBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; it is the same object that was passed to bind, cast to
     * RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView appModeLogo;

    @androidx.annotation.NonNull
    public final AppCompatTextView appModeQuitTv;

    @androidx.annotation.NonNull
    public final RelativeLayout appModeTitleRoot;

    @androidx.annotation.NonNull
    public final FrameLayout bookStorePageLayout;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    @androidx.annotation.NonNull
    public final RelativeLayout normalTitleRoot;

    @androidx.annotation.NonNull
    public final FrameLayout topToolBar;

    @androidx.annotation.NonNull
    public final LinearLayout topToolBarBack;

    @androidx.annotation.NonNull
    public final ImageView topToolBarBackImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView topToolBarText;

    @androidx.annotation.NonNull
    public final View vaultActListMask;

    private ActivityBookStorePageBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView appModeLogo,
            @androidx.annotation.NonNull AppCompatTextView appModeQuitTv,
            @androidx.annotation.NonNull RelativeLayout appModeTitleRoot,
            @androidx.annotation.NonNull FrameLayout bookStorePageLayout,
            @androidx.annotation.NonNull ImageView loadingImg,
            @androidx.annotation.NonNull RelativeLayout normalTitleRoot,
            @androidx.annotation.NonNull FrameLayout topToolBar,
            @androidx.annotation.NonNull LinearLayout topToolBarBack,
            @androidx.annotation.NonNull ImageView topToolBarBackImg,
            @androidx.annotation.NonNull AppCompatTextView topToolBarText,
            @androidx.annotation.NonNull View vaultActListMask) {
        // Only bind calls this constructor, and only after every lookup came back non-null, which
        // is what keeps the @NonNull promises on the fields true.
        this.rootView = rootView;
        this.appModeLogo = appModeLogo;
        this.appModeQuitTv = appModeQuitTv;
        this.appModeTitleRoot = appModeTitleRoot;
        this.bookStorePageLayout = bookStorePageLayout;
        this.loadingImg = loadingImg;
        this.normalTitleRoot = normalTitleRoot;
        this.topToolBar = topToolBar;
        this.topToolBarBack = topToolBarBack;
        this.topToolBarBackImg = topToolBarBackImg;
        this.topToolBarText = topToolBarText;
        this.vaultActListMask = vaultActListMask;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers
        // can use RelativeLayout methods without a cast.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityBookStorePageBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must attach it wherever it belongs.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBookStorePageBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while asking the inflater not to attach lets the parent's layout params
        // apply to the root; attaching is then done explicitly below, so bind sees the same tree
        // in both cases.
        View root = inflater.inflate(R.layout.activity_book_store_page, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityBookStorePageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if both
            // app_mode_logo and loading_img are absent, only app_mode_logo is reported.
            id = R.id.app_mode_logo;
            // findViewById searches the root and its descendants. The result is assigned to
            // ImageView, so a view of an unrelated class under this id throws ClassCastException
            // rather than being reported as missing.
            ImageView appModeLogo = rootView.findViewById(id);
            if (appModeLogo == null) {
                break missingId;
            }

            id = R.id.app_mode_quit_tv;
            AppCompatTextView appModeQuitTv = rootView.findViewById(id);
            if (appModeQuitTv == null) {
                break missingId;
            }

            id = R.id.app_mode_title_root;
            RelativeLayout appModeTitleRoot = rootView.findViewById(id);
            if (appModeTitleRoot == null) {
                break missingId;
            }

            id = R.id.book_store_page_layout;
            FrameLayout bookStorePageLayout = rootView.findViewById(id);
            if (bookStorePageLayout == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.normal_title_root;
            RelativeLayout normalTitleRoot = rootView.findViewById(id);
            if (normalTitleRoot == null) {
                break missingId;
            }

            id = R.id.top_tool_bar;
            FrameLayout topToolBar = rootView.findViewById(id);
            if (topToolBar == null) {
                break missingId;
            }

            id = R.id.top_tool_bar_back;
            LinearLayout topToolBarBack = rootView.findViewById(id);
            if (topToolBarBack == null) {
                break missingId;
            }

            id = R.id.top_tool_bar_back_img;
            ImageView topToolBarBackImg = rootView.findViewById(id);
            if (topToolBarBackImg == null) {
                break missingId;
            }

            id = R.id.top_tool_bar_text;
            AppCompatTextView topToolBarText = rootView.findViewById(id);
            if (topToolBarText == null) {
                break missingId;
            }

            id = R.id.vault_act_list_mask;
            View vaultActListMask = rootView.findViewById(id);
            if (vaultActListMask == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root cast requires the layout's
            // top element to be a RelativeLayout.
            return new ActivityBookStorePageBinding((RelativeLayout) rootView, appModeLogo,
                appModeQuitTv, appModeTitleRoot, bookStorePageLayout, loadingImg, normalTitleRoot,
                topToolBar, topToolBarBack, topToolBarBackImg, topToolBarText, vaultActListMask);
        }
        // Every break comes right after id is assigned, so id still holds the id that failed.
        // getResourceName turns it into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name, for example "…id/loading_img", which tells a
        // maintainer which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
