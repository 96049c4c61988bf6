/*
 * Binds the fragment_browse_history layout to eleven typed view references: a SmartRefreshLayout,
 * a RecyclerView, a bottom RelativeLayout with add, delete and selected text views, no-network
 * views, a loading image and a divider view. Data flows one way. inflate builds the tree, bind
 * looks up each required ID under the root in a fixed order, and the private constructor only
 * stores what was found. Every field is final and set only after bind has confirmed it is
 * non-null, so callers can use the fields without null checks.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class BrowseHistoryBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivNotNet;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final RecyclerView rlBookList;

    @androidx.annotation.NonNull
    public final RelativeLayout rlBottomRoot;

    @androidx.annotation.NonNull
    public final RelativeLayout rlNoNet;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAdd;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookDelete;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookSelected;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNoNet;

    @androidx.annotation.NonNull
    public final View vBottomLine;

    /**
     * Private, so every instance comes from bind, which has already rejected any null view.
     * Parameter tvBookSelectd fills field tvBookSelected.
     */
    private BrowseHistoryBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ivNotNet, @androidx.annotation.NonNull ImageView loadingImg,
            @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
            @androidx.annotation.NonNull RecyclerView rlBookList,
            @androidx.annotation.NonNull RelativeLayout rlBottomRoot,
            @androidx.annotation.NonNull RelativeLayout rlNoNet,
            @androidx.annotation.NonNull AppCompatTextView tvBookAdd,
            @androidx.annotation.NonNull AppCompatTextView tvBookDelete,
            @androidx.annotation.NonNull AppCompatTextView tvBookSelectd,
            @androidx.annotation.NonNull AppCompatTextView tvNoNet, @androidx.annotation.NonNull View vBottomLine) {
        this.rootView = rootView;
        this.ivNotNet = ivNotNet;
        this.loadingImg = loadingImg;
        this.refreshLayout = refreshLayout;
        this.rlBookList = rlBookList;
        this.rlBottomRoot = rlBottomRoot;
        this.rlNoNet = rlNoNet;
        this.tvBookAdd = tvBookAdd;
        this.tvBookDelete = tvBookDelete;
        this.tvBookSelected = tvBookSelectd;
        this.tvNoNet = tvNoNet;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters suited to parent
        // without adding the view. The single add, if any, happens below, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_browse_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BrowseHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // On the first missing view, break out and report its resource name.
        int id;
        // The order of lookups decides which ID is reported when several are missing. If both
        // loading_img and rl_no_net are absent, id is R.id.loading_img at the break, and only that
        // name appears in the message.
        missingId: {
            id = R.id.iv_not_net;
            ImageView ivNotNet = rootView.findViewById(id);
            if (ivNotNet == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_book_list;
            RecyclerView rlBookList = rootView.findViewById(id);
            if (rlBookList == null) {
                break missingId;
            }

            id = R.id.rl_bottom_root;
            RelativeLayout rlBottomRoot = rootView.findViewById(id);
            if (rlBottomRoot == null) {
                break missingId;
            }

            id = R.id.rl_no_net;
            RelativeLayout rlNoNet = rootView.findViewById(id);
            if (rlNoNet == null) {
                break missingId;
            }

            id = R.id.tv_book_add;
            AppCompatTextView tvBookAdd = rootView.findViewById(id);
            if (tvBookAdd == null) {
                break missingId;
            }

            id = R.id.tv_book_delete;
            AppCompatTextView tvBookDelete = rootView.findViewById(id);
            if (tvBookDelete == null) {
                break missingId;
            }

            // The layout ID is tv_book_selectd while the field is tvBookSelected. Renaming either
            // side must keep this lookup matching the ID in the XML.
            id = R.id.tv_book_selectd;
            AppCompatTextView tvBookSelected = rootView.findViewById(id);
            if (tvBookSelected == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            AppCompatTextView tvNoNet = rootView.findViewById(id);
            if (tvNoNet == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            // Typed as plain View, so any view class carrying this ID satisfies the lookup.
            View vBottomLine = rootView.findViewById(id);
            if (vBottomLine == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // every child has been found.
            return new BrowseHistoryBinding((ConstraintLayout) rootView, ivNotNet, loadingImg,
                    refreshLayout, rlBookList, rlBottomRoot, rlNoNet, tvBookAdd, tvBookDelete,
                    tvBookSelected, tvNoNet, vBottomLine);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the exception
        // text names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
