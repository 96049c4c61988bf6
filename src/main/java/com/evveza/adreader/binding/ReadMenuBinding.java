/*
 * Holds typed references to the views of the read_menu layout, whose root must be a
 * ConstraintLayout. A caller either inflates the layout through inflate, which then calls bind, or
 * passes an already inflated root straight to bind. bind finds each child by id in a fixed order
 * inside one labeled block. It wraps three included roots in their own binding classes and hands
 * everything to the private constructor. The first id that finds no view ends the block, and bind
 * throws an exception naming that id. After construction an instance only exposes its final fields
 * and the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.adreader.view.ToolBar;

/**
 * Every reference is final and is set once in the private constructor, so a binding always matches
 * the view tree it was built from. Instances come only from bind or the inflate overloads.
 */
public final class ReadMenuBinding implements ViewBinding {
    /**
     * This is the same object as readMenuCl; getRoot returns it typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final CircularImageView bookCoverIv;

    @NonNull
    public final View bookCoverNightMode;

    @NonNull
    public final AppCompatTextView bookMark;

    @NonNull
    public final AppCompatTextView bookOption;

    /**
     * This is not a view but a nested binding. ReadMenuBrightnessBinding.bind builds it over the
     * view with id brightness_menu, and that part's views are reached through it.
     */
    @NonNull
    public final ReadMenuBrightnessBinding brightnessMenu;

    @NonNull
    public final ToolBar chapter;

    @NonNull
    public final ConstraintLayout clProgressPop;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final AppCompatTextView downloadAllBook;

    @NonNull
    public final ImageView ivWidgetExcVip;

    @NonNull
    public final AppCompatImageView listenBookIv;

    @NonNull
    public final ConstraintLayout listenerBookCl;

    @NonNull
    public final View listenerBookLine;

    @NonNull
    public final LinearLayout listenerBookVipRoot;

    @NonNull
    public final ConstraintLayout llMenuBottom;

    @NonNull
    public final ConstraintLayout mainMenu;

    @NonNull
    public final ConstraintLayout menuTopBg;

    /**
     * This is a nested binding built by ReadMenuMoreOptionBinding.bind over the view with id
     * more_option_menu.
     */
    @NonNull
    public final ReadMenuMoreOptionBinding moreOptionMenu;

    @NonNull
    public final FrameLayout navigationBarHeight;

    @NonNull
    public final AppCompatTextView nextChapter;

    @NonNull
    public final ToolBar night;

    @NonNull
    public final FrameLayout openVipContainer;

    @NonNull
    public final ImageFilterView openVipCover;

    @NonNull
    public final ImageFilterView openVipIv;

    @NonNull
    public final ToolBar option;

    /**
     * This is a nested binding built by ReadMenuOptionBinding.bind over the view with id
     * option_menu.
     */
    @NonNull
    public final ReadMenuOptionBinding optionMenu;

    @NonNull
    public final AppCompatImageView playIv;

    @NonNull
    public final AppCompatTextView preChapter;

    /**
     * This field is not found by id: bind sets it to the root view itself, so it always equals
     * rootView.
     */
    @NonNull
    public final ConstraintLayout readMenuCl;

    @NonNull
    public final SeekBar readProgress;

    @NonNull
    public final View rlStatusBar;

    @NonNull
    public final AppCompatTextView tvBookshelf;

    @NonNull
    public final AppCompatTextView tvProgressChapter;

    @NonNull
    public final AppCompatTextView tvProgressChapterName;

