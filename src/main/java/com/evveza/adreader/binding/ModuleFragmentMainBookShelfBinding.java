/*
 * Turns one inflated layout into an object holding typed, final references to 31 of its views, so
 * callers can reach each one without repeated lookups. Both inflate overloads end in bind, which
 * searches the root's subtree by resource ID. bind builds the object only after every lookup has
 * succeeded. A partly bound object never escapes: the first missing view aborts the whole call
 * with an exception naming that ID. The instance stores only these references, so it lives
 * alongside the view tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.view.YYImageView;

public final class ModuleFragmentMainBookShelfBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. getRoot returns it already typed as
     * RelativeLayout because bind casts the root to that class.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final YYImageView bookShelfFloatingClose;

    @androidx.annotation.NonNull
    public final YYImageView bookShelfFloatingIcon;

    /**
     * Each field takes the class it is assigned as in bind, so the layout must declare that class
     * or a subclass at each ID. A different view class at a matching ID fails with
     * ClassCastException during bind.
     */
    @androidx.annotation.NonNull
    public final FrameLayout bookShelfFloatingIconGroup;

    @androidx.annotation.NonNull
    public final RecyclerView bookShelfRecyclerview;

    /**
     * SmartRefreshLayout comes from the imported refresh library rather than the platform, so that
     * library must be present for this class to load.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout bookShelfRefreshLayout;

    @androidx.annotation.NonNull
    public final ImageView bookShelfSlideToTop;

    @androidx.annotation.NonNull
    public final RelativeLayout editMenu;

    @androidx.annotation.NonNull
    public final YYBiTextView editMenuCancel;

    @androidx.annotation.NonNull
    public final YYBiTextView editMenuChose;

    @androidx.annotation.NonNull
    public final YYImageView editMenuDelete;

    @androidx.annotation.NonNull
    public final ImageView ivLoading;

    @androidx.annotation.NonNull
    public final ImageView ivNoBooksImg;

    @androidx.annotation.NonNull
    public final YYImageView ivTopGameCenter;

    @androidx.annotation.NonNull
    public final ImageView ivTopGameCenterRedDot;

    @androidx.annotation.NonNull
    public final YYImageView ivTopYunBookshelf;

    @androidx.annotation.NonNull
    public final AppCompatTextView ivTopYunBookshelfText;

    @androidx.annotation.NonNull
    public final LinearLayout llTop;

    @androidx.annotation.NonNull
    public final RelativeLayout rlNoBooks;

    @androidx.annotation.NonNull
    public final AppCompatTextView rlNoBooksContent;

    @androidx.annotation.NonNull
    public final AppCompatTextView rlNoBooksTipsBtn;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTopMain;

    @androidx.annotation.NonNull
    public final AppCompatTextView topBarBookShelfLeft;

    @androidx.annotation.NonNull
    public final AppCompatTextView topBarBookShelfReadTime;

    @androidx.annotation.NonNull
    public final AppCompatTextView topBarBookShelfRight;

    @androidx.annotation.NonNull
    public final YYImageView topBarRButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView topBarRButtonText;

    @androidx.annotation.NonNull
    public final YYImageView topBarRMore;

    @androidx.annotation.NonNull
    public final AppCompatTextView topBarRMoreText;

    /**
     * Typed as AppCompatTextView, so callers get text-view methods here and need a cast for
     * anything more specific.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView topBarRightEdittext;

    @androidx.annotation.NonNull
    public final ConstraintLayout topBarRightLayout;

    @androidx.annotation.NonNull
    public final YYBiTextView tvEditMenuDelete;

    /**
     * Private, so instances come only from bind after all 31 lookups succeed. Arguments arrive in
     * the same positional order as the fields. Many share a type, so adding or reordering a view
     * means keeping the field, parameter, assignment and the call in bind in step. A swap of two
     * same-typed arguments would still compile.
     */
    private ModuleFragmentMainBookShelfBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull YYImageView bookShelfFloatingClose,
            @androidx.annotation.NonNull YYImageView bookShelfFloatingIcon,
            @androidx.annotation.NonNull FrameLayout bookShelfFloatingIconGroup,
            @androidx.annotation.NonNull RecyclerView bookShelfRecyclerview,
            @androidx.annotation.NonNull SmartRefreshLayout bookShelfRefreshLayout,
            @androidx.annotation.NonNull ImageView bookShelfSlideToTop,
            @androidx.annotation.NonNull RelativeLayout editMenu,
            @androidx.annotation.NonNull YYBiTextView editMenuCancel,
            @androidx.annotation.NonNull YYBiTextView editMenuChose,
            @androidx.annotation.NonNull YYImageView editMenuDelete, @androidx.annotation.NonNull ImageView ivLoading,
            @androidx.annotation.NonNull ImageView ivNoBooksImg,
            @androidx.annotation.NonNull YYImageView ivTopGameCenter,
            @androidx.annotation.NonNull ImageView ivTopGameCenterRedDot,
            @androidx.annotation.NonNull YYImageView ivTopYunBookshelf,
            @androidx.annotation.NonNull AppCompatTextView ivTopYunBookshelfText,
            @androidx.annotation.NonNull LinearLayout llTop,
            @androidx.annotation.NonNull RelativeLayout rlNoBooks,
            @androidx.annotation.NonNull AppCompatTextView rlNoBooksContent,
            @androidx.annotation.NonNull AppCompatTextView rlNoBooksTipsBtn,
            @androidx.annotation.NonNull RelativeLayout rlTopMain,
            @androidx.annotation.NonNull AppCompatTextView topBarBookShelfLeft,
            @androidx.annotation.NonNull AppCompatTextView topBarBookShelfReadTime,
            @androidx.annotation.NonNull AppCompatTextView topBarBookShelfRight,
            @androidx.annotation.NonNull YYImageView topBarRButton,
            @androidx.annotation.NonNull AppCompatTextView topBarRButtonText,
            @androidx.annotation.NonNull YYImageView topBarRMore,
            @androidx.annotation.NonNull AppCompatTextView topBarRMoreText,
            @androidx.annotation.NonNull AppCompatTextView topBarRightEdittext,
            @androidx.annotation.NonNull ConstraintLayout topBarRightLayout,
            @androidx.annotation.NonNull YYBiTextView tvEditMenuDelete) {
        this.rootView = rootView;
        this.bookShelfFloatingClose = bookShelfFloatingClose;
        this.bookShelfFloatingIcon = bookShelfFloatingIcon;
        this.bookShelfFloatingIconGroup = bookShelfFloatingIconGroup;
        this.bookShelfRecyclerview = bookShelfRecyclerview;
        this.bookShelfRefreshLayout = bookShelfRefreshLayout;
        this.bookShelfSlideToTop = bookShelfSlideToTop;
        this.editMenu = editMenu;
        this.editMenuCancel = editMenuCancel;
        this.editMenuChose = editMenuChose;
        this.editMenuDelete = editMenuDelete;
        this.ivLoading = ivLoading;
        this.ivNoBooksImg = ivNoBooksImg;
        this.ivTopGameCenter = ivTopGameCenter;
        this.ivTopGameCenterRedDot = ivTopGameCenterRedDot;
        this.ivTopYunBookshelf = ivTopYunBookshelf;
        this.ivTopYunBookshelfText = ivTopYunBookshelfText;
        this.llTop = llTop;
        this.rlNoBooks = rlNoBooks;
        this.rlNoBooksContent = rlNoBooksContent;
        this.rlNoBooksTipsBtn = rlNoBooksTipsBtn;
        this.rlTopMain = rlTopMain;
        this.topBarBookShelfLeft = topBarBookShelfLeft;
        this.topBarBookShelfReadTime = topBarBookShelfReadTime;
        this.topBarBookShelfRight = topBarBookShelfRight;
        this.topBarRButton = topBarRButton;
        this.topBarRButtonText = topBarRButtonText;
        this.topBarRMore = topBarRMore;
        this.topBarRMoreText = topBarRMoreText;
        this.topBarRightEdittext = topBarRightEdittext;
        this.topBarRightLayout = topBarRightLayout;
        this.tvEditMenuDelete = tvEditMenuDelete;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the root passed to bind; the narrowed RelativeLayout return type lets callers
        // use it without a cast.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainBookShelfBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout parameters for the root, so a later
        // addView falls back to the container's defaults.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainBookShelfBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the returned view is the layout's own root, which
        // bind needs as the lookup root and cast target. Passing parent still lets the inflater
        // build the root's layout parameters for that container type.
        View root = inflater.inflate(R.layout.module_fragment_main_book_shelf, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so the views are already in the parent when the
        // caller receives the object.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ModuleFragmentMainBookShelfBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single error path below. Each
        // step writes id before calling findViewById, so on a break id still holds the ID that was
        // just not found.
        missingId: {
        id = R.id.book_shelf_floating_close;
        // findViewById checks rootView and all of its descendants, so nesting depth in the layout
        // does not matter. If an ID occurs more than once, the first match found is the one bound.
        YYImageView bookShelfFloatingClose = rootView.findViewById(id);
        if (bookShelfFloatingClose == null) {
            break missingId;
        }
        id = R.id.book_shelf_floating_icon;
        YYImageView bookShelfFloatingIcon = rootView.findViewById(id);
        if (bookShelfFloatingIcon == null) {
            break missingId;
        }
        id = R.id.book_shelf_floating_icon_group;
        FrameLayout bookShelfFloatingIconGroup = rootView.findViewById(id);
        if (bookShelfFloatingIconGroup == null) {
            break missingId;
        }
        id = R.id.book_shelf_recyclerview;
        RecyclerView bookShelfRecyclerview = rootView.findViewById(id);
        if (bookShelfRecyclerview == null) {
            break missingId;
        }
        id = R.id.book_shelf_refreshLayout;
        SmartRefreshLayout bookShelfRefreshLayout = rootView.findViewById(id);
        if (bookShelfRefreshLayout == null) {
            break missingId;
        }
        id = R.id.book_shelf_slide_to_top;
        ImageView bookShelfSlideToTop = rootView.findViewById(id);
        if (bookShelfSlideToTop == null) {
            break missingId;
        }
        id = R.id.edit_menu;
        RelativeLayout editMenu = rootView.findViewById(id);
        if (editMenu == null) {
            break missingId;
        }
        id = R.id.edit_menu_cancel;
        YYBiTextView editMenuCancel = rootView.findViewById(id);
        if (editMenuCancel == null) {
            break missingId;
        }
        id = R.id.edit_menu_chose;
        YYBiTextView editMenuChose = rootView.findViewById(id);
        if (editMenuChose == null) {
            break missingId;
        }
        id = R.id.edit_menu_delete;
        YYImageView editMenuDelete = rootView.findViewById(id);
        if (editMenuDelete == null) {
            break missingId;
        }
        // Example: a layout lacking iv_loading passes the ten lookups above and stops here with id
        // set to R.id.iv_loading. The exception message then ends with id/iv_loading, and the
        // views after this one are never looked up.
        id = R.id.iv_loading;
        ImageView ivLoading = rootView.findViewById(id);
        if (ivLoading == null) {
            break missingId;
        }
        id = R.id.iv_no_books_img;
        ImageView ivNoBooksImg = rootView.findViewById(id);
        if (ivNoBooksImg == null) {
            break missingId;
        }
        id = R.id.iv_top_game_center;
        YYImageView ivTopGameCenter = rootView.findViewById(id);
        if (ivTopGameCenter == null) {
            break missingId;
        }
        id = R.id.iv_top_game_center_red_dot;
        ImageView ivTopGameCenterRedDot = rootView.findViewById(id);
        if (ivTopGameCenterRedDot == null) {
            break missingId;
        }
        id = R.id.iv_top_yun_bookshelf;
        YYImageView ivTopYunBookshelf = rootView.findViewById(id);
        if (ivTopYunBookshelf == null) {
            break missingId;
        }
        id = R.id.iv_top_yun_bookshelf_text;
        AppCompatTextView ivTopYunBookshelfText = rootView.findViewById(id);
        if (ivTopYunBookshelfText == null) {
            break missingId;
        }
        id = R.id.ll_top;
        LinearLayout llTop = rootView.findViewById(id);
        if (llTop == null) {
            break missingId;
        }
        // Each view is checked only for presence, not visibility or state, so a view hidden in the
        // layout still binds normally.
        id = R.id.rl_no_books;
        RelativeLayout rlNoBooks = rootView.findViewById(id);
        if (rlNoBooks == null) {
            break missingId;
        }
        id = R.id.rl_no_books_content;
        AppCompatTextView rlNoBooksContent = rootView.findViewById(id);
        if (rlNoBooksContent == null) {
            break missingId;
        }
        id = R.id.rl_no_books_tips_btn;
        AppCompatTextView rlNoBooksTipsBtn = rootView.findViewById(id);
        if (rlNoBooksTipsBtn == null) {
            break missingId;
        }
        id = R.id.rl_top_main;
        RelativeLayout rlTopMain = rootView.findViewById(id);
        if (rlTopMain == null) {
            break missingId;
        }
        id = R.id.top_bar_book_shelf_left;
        AppCompatTextView topBarBookShelfLeft = rootView.findViewById(id);
        if (topBarBookShelfLeft == null) {
            break missingId;
        }
        id = R.id.top_bar_book_shelf_read_time;
        AppCompatTextView topBarBookShelfReadTime = rootView.findViewById(id);
        if (topBarBookShelfReadTime == null) {
            break missingId;
        }
        id = R.id.top_bar_book_shelf_right;
        AppCompatTextView topBarBookShelfRight = rootView.findViewById(id);
        if (topBarBookShelfRight == null) {
            break missingId;
        }
        // The lookups follow alphabetical ID order, so that order, not where a view sits in the
        // layout, decides which missing ID is reported when several are absent.
        id = R.id.top_bar_r_button;
        YYImageView topBarRButton = rootView.findViewById(id);
        if (topBarRButton == null) {
            break missingId;
        }
        id = R.id.top_bar_r_button_text;
        AppCompatTextView topBarRButtonText = rootView.findViewById(id);
        if (topBarRButtonText == null) {
            break missingId;
        }
        id = R.id.top_bar_r_more;
        YYImageView topBarRMore = rootView.findViewById(id);
        if (topBarRMore == null) {
            break missingId;
        }
        id = R.id.top_bar_r_more_text;
        AppCompatTextView topBarRMoreText = rootView.findViewById(id);
        if (topBarRMoreText == null) {
            break missingId;
        }
        id = R.id.top_bar_right_edittext;
        AppCompatTextView topBarRightEdittext = rootView.findViewById(id);
        if (topBarRightEdittext == null) {
            break missingId;
        }
        id = R.id.top_bar_right_layout;
        ConstraintLayout topBarRightLayout = rootView.findViewById(id);
        if (topBarRightLayout == null) {
            break missingId;
        }
        // Last of the 31 lookups. A miss here still discards all thirty references found so far,
        // because the object is only built after this check.
        id = R.id.tv_edit_menu_delete;
        YYBiTextView tvEditMenuDelete = rootView.findViewById(id);
        if (tvEditMenuDelete == null) {
            break missingId;
        }
        // Reached only when no lookup broke out of the block. The cast requires the view given to
        // bind to be a RelativeLayout; any other root type throws ClassCastException here even if
        // all children exist.
        return new ModuleFragmentMainBookShelfBinding((RelativeLayout) rootView, bookShelfFloatingClose,
                bookShelfFloatingIcon, bookShelfFloatingIconGroup, bookShelfRecyclerview, bookShelfRefreshLayout,
                bookShelfSlideToTop, editMenu, editMenuCancel, editMenuChose, editMenuDelete, ivLoading,
                ivNoBooksImg, ivTopGameCenter, ivTopGameCenterRedDot, ivTopYunBookshelf, ivTopYunBookshelfText,
                llTop, rlNoBooks, rlNoBooksContent, rlNoBooksTipsBtn, rlTopMain, topBarBookShelfLeft,
                topBarBookShelfReadTime, topBarBookShelfRight, topBarRButton, topBarRButtonText, topBarRMore,
                topBarRMoreText, topBarRightEdittext, topBarRightLayout, tvEditMenuDelete);
        }
        // getResourceName turns the stored numeric ID into its package:type/entry form, so the
        // message names the resource rather than a number. The failure surfaces as a
        // NullPointerException, and that is the type a caller of bind or inflate would catch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
