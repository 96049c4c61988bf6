/*
 * Binds the views of the module_fragment_main_book_welfare layout to typed final fields, so
 * callers reach each view without their own lookups. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up fourteen ids under the root and passes them, with the root, to the private
 * constructor. If any id has no matching view, bind throws rather than returning a partly filled
 * object, so every public field of a returned instance holds a view. An instance keeps no state
 * beyond these references.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class MainBookWelfareBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. It is the same object that bind received,
     * cast to ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView welfareBack;

    @androidx.annotation.NonNull
    public final FrameLayout welfareBg;

    @androidx.annotation.NonNull
    public final AppCompatTextView welfareExplain;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout welfareRefreshLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView welfareTitle;

    @androidx.annotation.NonNull
    public final YYWebViewGroup welfareWebView;

    @androidx.annotation.NonNull
    public final ImageView boxCloseButton;

    @androidx.annotation.NonNull
    public final ImageView treasureBoxImage;

    @androidx.annotation.NonNull
    public final ImageView loadingImage;

    @androidx.annotation.NonNull
    public final FrameLayout loadingRoot;

    @androidx.annotation.NonNull
    public final RelativeLayout treasureBoxLayout;

    @androidx.annotation.NonNull
    public final View statusbarRoot;

    @androidx.annotation.NonNull
    public final ConstraintLayout titleRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView treasureBoxNotice;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Parameter names
     * follow the layout ids, but the fields use other names: for example, ivBoxClose is stored in
     * boxCloseButton and rlTreasureBox in treasureBoxLayout. Search by field name when tracing a
     * view back to its id.
     */
    private MainBookWelfareBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView bookWelfareBack,
            @androidx.annotation.NonNull FrameLayout bookWelfareBg,
            @androidx.annotation.NonNull AppCompatTextView bookWelfareExplain,
            @androidx.annotation.NonNull SmartRefreshLayout bookWelfareRefreshLayout,
            @androidx.annotation.NonNull AppCompatTextView bookWelfareTitle,
            @androidx.annotation.NonNull YYWebViewGroup bookWelfareWebView,
            @androidx.annotation.NonNull ImageView ivBoxClose,
            @androidx.annotation.NonNull ImageView ivTreasureBox,
            @androidx.annotation.NonNull ImageView loadingImg,
            @androidx.annotation.NonNull FrameLayout loadingRoot,
            @androidx.annotation.NonNull RelativeLayout rlTreasureBox,
            @androidx.annotation.NonNull View statusbarRoot,
            @androidx.annotation.NonNull ConstraintLayout titleRoot,
            @androidx.annotation.NonNull AppCompatTextView tvTreasureBoxNotice) {
        this.rootView = rootView;
        this.welfareBack = bookWelfareBack;
        this.welfareBg = bookWelfareBg;
        this.welfareExplain = bookWelfareExplain;
        this.welfareRefreshLayout = bookWelfareRefreshLayout;
        this.welfareTitle = bookWelfareTitle;
        this.welfareWebView = bookWelfareWebView;
        this.boxCloseButton = ivBoxClose;
        this.treasureBoxImage = ivTreasureBox;
        this.loadingImage = loadingImg;
        this.loadingRoot = loadingRoot;
        this.treasureBoxLayout = rlTreasureBox;
        this.statusbarRoot = statusbarRoot;
        this.titleRoot = titleRoot;
        this.treasureBoxNotice = tvTreasureBoxNotice;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
     * members on the root without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not applied and
     * nothing is attached. The caller must add getRoot to a container itself.
     */
    @androidx.annotation.NonNull
    public static MainBookWelfareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but never lets the inflater attach, so a non-null parent only
     * supplies layout params for the root. Attaching, when asked for, happens afterwards through
     * addView, so parent must be non-null whenever attachToParent is true.
     */
    @androidx.annotation.NonNull
    public static MainBookWelfareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root rather than parent, and bind needs
        // that root as its starting point.
        View root = inflater.inflate(R.layout.module_fragment_main_book_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before binding, so if bind throws, the root stays attached to parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and builds the binding only if
     * all fourteen are found. It works on any view whose subtree holds these ids, not only one
     * from inflate. However, rootView itself must be a ConstraintLayout, or the cast in the final
     * constructor call throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public static MainBookWelfareBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's id, and the code after the block reports it.
        int id;
        // The labeled block gives one exit for every failed lookup. Any unmatched if falls through
        // to the break, which skips the constructor call and resumes at the error code after the
        // block.
        missingId: {
            // Example: if book_welfare_back and book_welfare_bg are found but book_welfare_explain
            // is not, id equals R.id.book_welfare_explain when control leaves the block. The later
            // lookups never run, so only the first missing view in this order is reported.
            id = R.id.book_welfare_back;
            ImageView bookWelfareBack = rootView.findViewById(R.id.book_welfare_back);
            if (bookWelfareBack != null) {
                id = R.id.book_welfare_bg;
                FrameLayout bookWelfareBg = rootView.findViewById(R.id.book_welfare_bg);
                if (bookWelfareBg != null) {
                    id = R.id.book_welfare_explain;
                    AppCompatTextView bookWelfareExplain = rootView.findViewById(R.id.book_welfare_explain);
                    if (bookWelfareExplain != null) {
                        id = R.id.book_welfare_refreshLayout;
                        SmartRefreshLayout bookWelfareRefreshLayout = rootView.findViewById(
                                R.id.book_welfare_refreshLayout);
                        if (bookWelfareRefreshLayout != null) {
                            id = R.id.book_welfare_title;
                            AppCompatTextView bookWelfareTitle = rootView.findViewById(R.id.book_welfare_title);
                            if (bookWelfareTitle != null) {
                                id = R.id.book_welfare_webView;
                                YYWebViewGroup bookWelfareWebView = rootView.findViewById(R.id.book_welfare_webView
                                );
                                if (bookWelfareWebView != null) {
                                    id = R.id.iv_box_close;
                                    ImageView ivBoxClose = rootView.findViewById(R.id.iv_box_close);
                                    if (ivBoxClose != null) {
                                        id = R.id.iv_treasure_box;
                                        ImageView ivTreasureBox = rootView.findViewById(R.id.iv_treasure_box);
                                        if (ivTreasureBox != null) {
                                            id = R.id.loading_img;
                                            ImageView loadingImg = rootView.findViewById(R.id.loading_img);
                                            if (loadingImg != null) {
                                                id = R.id.loading_root;
                                                FrameLayout loadingRoot = rootView.findViewById(R.id.loading_root);
                                                if (loadingRoot != null) {
                                                    id = R.id.rl_treasure_box;
                                                    RelativeLayout rlTreasureBox = rootView.findViewById(
                                                            R.id.rl_treasure_box);
                                                    if (rlTreasureBox != null) {
                                                        id = R.id.statusbar_root;
                                                        View statusbarRoot = rootView.findViewById(R.id.statusbar_root);
                                                        if (statusbarRoot != null) {
                                                            id = R.id.title_root;
                                                            ConstraintLayout titleRoot = rootView.findViewById(
                                                                    R.id.title_root);
                                                            if (titleRoot != null) {
                                                                id = R.id.tv_treasure_box_notice;
                                                                AppCompatTextView tvTreasureBoxNotice = rootView
                                                                        .findViewById(R.id.tv_treasure_box_notice);
                                                                if (tvTreasureBoxNotice != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null, which is what backs the NonNull
                                                                    // annotations on the fields.
                                                                    return new MainBookWelfareBinding((ConstraintLayout) rootView,
                                                                            bookWelfareBack, bookWelfareBg, bookWelfareExplain,
                                                                            bookWelfareRefreshLayout, bookWelfareTitle, bookWelfareWebView,
                                                                            ivBoxClose, ivTreasureBox, loadingImg, loadingRoot,
                                                                            rlTreasureBox, statusbarRoot, titleRoot,
                                                                            tvTreasureBoxNotice);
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
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so the caller gets no binding for this root and sees
        // the failure as a NullPointerException carrying the view name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
