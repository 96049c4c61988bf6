/*
 * Binds the views of module_activity_book_store_rank, whose root is a RelativeLayout, to ten typed
 * final fields. The inflate overloads inflate the layout, attach it to a parent only on request,
 * and pass the root to bind. bind looks up each id in a fixed order and builds the binding through
 * the private constructor only after all ten are found. The first id that yields no view ends the
 * lookups with a NullPointerException carrying that id's resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

/**
 * Fields are final and set once in the constructor, so replacing a view in the tree after bind
 * leaves the field pointing at the old view object.
 */
public final class BookStoreRankBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final RecyclerView bsrItemRecyclerview;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout bsrSmartRefreshLayout;

    @androidx.annotation.NonNull
    public final AppCompatImageView bsrTopToolBarBack;

    @androidx.annotation.NonNull
    public final AppCompatTextView bsrTopToolBarText;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    @androidx.annotation.NonNull
    public final FrameLayout loadingRoot;

    @androidx.annotation.NonNull
    public final View mainMask;

    @androidx.annotation.NonNull
    public final LinearLayout topToolBar;

    @androidx.annotation.NonNull
    public final View vHeadLine;

    @androidx.annotation.NonNull
    public final View viewTemp;

    private BookStoreRankBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RecyclerView bsrItemRecyclerview,
            @androidx.annotation.NonNull SmartRefreshLayout bsrSmartRefreshLayout,
            @androidx.annotation.NonNull AppCompatImageView bsrTopToolBarBack,
            @androidx.annotation.NonNull AppCompatTextView bsrTopToolBarText,
            @androidx.annotation.NonNull ImageView loadingImg,
            @androidx.annotation.NonNull FrameLayout loadingRoot,
            @androidx.annotation.NonNull View mainMask,
            @androidx.annotation.NonNull LinearLayout topToolBar,
            @androidx.annotation.NonNull View vHeadLine,
            @androidx.annotation.NonNull View viewTemp) {
        this.rootView = rootView;
        this.bsrItemRecyclerview = bsrItemRecyclerview;
        this.bsrSmartRefreshLayout = bsrSmartRefreshLayout;
        this.bsrTopToolBarBack = bsrTopToolBarBack;
        this.bsrTopToolBarText = bsrTopToolBarText;
        this.loadingImg = loadingImg;
        this.loadingRoot = loadingRoot;
        this.mainMask = mainMask;
        this.topToolBar = topToolBar;
        this.vHeadLine = vHeadLine;
        this.viewTemp = viewTemp;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookStoreRankBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attachment, which
        // leaves the root without layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookStoreRankBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root rather than parent, which
        // bind needs; a non-null parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.module_activity_book_store_rank, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException, so
        // callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookStoreRankBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The ten lookups run top to bottom. For example, with loading_root absent, the four
        // earlier views are found, id becomes R.id.loading_root, and the break skips the remaining
        // five lookups and the return, so the message names loading_root.
        missingId: {
            id = R.id.bsr_item_recyclerview;
            // The local variable's type decides the cast applied to the result of findViewById, so
            // a view with this id but an unrelated class throws a ClassCastException instead of
            // reaching the null check.
            RecyclerView bsrItemRecyclerview = rootView.findViewById(id);
            if (bsrItemRecyclerview == null) {
                break missingId;
            }
            id = R.id.bsr_smart_refreshLayout;
            SmartRefreshLayout bsrSmartRefreshLayout = rootView.findViewById(id);
            if (bsrSmartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.bsr_top_tool_bar_back;
            AppCompatImageView bsrTopToolBarBack = rootView.findViewById(id);
            if (bsrTopToolBarBack == null) {
                break missingId;
            }
            id = R.id.bsr_top_tool_bar_text;
            AppCompatTextView bsrTopToolBarText = rootView.findViewById(id);
            if (bsrTopToolBarText == null) {
                break missingId;
            }
            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }
            id = R.id.loading_root;
            FrameLayout loadingRoot = rootView.findViewById(id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.main_mask;
            View mainMask = rootView.findViewById(id);
            if (mainMask == null) {
                break missingId;
            }
            id = R.id.top_tool_bar;
            LinearLayout topToolBar = rootView.findViewById(id);
            if (topToolBar == null) {
                break missingId;
            }
            id = R.id.v_head_line;
            View vHeadLine = rootView.findViewById(id);
            if (vHeadLine == null) {
                break missingId;
            }
            id = R.id.view_temp;
            View viewTemp = rootView.findViewById(id);
            if (viewTemp == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast throws a ClassCastException if
            // the bound root is not a RelativeLayout.
            return new BookStoreRankBinding((RelativeLayout) rootView, bsrItemRecyclerview,
                    bsrSmartRefreshLayout, bsrTopToolBarBack, bsrTopToolBarText, loadingImg,
                    loadingRoot, mainMask, topToolBar, vHeadLine, viewTemp);
        }
        // Runs only after a break and then always throws, so bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
