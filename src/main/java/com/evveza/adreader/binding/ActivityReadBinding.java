/*
 * Holds typed references to the views of the activity_read layout, so callers can reach each child
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated tree to bind directly. bind
 * looks up every required child by id in a fixed order and only then calls the private
 * constructor, so an instance is never built with a missing view. The first absent id stops it
 * with a NullPointerException naming that id. The root must be a ContainerView, and the
 * readDlSlide field refers to that same root object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ViewPager.YYViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityReadBinding implements ViewBinding {
    /**
     * The root of the inflated tree, typed as its concrete ContainerView class; getRoot returns
     * it, and it is the same object that is stored in readDlSlide.
     */
    @NonNull
    private final ContainerView rootView;
    /**
     * Every public view field except readDlSlide is final, non-null once construction ends, and
     * found by bind under the id that is its name in snake case, for example adContainer under
     * R.id.ad_container.
     */
    @NonNull
    public final ScreenAdView adContainer;
    @NonNull
    public final AdFloatCoinView adFloatCoinView;
    @NonNull
    public final AppCompatImageView addedMarkIv;
    @NonNull
    public final CoverView bookCover;
    @NonNull
    public final BookDetailView bookDetail;
    @NonNull
    public final LinearLayout catalogLayout;
    @NonNull
    public final CatalogGestureLayout catalogRoot;
    @NonNull
    public final RecomView chapterEndRecommend;
    @NonNull
    public final PayingView chapterPaying;
    @NonNull
    public final AppCompatTextView chapterTab;
    @NonNull
    public final YYViewPager chapterViewPager;
    @NonNull
    public final AppCompatTextView coinsPrompt;
    @NonNull
    public final FloatCoinView coinsView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FrameLayout flLoadErrorContainer;
    @NonNull
    public final LinearLayout footerBgV;
    @NonNull
    public final ImageView headerBg;
    @NonNull
    public final View ignoreAdWidgetBg;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageSign;
    @NonNull
    public final ImageView ivIgnoreAdClose;
    @NonNull
    public final ImageView ivLoadErrorBack;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final ImageView loadingImg;
    @NonNull
    public final AppCompatTextView markTab;
    @NonNull
    public final FrameLayout readContainer;
    /**
     * Not looked up by id: bind stores the root view itself here, so readDlSlide == getRoot() for
     * every instance, and a root that is not a ContainerView fails the cast in bind before any
     * instance exists.
     */
    @NonNull
    public final ContainerView readDlSlide;
    @NonNull
    public final GuideView readGuide;
    @NonNull
    public final ReadMenu readMenu;
    @NonNull
    public final PageView readView;
    @NonNull
    public final View screenMask;
    @NonNull
    public final ImageView tailBg;
    @NonNull
    public final ConstraintLayout tipsLayout;
    @NonNull
    public final AppCompatTextView tvIgnoreAdWidgetContent;
    @NonNull
    public final AppCompatTextView tvIgnoreAdWidgetTitle;
    @NonNull
    public final AppCompatTextView tvLoadError;
    @NonNull
    public final AppCompatTextView tvMenuIcon;
    @NonNull
    public final AutoPageView viewAutoPage;
    @NonNull
    public final FrameLayout viewBanner;
    @NonNull
    public final View viewChapterHolder;
    @NonNull
    public final ReadCopySelectView viewReadCopySelect;

    /**
     * Private so that instances come only from bind, which has already checked every argument; the
     * constructor only copies references and does no validation of its own.
     */
    private ActivityReadBinding(@NonNull ContainerView rootView, @NonNull ScreenAdView adContainer,
            @NonNull AdFloatCoinView adFloatCoinView, @NonNull AppCompatImageView addedMarkIv,
            @NonNull CoverView bookCover, @NonNull BookDetailView bookDetail,
            @NonNull LinearLayout catalogLayout, @NonNull CatalogGestureLayout catalogRoot,
            @NonNull RecomView chapterEndRecommend, @NonNull PayingView chapterPaying,
            @NonNull AppCompatTextView chapterTab, @NonNull YYViewPager chapterViewPager,
            @NonNull AppCompatTextView coinsPrompt, @NonNull FloatCoinView coinsView,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout flLoadErrorContainer,
            @NonNull LinearLayout footerBgV, @NonNull ImageView headerBg, @NonNull View ignoreAdWidgetBg,
            @NonNull ImageView imageBack, @NonNull ImageView imageSign, @NonNull ImageView ivIgnoreAdClose,
            @NonNull ImageView ivLoadErrorBack, @NonNull LinearLayout llMenu, @NonNull ImageView loadingImg,
            @NonNull AppCompatTextView markTab, @NonNull FrameLayout readContainer,
            @NonNull ContainerView readDlSlide, @NonNull GuideView readGuide, @NonNull ReadMenu readMenu,
            @NonNull PageView readView, @NonNull View screenMask, @NonNull ImageView tailBg,
            @NonNull ConstraintLayout tipsLayout, @NonNull AppCompatTextView tvIgnoreAdWidgetContent,
            @NonNull AppCompatTextView tvIgnoreAdWidgetTitle, @NonNull AppCompatTextView tvLoadError,
            @NonNull AppCompatTextView tvMenuIcon, @NonNull AutoPageView viewAutoPage,
            @NonNull FrameLayout viewBanner, @NonNull View viewChapterHolder,
            @NonNull ReadCopySelectView viewReadCopySelect) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adFloatCoinView = adFloatCoinView;
        this.addedMarkIv = addedMarkIv;
        this.bookCover = bookCover;
        this.bookDetail = bookDetail;
        this.catalogLayout = catalogLayout;
        this.catalogRoot = catalogRoot;
        this.chapterEndRecommend = chapterEndRecommend;
        this.chapterPaying = chapterPaying;
        this.chapterTab = chapterTab;
        this.chapterViewPager = chapterViewPager;
        this.coinsPrompt = coinsPrompt;
        this.coinsView = coinsView;
        this.contentLayout = contentLayout;
        this.flLoadErrorContainer = flLoadErrorContainer;
        this.footerBgV = footerBgV;
        this.headerBg = headerBg;
        this.ignoreAdWidgetBg = ignoreAdWidgetBg;
        this.imageBack = imageBack;
        this.imageSign = imageSign;
        this.ivIgnoreAdClose = ivIgnoreAdClose;
        this.ivLoadErrorBack = ivLoadErrorBack;
        this.llMenu = llMenu;
        this.loadingImg = loadingImg;
        this.markTab = markTab;
        this.readContainer = readContainer;
        this.readDlSlide = readDlSlide;
        this.readGuide = readGuide;
        this.readMenu = readMenu;
        this.readView = readView;
        this.screenMask = screenMask;
        this.tailBg = tailBg;
        this.tipsLayout = tipsLayout;
        this.tvIgnoreAdWidgetContent = tvIgnoreAdWidgetContent;
        this.tvIgnoreAdWidgetTitle = tvIgnoreAdWidgetTitle;
        this.tvLoadError = tvLoadError;
        this.tvMenuIcon = tvMenuIcon;
        this.viewAutoPage = viewAutoPage;
        this.viewBanner = viewBanner;
        this.viewChapterHolder = viewChapterHolder;
        this.viewReadCopySelect = viewReadCopySelect;
    }

    /**
     * Returns the stored root narrowed from the View type of the ViewBinding interface to
     * ContainerView, so callers can use ContainerView methods without a cast.
     */
    @NonNull
    @Override
    public ContainerView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes
     * produce no layout parameters and the root is not attached anywhere, so the caller must add
     * getRoot() to a hierarchy or set it as content.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.activity_read and binds it. When attachToParent is true, parent must be
     * non-null, because the new root is added with parent.addView and a null parent fails there
     * with a NullPointerException.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout parameters
        // suited to parent from the root's layout_ attributes without attaching it. Attaching by
        // hand below keeps the returned View as the layout root rather than the parent, and the
        // layout root is what bind needs.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        // Attaching happens before bind, so if a required child is missing, the root is already
        // inside parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks that rootView contains every required child, then builds the binding. It works on
     * views inflated elsewhere as long as the tree has the same ids and view types. findViewById
     * also matches rootView itself and returns the first match in the tree, so with duplicate ids
     * the first one found is bound.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // Holds the id that was looked up most recently; after a failed lookup leaves the block,
        // it still names that id, which is how the error message knows which view was absent.
        int id;
        // A labeled block used as the single failure exit: each failed lookup breaks out, skipping
        // the return, and control falls through to the throw below. When every lookup succeeds,
        // the method returns from inside the block and never reaches the throw.
        missingId: {
            // Lookups run in the order of the field list and stop at the first null, so when
            // several views are missing only the first in this order is reported. For example, if
            // ad_container is found but ad_float_coin_view and book_cover are both absent, the
            // message names ad_float_coin_view.
            id = R.id.ad_container;
            // The generic result of findViewById is cast to the declared local type. A view found
            // under a matching id but of another class causes a ClassCastException here, not the
            // missing-view error.
            ScreenAdView adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_float_coin_view;
            AdFloatCoinView adFloatCoinView = rootView.findViewById(id);
            if (adFloatCoinView == null) {
                break missingId;
            }

            id = R.id.added_mark_iv;
            AppCompatImageView addedMarkIv = rootView.findViewById(id);
            if (addedMarkIv == null) {
                break missingId;
            }

            id = R.id.book_cover;
            CoverView bookCover = rootView.findViewById(id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_detail;
            BookDetailView bookDetail = rootView.findViewById(id);
            if (bookDetail == null) {
                break missingId;
            }

            id = R.id.catalog_layout;
            LinearLayout catalogLayout = rootView.findViewById(id);
            if (catalogLayout == null) {
                break missingId;
            }

            id = R.id.catalog_root;
            CatalogGestureLayout catalogRoot = rootView.findViewById(id);
            if (catalogRoot == null) {
                break missingId;
            }

            id = R.id.chapter_end_recommend;
            RecomView chapterEndRecommend = rootView.findViewById(id);
            if (chapterEndRecommend == null) {
                break missingId;
            }

            id = R.id.chapter_paying;
            PayingView chapterPaying = rootView.findViewById(id);
            if (chapterPaying == null) {
                break missingId;
            }

            id = R.id.chapter_tab;
            AppCompatTextView chapterTab = rootView.findViewById(id);
            if (chapterTab == null) {
                break missingId;
            }

            id = R.id.chapter_view_pager;
            YYViewPager chapterViewPager = rootView.findViewById(id);
            if (chapterViewPager == null) {
                break missingId;
            }

            id = R.id.coins_prompt;
            AppCompatTextView coinsPrompt = rootView.findViewById(id);
            if (coinsPrompt == null) {
                break missingId;
            }

            id = R.id.coins_view;
            FloatCoinView coinsView = rootView.findViewById(id);
            if (coinsView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_load_error_container;
            FrameLayout flLoadErrorContainer = rootView.findViewById(id);
            if (flLoadErrorContainer == null) {
                break missingId;
            }

            id = R.id.footer_bg_v;
            LinearLayout footerBgV = rootView.findViewById(id);
            if (footerBgV == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = rootView.findViewById(id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.ignore_ad_widget_bg;
            View ignoreAdWidgetBg = rootView.findViewById(id);
            if (ignoreAdWidgetBg == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_sign;
            ImageView imageSign = rootView.findViewById(id);
            if (imageSign == null) {
                break missingId;
            }

            id = R.id.iv_ignore_ad_close;
            ImageView ivIgnoreAdClose = rootView.findViewById(id);
            if (ivIgnoreAdClose == null) {
                break missingId;
            }

            id = R.id.iv_load_error_back;
            ImageView ivLoadErrorBack = rootView.findViewById(id);
            if (ivLoadErrorBack == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.mark_tab;
            AppCompatTextView markTab = rootView.findViewById(id);
            if (markTab == null) {
                break missingId;
            }

            id = R.id.read_container;
            FrameLayout readContainer = rootView.findViewById(id);
            if (readContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so no id check guards it; a root that is not
            // a ContainerView fails here with a ClassCastException, after the lookups above have
            // succeeded.
            ContainerView readDlSlide = (ContainerView) rootView;

            id = R.id.read_guide;
            GuideView readGuide = rootView.findViewById(id);
            if (readGuide == null) {
                break missingId;
            }

            id = R.id.read_menu;
            ReadMenu readMenu = rootView.findViewById(id);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.read_view;
            PageView readView = rootView.findViewById(id);
            if (readView == null) {
                break missingId;
            }

            id = R.id.screen_mask;
            View screenMask = rootView.findViewById(id);
            if (screenMask == null) {
                break missingId;
            }

            id = R.id.tail_bg;
            ImageView tailBg = rootView.findViewById(id);
            if (tailBg == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = rootView.findViewById(id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_content;
            AppCompatTextView tvIgnoreAdWidgetContent = rootView.findViewById(id);
            if (tvIgnoreAdWidgetContent == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_title;
            AppCompatTextView tvIgnoreAdWidgetTitle = rootView.findViewById(id);
            if (tvIgnoreAdWidgetTitle == null) {
                break missingId;
            }

            id = R.id.tv_load_error;
            AppCompatTextView tvLoadError = rootView.findViewById(id);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.tv_menu_icon;
            AppCompatTextView tvMenuIcon = rootView.findViewById(id);
            if (tvMenuIcon == null) {
                break missingId;
            }

            id = R.id.view_auto_page;
            AutoPageView viewAutoPage = rootView.findViewById(id);
            if (viewAutoPage == null) {
                break missingId;
            }

            id = R.id.view_banner;
            FrameLayout viewBanner = rootView.findViewById(id);
            if (viewBanner == null) {
                break missingId;
            }

            id = R.id.view_chapter_holder;
            View viewChapterHolder = rootView.findViewById(id);
            if (viewChapterHolder == null) {
                break missingId;
            }

            id = R.id.view_read_copy_select;
            ReadCopySelectView viewReadCopySelect = rootView.findViewById(id);
            if (viewReadCopySelect == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast to ContainerView
            // again for the rootView field, so rootView and readDlSlide end up as the same object.
            return new ActivityReadBinding((ContainerView) rootView, adContainer, adFloatCoinView,
                    addedMarkIv, bookCover, bookDetail, catalogLayout, catalogRoot,
                    chapterEndRecommend, chapterPaying, chapterTab, chapterViewPager, coinsPrompt,
                    coinsView, contentLayout, flLoadErrorContainer, footerBgV, headerBg,
                    ignoreAdWidgetBg, imageBack, imageSign, ivIgnoreAdClose, ivLoadErrorBack,
                    llMenu, loadingImg, markTab, readContainer, readDlSlide, readGuide, readMenu,
                    readView, screenMask, tailBg, tipsLayout, tvIgnoreAdWidgetContent,
                    tvIgnoreAdWidgetTitle, tvLoadError, tvMenuIcon, viewAutoPage, viewBanner,
                    viewChapterHolder, viewReadCopySelect);
        }
        // getResourceName gives the full package:type/entry name for id, so the message names the
        // missing view by its layout id rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception leaves callers of inflate or bind with no result and no partial
        // binding; they see the failure only at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