    /**
     * Only bind calls this, and only after every lookup has found a view, so each argument is
     * non-null and is stored without further checks.
     */
    private ReadMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull CircularImageView bookCoverIv, @NonNull View bookCoverNightMode,
            @NonNull AppCompatTextView bookMark, @NonNull AppCompatTextView bookOption,
            @NonNull ReadMenuBrightnessBinding brightnessMenu, @NonNull ToolBar chapter,
            @NonNull ConstraintLayout clProgressPop, @NonNull AppCompatImageView closeIv,
            @NonNull AppCompatTextView downloadAllBook, @NonNull ImageView ivWidgetExcVip,
            @NonNull AppCompatImageView listenBookIv, @NonNull ConstraintLayout listenerBookCl,
            @NonNull View listenerBookLine, @NonNull LinearLayout listenerBookVipRoot,
            @NonNull ConstraintLayout llMenuBottom, @NonNull ConstraintLayout mainMenu,
            @NonNull ConstraintLayout menuTopBg, @NonNull ReadMenuMoreOptionBinding moreOptionMenu,
            @NonNull FrameLayout navigationBarHeight, @NonNull AppCompatTextView nextChapter,
            @NonNull ToolBar night, @NonNull FrameLayout openVipContainer,
            @NonNull ImageFilterView openVipCover, @NonNull ImageFilterView openVipIv,
            @NonNull ToolBar option, @NonNull ReadMenuOptionBinding optionMenu,
            @NonNull AppCompatImageView playIv, @NonNull AppCompatTextView preChapter,
            @NonNull ConstraintLayout readMenuCl, @NonNull SeekBar readProgress, @NonNull View rlStatusBar,
            @NonNull AppCompatTextView tvBookshelf, @NonNull AppCompatTextView tvProgressChapter,
            @NonNull AppCompatTextView tvProgressChapterName) {
        this.rootView = rootView;
        this.back = back;
        this.bookCoverIv = bookCoverIv;
        this.bookCoverNightMode = bookCoverNightMode;
        this.bookMark = bookMark;
        this.bookOption = bookOption;
        this.brightnessMenu = brightnessMenu;
        this.chapter = chapter;
        this.clProgressPop = clProgressPop;
        this.closeIv = closeIv;
        this.downloadAllBook = downloadAllBook;
        this.ivWidgetExcVip = ivWidgetExcVip;
        this.listenBookIv = listenBookIv;
        this.listenerBookCl = listenerBookCl;
        this.listenerBookLine = listenerBookLine;
        this.listenerBookVipRoot = listenerBookVipRoot;
        this.llMenuBottom = llMenuBottom;
        this.mainMenu = mainMenu;
        this.menuTopBg = menuTopBg;
        this.moreOptionMenu = moreOptionMenu;
        this.navigationBarHeight = navigationBarHeight;
        this.nextChapter = nextChapter;
        this.night = night;
        this.openVipContainer = openVipContainer;
        this.openVipCover = openVipCover;
        this.openVipIv = openVipIv;
        this.option = option;
        this.optionMenu = optionMenu;
        this.playIv = playIv;
        this.preChapter = preChapter;
        this.readMenuCl = readMenuCl;
        this.readProgress = readProgress;
        this.rlStatusBar = rlStatusBar;
        this.tvBookshelf = tvBookshelf;
        this.tvProgressChapter = tvProgressChapter;
        this.tvProgressChapterName = tvProgressChapterName;
    }

    /**
     * The given view must be the root of an inflated read_menu layout, or of a tree with the same
     * ids, and must be a ConstraintLayout. Lookups run in field order. For example, if back and
     * book_cover_iv are found but book_cover_night_mode is absent, id holds
     * R.id.book_cover_night_mode at the break, and the exception names that entry. The lookups
     * after it are not tried. If the root is some other view type, the failure is a
     * ClassCastException instead.
     */
    @NonNull
    public static ReadMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The block ends normally only through the return at its end, so any break leaves id
        // pointing at the lookup that failed.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.book_cover_iv;
            CircularImageView bookCoverIv = rootView.findViewById(id);
            if (bookCoverIv == null) {
                break missingId;
            }

            id = R.id.book_cover_night_mode;
            View bookCoverNightMode = rootView.findViewById(id);
            if (bookCoverNightMode == null) {
                break missingId;
            }

            id = R.id.book_mark;
            AppCompatTextView bookMark = rootView.findViewById(id);
            if (bookMark == null) {
                break missingId;
            }

            id = R.id.book_option;
            AppCompatTextView bookOption = rootView.findViewById(id);
            if (bookOption == null) {
                break missingId;
            }

            id = R.id.brightness_menu;
            // The included root is fetched as a plain View and checked here first. A missing
            // include is therefore reported under brightness_menu before the child binding is ever
            // built.
            View brightnessMenu = rootView.findViewById(id);
            if (brightnessMenu == null) {
                break missingId;
            }
            // The child binding is created as soon as its root is found, before the remaining
            // lookups of this layout run.
            ReadMenuBrightnessBinding binding_brightnessMenu = ReadMenuBrightnessBinding.bind(brightnessMenu);

            id = R.id.chapter;
            ToolBar chapter = rootView.findViewById(id);
            if (chapter == null) {
                break missingId;
            }

            id = R.id.cl_progress_pop;
            ConstraintLayout clProgressPop = rootView.findViewById(id);
            if (clProgressPop == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.download_all_book;
            AppCompatTextView downloadAllBook = rootView.findViewById(id);
            if (downloadAllBook == null) {
                break missingId;
            }

            id = R.id.iv_widget_exc_vip;
            ImageView ivWidgetExcVip = rootView.findViewById(id);
            if (ivWidgetExcVip == null) {
                break missingId;
            }

            id = R.id.listen_book_iv;
            AppCompatImageView listenBookIv = rootView.findViewById(id);
            if (listenBookIv == null) {
                break missingId;
            }

            id = R.id.listener_book_cl;
            ConstraintLayout listenerBookCl = rootView.findViewById(id);
            if (listenerBookCl == null) {
                break missingId;
            }

            id = R.id.listener_book_line;
            View listenerBookLine = rootView.findViewById(id);
            if (listenerBookLine == null) {
                break missingId;
            }

            id = R.id.listener_book_vip_root;
            LinearLayout listenerBookVipRoot = rootView.findViewById(id);
            if (listenerBookVipRoot == null) {
                break missingId;
            }

            id = R.id.ll_menu_bottom;
            ConstraintLayout llMenuBottom = rootView.findViewById(id);
            if (llMenuBottom == null) {
                break missingId;
            }

            id = R.id.main_menu;
            ConstraintLayout mainMenu = rootView.findViewById(id);
            if (mainMenu == null) {
                break missingId;
            }

            id = R.id.menu_top_bg;
            ConstraintLayout menuTopBg = rootView.findViewById(id);
            if (menuTopBg == null) {
                break missingId;
            }

            id = R.id.more_option_menu;
            // This is the same pattern as brightness_menu: presence is checked here before
            // ReadMenuMoreOptionBinding wraps the view.
            View moreOptionMenu = rootView.findViewById(id);
            if (moreOptionMenu == null) {
                break missingId;
            }
            ReadMenuMoreOptionBinding binding_moreOptionMenu = ReadMenuMoreOptionBinding.bind(moreOptionMenu);

            id = R.id.navigation_bar_height;
            FrameLayout navigationBarHeight = rootView.findViewById(id);
            if (navigationBarHeight == null) {
                break missingId;
            }

            id = R.id.next_chapter;
            AppCompatTextView nextChapter = rootView.findViewById(id);
            if (nextChapter == null) {
                break missingId;
            }

            id = R.id.night;
            ToolBar night = rootView.findViewById(id);
            if (night == null) {
                break missingId;
            }

            id = R.id.open_vip_container;
            FrameLayout openVipContainer = rootView.findViewById(id);
            if (openVipContainer == null) {
                break missingId;
            }

            id = R.id.open_vip_cover;
            ImageFilterView openVipCover = rootView.findViewById(id);
            if (openVipCover == null) {
                break missingId;
            }

            id = R.id.open_vip_iv;
            ImageFilterView openVipIv = rootView.findViewById(id);
            if (openVipIv == null) {
                break missingId;
            }

            id = R.id.option;
            ToolBar option = rootView.findViewById(id);
            if (option == null) {
                break missingId;
            }

            id = R.id.option_menu;
            // This is the same pattern again: option_menu must exist before
            // ReadMenuOptionBinding.bind is called on it.
            View optionMenu = rootView.findViewById(id);
            if (optionMenu == null) {
                break missingId;
            }
            ReadMenuOptionBinding binding_optionMenu = ReadMenuOptionBinding.bind(optionMenu);

            id = R.id.play_iv;
            AppCompatImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.pre_chapter;
            AppCompatTextView preChapter = rootView.findViewById(id);
            if (preChapter == null) {
                break missingId;
            }

            // There is no lookup here and id is not changed, because this entry is the root
            // itself. The cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout readMenuCl = (ConstraintLayout) rootView;

            id = R.id.read_progress;
            SeekBar readProgress = rootView.findViewById(id);
            if (readProgress == null) {
                break missingId;
            }

            id = R.id.rl_status_bar;
            View rlStatusBar = rootView.findViewById(id);
            if (rlStatusBar == null) {
                break missingId;
            }

            id = R.id.tv_bookshelf;
            AppCompatTextView tvBookshelf = rootView.findViewById(id);
            if (tvBookshelf == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter;
            AppCompatTextView tvProgressChapter = rootView.findViewById(id);
            if (tvProgressChapter == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter_name;
            AppCompatTextView tvProgressChapterName = rootView.findViewById(id);
            if (tvProgressChapterName == null) {
                break missingId;
            }

            // This line is reached only when all lookups succeeded. The root is passed twice, once
            // as rootView and once as readMenuCl.
            return new ReadMenuBinding((ConstraintLayout) rootView, back, bookCoverIv,
                    bookCoverNightMode, bookMark, bookOption, binding_brightnessMenu, chapter,
                    clProgressPop, closeIv, downloadAllBook, ivWidgetExcVip, listenBookIv,
                    listenerBookCl, listenerBookLine, listenerBookVipRoot, llMenuBottom, mainMenu,
                    menuTopBg, binding_moreOptionMenu, navigationBarHeight, nextChapter, night,
                    openVipContainer, openVipCover, openVipIv, option, binding_optionMenu, playIv,
                    preChapter, readMenuCl, readProgress, rlStatusBar, tvBookshelf,
                    tvProgressChapter, tvProgressChapterName);
        }
        // The local missingId does not clash with the label of the same name, because Java keeps
        // labels in a separate namespace. getResourceName turns the integer id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException even though nothing was dereferenced.
        // A layout that lacks an id fails here and not later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root gets no layout params from a container and is returned detached.
     */
    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params
        // during inflation, so inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.read_menu, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then checks the new tree, so inflate fails in the same way as bind if the layout
        // lacks any expected id.
        return bind(root);
    }

    /**
     * This narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
