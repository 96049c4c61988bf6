/*
 * Implements the reader's overlay menu. It has a top bar, a bottom toolbar with a chapter seek
 * bar, a settings panel (brightness, font, line spacing, skin, flip mode, auto page, eye shield),
 * a more-options panel (full screen, auto buy, screen-off time) and a floating listen-book widget.
 * Every click goes through onMenuClick, and both seek bars go through the SeekBar listener
 * methods; they change a ReadSettingInfo that is saved, then report to the hosting activity, which
 * must implement ReadMenuCallback. setupReadMenu has to run before anything reads readSetting: it
 * loads and migrates the settings, and then updateSkinState repaints every panel from the current
 * skin and night flag. Listening state is shared through the application-wide playState string and
 * SettingsStore, and analytics events are logged along most paths.
 */
package com.evveza.adreader.ui.read.readPage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baidu.tts.client.SpeechSynthesizer;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bi.FlipModeStore;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.LogoutEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.main.VipShowIndexStore;
import com.evveza.adreader.ui.read.CoinExchanger;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.font.FontDialog;
import com.evveza.adreader.ui.read.font.FontFactory;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ToolBar;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.ReadSettingConf;
import com.evveza.sea.ad.event.tts.BookDeleteEvent;
import com.evveza.sea.ad.reader.bean.ReadShowVip;

import org.greenrobot.eventbus.EventBus;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the change listener for both seek bars, telling them apart by view id. It is also the
 * purchase listener handed to the recharge web view, so buySucceed can record a pending auto-page
 * request.
 */
public class ReadMenu extends LinearLayout implements SeekBar.OnSeekBarChangeListener, PayManager.BuySucceedListener {
    private static final String TAG = "ReadMenu";
    /**
     * The only message code delayHideHandler handles; it is sent delayed and cleared before each
     * resend, so at most one hide of the progress pop is queued.
     */
    private static final int HIDE_PROGRESS_MSG = 11;

    /**
     * The constructor casts the hosting Context to this interface, so any activity that inflates
     * this view with attributes must implement it or construction fails with a ClassCastException.
     */
    public interface ReadMenuCallback {
        void onClickGoto(float position);

        /**
         * 获取阅读的书籍
         * @return  阅读的书籍
         */
        BookShelfItem getReadBook();

        /**
         * 获取阅读书籍的总章节数
         * @return  阅读书籍的总章节数
         */
        int getReadBookChapterCount();

        /**
         * 获取阅读书籍的进度
         * @return  阅读书籍的进度，当前章节的索引
         */
        int getReadProgress();

        /**
         * 是否已添加书签
         */
        boolean isMark();

        /**
         * 是否在书架
         */
        boolean isInBookShelf();

        /**
         * 获取章节基本信息（信息中包含了章节ID）
         * @param chapterIndex 章节索引值
         * @return 章节基本信息
         */
        ChapterInfo getChapterProgress(int chapterIndex);

        /**
         * 打开章节
         * @param chapterId 章节ID
         */
        void onOpenChapter(int chapterId);

        /**
         * 章节前进
         */
        void onClickNextChapter();

        /**
         * 章节后退
         */
        void onClickPreChapter();

        /**
         * 打开章节列表
         */
        void onClickChapter();

        /**
         * 设置翻页方式
         * @param mode 模式
         * @param skin 当前皮肤id
         */
        void onFlipPageMode(int mode, int skin);

        /**
         * 设置字体大小
         * @param fontSize 字体大小
         */
        void onClickFont(int fontSize);

        /**
         * 设置行间距
         * @param lineSpace 行间距
         */
        void onClickLine(int lineSpace);

        /**
         * 护眼模式，开启/关闭
         * @param isOpen 要改好后的状态
         */
        void onClickEyeshield(boolean isOpen);

        /**
         * 设置皮肤
         */
        void onClickSkin(int bgColor, int color, int barBgColor, boolean isParchment, int skin);

        void onClickBookDetail();

        /**
         * 打开听书页面
         */
        void onClickListenBook();

        /**
         * 分享
         */
        void share();

        /**
         * 下载书籍
         */
        void onClickDownloadBook(boolean isVip);

        /**
         * 书签
         */
        void onClickMark();

        /**
         * 返回键
         */
        void onClickBack();

        /**
         * 设置熄屏时间
         * @param closeScreenTime 熄屏时间
         */
        void onCloseScreenTime(int closeScreenTime);

        /**
         * 打开VIP充值页
         * @param vipProductId  VIP产品ID
         * @param vipIndex  VIP Index
         */
        void launchOpenVip(int vipProductId, int vipIndex);

        /**
         * 关闭阅读菜单
         */
        void closeReadMenu();

        /**
         * 展示阅读菜单
         */
        void showReadMenu();

        /**
         * 回调变更屏幕全屏方式
         * @param isFullScreen  是否全屏
         */
        void changeFullScreenReadState(boolean isFullScreen);

        /**
         * 获取下载任务的状态
         * @return  任务状态码
         */
        int getDownloadTaskStatus();

        void isVoiceButtonEffect(boolean isTrue);

        /**
         * showMenu offers the add-to-bookshelf button only while this returns fewer than 5 and the
         * book is not already on the shelf.
         */
        int getValidChapterNum();

        /**
         * 显示更多选项
         */
        void showMoreOption();

        /**
         * 关闭更多选项
         */
        void closeMoreOption();

        /**
         * 显示选项菜单
         */
        void onShowOptionMenu();

        boolean isDLBookMenuCanShow();

        /**
         * 点击兑换VIP入口
         */
        void onClickExcVip();

        /**
         * 是否显示兑换VIP入口
         * @return 是否显示
         */
        boolean canShowMenuExcVip();

        /**
         * 用户点击了登录按钮
         * @param trace trace
         */
        void onLogin(String trace);

        /**
         * 检查是否为基础模式，并弹窗提示关闭基础模式后继续相应操作
         * @return true为基础模式，不予执行相应操作
         */
        boolean checkAndShowBaseModeDilog();

        /**
         * 获取txt封面页类型
         * @return txt封面页类型
         */
        int txtPageType();

        /**
         * 判断是否是第一页封面
         * @return true 是封面页
         */
        boolean isFistCoverPage();

        /**
         * 菜单栏高度变化的回调
         * @param show 是否显示
         * @param isOption 是否是设置菜单
         * @param isMoreOption 是否是更多菜单
         */
        void onMenuHeightChange(boolean show, boolean isOption, boolean isMoreOption);

        /**
         * 购买VIP成功回调
         */
        void onBuyVipSucceed();

        /**
         * 加入书架
         */
        void onClickAddBookShelf();

        /**
         * 自动翻页开关
         */
        void onAutoPageOn();
        /**
         * Called from onClickAutoPageOn when the auto-page text's tag says auto paging is running,
         * so the same button toggles it off.
         */
        void onAutoPageOff();
    }

    /**
     * Set only in the attribute constructor; the one-argument constructor leaves it null, and most
     * methods here call it without a null check.
     */
    private ReadMenuCallback callback;
    /**
     * Null when the context is not a FragmentActivity; dialogs, services and the navigation-bar
     * check all use this reference.
     */
    private FragmentActivity activity;

    private ConstraintLayout menuLayout;

    private ImageView backIcon;
    private TextView downloadText;
    private TextView bookOptionText;
    private TextView bookMarkText;

    private ToolBar chapterToolBar;
    private ToolBar nightToolBar;
    private ToolBar optionToolBar;

    private View statusBarView;
    private View topBgView;

    private View bottomMenuView;

    private LinearLayout optionMenuLayout;
    private FrameLayout moreMenuLayout;
    private View navigationBarView;
    private LinearLayout brightMenuLayout;

    private TextView preChapterText;
    private TextView nextChapterText;
    private SeekBar progressSeekBar;

    private SeekBar brightnessSeekBar;

    private BookShelfItem bookShelfItem;
    private AppCompatImageView listenBookIcon;
    private ConstraintLayout listenBookLayout;
    private View listenBookLine;

    /**
     * Index of the VIP banner item currently shown; refreshOpenVipBanner sets it and the click and
     * report methods read it.
     */
    private int vipIndex = 0;
    private FrameLayout openVipContainer;
    private ImageFilterView openVipCover;
    private ImageFilterView openVipIcon;

    private TextView addBookShelfText;

    private ImageView excVipIcon;

    //自动翻页
    private TextView autoPageText;
    /**
     * Cleared by hideAutoPage; while false, showMenu hides the auto-page controls and widens the
     * eye-shield and more-option margins instead.
     */
    private boolean autoPageEnabled = true;
    private TextView eyeshieldText;
    private TextView moreOptionText;
    private ImageView autoVipTipIcon;

    //字体
    private LinearLayout fontTypefaceLayout;
    private TextView fontTypefaceText;

    private CircularImageView bookCoverImage;
    private AppCompatImageView playIcon;
    private View nightCoverView;
    private AppCompatImageView closeIcon;

    private View progressPopView;
    private TextView progressChapterNameText;
    private TextView progressChapterText;

    private ReadSettingInfo readSetting;
    private ColorStateList textColorList;
    /**
     * Read once in the constructor; adjustNavigationHeight uses it to choose the padding height
     * for full-screen mode.
     */
    boolean hasNavigationBar;

    /**
     * Bound to the main looper, so the delayed hide of the progress pop always runs on the UI
     * thread whichever thread posts it.
     */
    private Handler delayHideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_PROGRESS_MSG:
                    hideProgressPop();
                    break;
            }
        }
    };

    /**
     * One shared listener routes every menu button into onMenuClick, which switches on the view
     * id.
     */
    private final View.OnClickListener clickListener = view -> onMenuClick(view);

    private void hideProgressPop() {
        if (progressPopView != null) {
            progressPopView.setVisibility(View.GONE);
        }
    }

    /**
     * Set by buySucceed when a purchase of biz type 4 succeeds, and consumed by onVipStateChanged,
     * which turns auto paging on once VIP or the unlock is active.
     */
    private boolean pendingAutoPage = false;
    /**
     * Held only while the font dialog is open; its dismiss listener clears it back to null.
     */
    private FontDialog fontDialog;

    public ReadMenu(final Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this LinearLayout, looks up every view it later styles, wires all
     * click, skin and seek bar listeners, and applies channel-based visibility. readSetting is not
     * loaded here, so no styling happens until setupReadMenu.
     */
    public ReadMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.read_menu, this);
        // The host context doubles as the callback; see the interface note above.
        callback = (ReadMenuCallback) context;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }

        menuLayout = findViewById(R.id.read_menu_cl);

        backIcon = findViewById(R.id.back);
        downloadText = findViewById(R.id.download_all_book);
        bookOptionText = findViewById(R.id.book_option);
        bookMarkText = findViewById(R.id.book_mark);

        chapterToolBar = findViewById(R.id.chapter);
        nightToolBar = findViewById(R.id.night);
        optionToolBar = findViewById(R.id.option);

        closeTimeSystemText = findViewById(R.id.tv_close_time_system);
        closeTime5Text = findViewById(R.id.tv_close_time_5);
        closeTime15Text = findViewById(R.id.tv_close_time_15);
        closeTime30Text = findViewById(R.id.tv_close_time_30);
        closeTimeAlwaysText = findViewById(R.id.tv_close_time_always);
        fullScreenIcon = findViewById(R.id.iv_fullscreen_control);
        subscribeIcon = findViewById(R.id.iv_subscribe_control);

        statusBarView = findViewById(R.id.rl_status_bar);
        topBgView = findViewById(R.id.menu_top_bg);

        bottomMenuView = findViewById(R.id.ll_menu_bottom);

        optionMenuLayout = findViewById(R.id.ll_menu_option);
        moreMenuLayout = findViewById(R.id.fl_more_menu);
        navigationBarView = findViewById(R.id.navigation_bar_height);

        brightMenuLayout = findViewById(R.id.ll_menu_bright);

        preChapterText = findViewById(R.id.pre_chapter);
        nextChapterText = findViewById(R.id.next_chapter);
        progressSeekBar = findViewById(R.id.read_progress);
        // Stays disabled until updateProgressMax sets a real maximum from the chapter count.
        progressSeekBar.setEnabled(false);

        brightnessSeekBar = findViewById(R.id.brightness_progress);

        listenBookIcon = findViewById(R.id.listen_book_iv);
        listenBookLayout = findViewById(R.id.listener_book_cl);
        listenBookLine = findViewById(R.id.listener_book_line);

        openVipIcon = findViewById(R.id.open_vip_iv);
        openVipContainer = findViewById(R.id.open_vip_container);
        openVipCover = findViewById(R.id.open_vip_cover);

        addBookShelfText = findViewById(R.id.tv_bookshelf);
        // Hidden at start; showMenu decides per opening whether this or the exchange-VIP icon
        // appears.
        addBookShelfText.setVisibility(GONE);

        excVipIcon = findViewById(R.id.iv_widget_exc_vip);
        excVipIcon.setVisibility(GONE);

        autoPageText = findViewById(R.id.tv_auto_page);
        eyeshieldText = findViewById(R.id.tv_eyeshield);
        moreOptionText = findViewById(R.id.tv_more_option);
        autoVipTipIcon = findViewById(R.id.iv_auto_vip_tip);

        fontTypefaceLayout = findViewById(R.id.font_size_typeface);
        fontTypefaceText = fontTypefaceLayout.findViewById(R.id.font_size_typeface_tv);

        fontTypefaceLayout.setOnClickListener(clickListener);
        addBookShelfText.setOnClickListener(clickListener);
        excVipIcon.setOnClickListener(clickListener);
        listenBookIcon.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        downloadText.setOnClickListener(clickListener);
        bookMarkText.setOnClickListener(clickListener);
        bookOptionText.setOnClickListener(clickListener);

        chapterToolBar.setOnClickListener(clickListener);
        nightToolBar.setOnClickListener(clickListener);
        optionToolBar.setOnClickListener(clickListener);

        preChapterText.setOnClickListener(clickListener);
        nextChapterText.setOnClickListener(clickListener);
        findViewById(R.id.flip_cover).setOnClickListener(clickListener);
        findViewById(R.id.flip_simulation).setOnClickListener(clickListener);
        findViewById(R.id.flip_slide).setOnClickListener(clickListener);
        findViewById(R.id.flip_scroll).setOnClickListener(clickListener);

        findViewById(R.id.font_size_dec).setOnClickListener(clickListener);
        findViewById(R.id.font_size_add).setOnClickListener(clickListener);
        findViewById(R.id.line_space_small).setOnClickListener(clickListener);
        findViewById(R.id.line_space_normal).setOnClickListener(clickListener);
        findViewById(R.id.line_space_large).setOnClickListener(clickListener);

        findViewById(R.id.iv_menu_back).setOnClickListener(clickListener);
        findViewById(R.id.more_option_menu).setOnClickListener(clickListener);
        eyeshieldText.setOnClickListener(clickListener);
        moreOptionText.setOnClickListener(clickListener);
        autoPageText.setOnClickListener(clickListener);
        closeTimeSystemText.setOnClickListener(clickListener);
        closeTime5Text.setOnClickListener(clickListener);
        closeTime15Text.setOnClickListener(clickListener);
        closeTime30Text.setOnClickListener(clickListener);
        closeTimeAlwaysText.setOnClickListener(clickListener);
        fullScreenIcon.setOnClickListener(clickListener);
        subscribeIcon.setOnClickListener(clickListener);

        // Every skin swatch shares one listener, which saves the chosen colors and repaints the
        // whole menu through applyReadSkin.
        Skin.SkinListener skinListener = (skin, bgColor, textColor, barBgColor) -> applyReadSkin(skin, bgColor, textColor, barBgColor);
        ((Skin)findViewById(R.id.skin_green)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_parchment)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_gray)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_pink)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_brown)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_angle)).setSkinListener(skinListener);
        ((Skin)findViewById(R.id.skin_plum_blossom)).setSkinListener(skinListener);

        // Both seek bars report to this object; onProgressChanged and the tracking methods branch
        // on the seek bar id.
        progressSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.system_brightness).setOnClickListener(clickListener);
        findViewById(R.id.cb_sys_brightness).setOnClickListener(clickListener);

        bookCoverImage = findViewById(R.id.book_cover_iv);
        playIcon = findViewById(R.id.play_iv);
        nightCoverView = findViewById(R.id.book_cover_night_mode);
        closeIcon = findViewById(R.id.close_iv);

        progressPopView = findViewById(R.id.cl_progress_pop);
        progressChapterNameText = progressPopView.findViewById(R.id.tv_progress_chapter_name);
        progressChapterText = progressPopView.findViewById(R.id.tv_progress_chapter);

        bookCoverImage.setOnClickListener(v -> onBookCoverClick(v));
        playIcon.setOnClickListener(v -> onPlayClick(v));
        closeIcon.setOnClickListener(v -> onStopListenClick(v));

        // Builds the cover-rotation animator now; startRotate and pauseRotate only drive it once
        // it exists.
        setupRotateAnimator(bookCoverImage);

        // Evaluated once, so a later change in the navigation bar is not picked up by
        // adjustNavigationHeight.
        hasNavigationBar = ImmersionBar.hasNavigationBar(activity);

        // Channel type 3 removes the listen-book VIP area entirely.
        findViewById(R.id.listener_book_vip_root).setVisibility(
                (AppState.AppChannel.getType() == 3) ? GONE : VISIBLE);

        // Channel type 2 removes download, share, listen, auto-page and scroll-flip entries; later
        // methods check the same type before showing any of these again.
        if (AppState.AppChannel.getType() == 2) {
            downloadText.setVisibility(View.GONE);
            bookOptionText.setVisibility(View.GONE);
            listenBookIcon.setVisibility(View.GONE);
            autoPageText.setVisibility(View.GONE);
            autoVipTipIcon.setVisibility(View.GONE);
            findViewById(R.id.flip_scroll_fl).setVisibility(View.GONE);
        }

        // Shows the stored font's display name at once; setFont keeps it in sync after the font
        // dialog changes it.
        int fontType = DataStore.INSTANCE.get(ReadSettingConf.class).getFontType();
        fontTypefaceLayout.setVisibility(View.VISIBLE);
        String fontName = FontFactory.getFontName(fontType);
        fontTypefaceText.setText(fontName);
    }

    /**
     * Skin-dependent icon and color values filled in by updateBarColors and updateToolbarStyle,
     * then read by updateBookmarkState and setBookStatus. They stay 0 until the first
     * updateSkinState.
     */
    int bookmarkAddIcon = 0;
    int bookmarkRemoveIcon = 0;
    int downloadIcon = 0;
    int downloadingIcon = 0;
    int downloadedIcon = 0;
    int primaryTextColor = 0;
    int secondaryTextColor = 0;
    int progressLeftColor = 0;
    int progressRightColor = 0;
    int thumbColor = 0;

    // 设置菜单相关背景
    int solidBgRes = 0;
    /**
     * Background drawables for the settings buttons, set per skin by updateMenuDrawables;
     * selectFlipMode, setCloseScreenTime and setLineSpaceViewSkin paint with them, so those calls
     * show no background while the values are still 0.
     */
    int strokeSolidBgRes = 0;
    int strokeBgRes = 0;
    int strokeSelectedBgRes = 0;


    int checkboxSelectorRes = 0;
    int vipTipIconRes = 0;

    /**
     * Switch images for the current skin, set by updateMoreOptionStyle and chosen between by
     * getSwitchIcon.
     */
    int switchOffRes = 0;
    int switchOnRes = 0;


    /**
     * Styles the top bar, status bar and navigation padding for the current skin, and stores the
     * bookmark and download icons plus text colors for later use. In night mode skin 6 is used
     * whatever skin is saved.
     */
    private void updateBarColors() {
        int skin = readSetting.getSkin();
        if (readSetting.isNight()) {
            // Night mode overrides any stored skin here, so the top bar always takes the dark
            // style at night.
            skin = 6;
        }

        // Skins 6 and unknown values keep this initial background; every other branch replaces it.
        int bg = -14540254;
        int backIconResId;
        int bookOptionIconResId;

        if (skin == 1) {        //绿色
            bg = -2036269;
            backIconResId = R.drawable.vector_back_green;
            bookmarkAddIcon = R.drawable.vector_bookmark_add_green;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_green;
            downloadIcon = R.drawable.vector_download_green;
            downloadingIcon = R.drawable.vector_downloading_green;
            downloadedIcon = R.drawable.vector_downloaded_green;
            bookOptionIconResId = R.drawable.vector_book_option_green;
            primaryTextColor = -14275553;
            secondaryTextColor = -8221575;
        } else if (skin == 2 || skin == 7) {  //羊皮纸
            bg = -200232;
            backIconResId = R.drawable.vector_back_parchment;
            bookmarkAddIcon = R.drawable.vector_bookmark_add_yellow;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_yellow;
            downloadIcon = R.drawable.vector_download_yellow;
            downloadingIcon = R.drawable.vector_downloading_yellow;
            downloadedIcon = R.drawable.vector_downloaded_yellow;
            bookOptionIconResId = R.drawable.vector_book_option_parchment;
            primaryTextColor = -12177908;
            secondaryTextColor = -4806773;
        } else if (skin == 3) { //灰色
            bookmarkAddIcon = R.drawable.vector_bookmark_add_gray;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_gray;
            downloadIcon = R.drawable.vector_download_gray;
            downloadingIcon = R.drawable.vector_downloading_gray;
            downloadedIcon = R.drawable.vector_downloaded_gray;
            primaryTextColor = -14540254;
            secondaryTextColor = -7303024;
            backIconResId = R.drawable.vector_back_gray;
            bookOptionIconResId = R.drawable.vector_book_option_gray;
            bg = -1;
        } else if (skin == 4 || skin == 8) { //粉色
            bg = -4115;
            backIconResId = R.drawable.vector_back_pink;
            bookmarkAddIcon = R.drawable.vector_bookmark_add_pink;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_pink;
            downloadIcon = R.drawable.vector_download_pink;
            downloadingIcon = R.drawable.vector_downloading_pink;
            downloadedIcon = R.drawable.vector_downloaded_pink;
            bookOptionIconResId = R.drawable.vector_book_option_pink;
            primaryTextColor = -11724253;
            secondaryTextColor = -5864312;
        } else if (skin == 5) {         //褐色
            bg = -13949405;
            backIconResId = R.drawable.vector_back_brown;
            bookmarkAddIcon = R.drawable.vector_bookmark_add_brown;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_brown;
            downloadIcon = R.drawable.vector_download_brown;
            downloadingIcon = R.drawable.vector_downloading_brown;
            downloadedIcon = R.drawable.vector_downloaded_brown;
            bookOptionIconResId = R.drawable.vector_book_option_brown;
            primaryTextColor = -5793134;
            secondaryTextColor = -9871526;
        } else {         //黑色
            backIconResId = R.drawable.vector_back_night;
            bookmarkAddIcon = R.drawable.vector_bookmark_add_night;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_night;
            downloadIcon = R.drawable.vector_download_night;
            downloadingIcon = R.drawable.vector_downloading_night;
            downloadedIcon = R.drawable.vector_downloaded_night;
            bookOptionIconResId = R.drawable.vector_book_option_night;
            primaryTextColor = -9408400;
            secondaryTextColor = -12040120;
        }

        // The same background is applied to the navigation padding, top bar and status bar so the
        // three read as one strip.
        navigationBarView.setBackgroundColor(bg);
        backIcon.setImageResource(backIconResId);
        bookOptionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookOptionIconResId, 0, 0);
        bookOptionText.setTextColor(primaryTextColor);
        bookMarkText.setTextColor(primaryTextColor);
        topBgView.setBackgroundColor(bg);
        statusBarView.setBackgroundColor(bg);
    }

    // 更新听书按钮
    private void updateTtsIcon() {
        // Picks the listen-book icon for the skin, with night forcing skin 6 as in
        // updateBarColors.
        int skin = readSetting.getSkin();
        if (readSetting.isNight()) {
            skin = 6;
        }
        // Stays 0 for an unknown skin, which clears the icon image.
        int playIconResId = 0;
        if (skin == 1) {        //绿色
            playIconResId = R.drawable.vector_tts_icon_green;
        } else if (skin == 2 || skin == 7) {        //羊皮纸
            playIconResId = R.drawable.vector_tts_icon_parchment;
        } else if (skin == 3) { //灰色
            playIconResId = R.drawable.vector_tts_icon_gray;
        } else if (skin == 4 || skin == 8) { //粉色
            playIconResId = R.drawable.vector_tts_icon_pink;
        } else if (skin == 5) {         //褐色
            playIconResId = R.drawable.vector_tts_icon_brown;
        } else if (skin == 6) {         //黑色
            playIconResId = R.drawable.vector_tts_icon_night;
        }

        listenBookIcon.setImageResource(playIconResId);
    }

    /**
     * Float-widget drawables, initialized to the default theme so the play and close icons are
     * valid before setFloatViewTheme first runs.
     */
    private int floatBgRes = R.drawable.bg_555555_22dp;
    private int floatPlayRes = R.drawable.vector_float_play_white;
    private int floatPauseRes= R.drawable.vector_float_pause_white;
    private int floatCloseRes = R.drawable.vector_float_close_white;

    /**
     * Only themes 5 and 6 have their own float-widget drawables; every other theme value,
     * including the parchment and pink ids, falls to the default set.
     */
    private void setFloatViewTheme(int theme) {
        switch (theme) {

            case 5:  //褐色皮肤
                floatBgRes = R.drawable.bg_a79a92_22dp;
                floatPlayRes = R.drawable.vector_float_play_brown;
                floatPauseRes = R.drawable.vector_float_pause_brown;
                floatCloseRes= R.drawable.vector_float_close_brown;

                break;
            case 6: //黑色皮肤

                floatBgRes = R.drawable.bg_484848_22dp;
                floatPlayRes = R.drawable.vector_float_play_night;
                floatPauseRes = R.drawable.vector_float_pause_night;
                floatCloseRes = R.drawable.vector_float_close_night;

                break;

            default:

                floatBgRes = R.drawable.bg_555555_22dp;
                floatPlayRes = R.drawable.vector_float_play_white;
                floatPauseRes = R.drawable.vector_float_pause_white;
                floatCloseRes = R.drawable.vector_float_close_white;

                break;
        }

        listenBookLayout.setBackground(ContextCompat.getDrawable(activity, floatBgRes));
        // The play and pause icons follow the shared playState: "iflyPlaying" shows the pause
        // image, any other state shows play.
        playIcon.setImageResource(EvveZaApplication.playState.equals("iflyPlaying") ? floatPauseRes : floatPlayRes);
        nightCoverView.setVisibility(theme == 6 ? VISIBLE:GONE); // 更新浮窗书图夜间皮肤

        closeIcon.setImageResource(floatCloseRes);
    }

    /**
     * Colors the chapter seek bar, the previous/next text and the bottom toolbar for the stored
     * skin. Unlike updateBarColors it does not substitute night mode, so skin 6 styling applies
     * here only when the saved skin is 6.
     */
    private void updateToolbarStyle() {
        // The stored skin is used as is; the night state changes only the night toolbar's icon and
        // label below.
        int skin = readSetting.getSkin();

        // 进度条左右文字颜色
        int progressLeftRightTextColor = -9408400;
        int progressLeftRightTextDisabledColor;

        // 工具栏图标和文字颜色
        int chapterResId;
        int optionResId;
        int normalTextColor;
        int brightSwitchIconResId;

        // 底部菜单背景颜色
        int lineColor;

        if (skin == 1) {        //绿色
            chapterResId = R.drawable.vector_toolbar_chapter_green;
            progressLeftColor = -3155005;
            progressRightColor = -9932449;
            normalTextColor = -14275553;
            progressLeftRightTextDisabledColor = -6905205;
            thumbColor = -11577273;
            progressLeftRightTextColor = -11643068;
            brightSwitchIconResId = R.drawable.vector_toolbar_night_green;
            optionResId = R.drawable.vector_toolbar_option_green;
            lineColor = -2036269;
        } else if (skin == 2 || skin == 7) {  //羊皮纸
            chapterResId = R.drawable.vector_toolbar_chapter_parchment;
            progressLeftColor = -1449782;
            progressRightColor = -9347520;
            normalTextColor = -12177908;
            thumbColor = -9347520;
            progressLeftRightTextColor = -9347520;
            brightSwitchIconResId = R.drawable.vector_toolbar_night_parchment;
            optionResId = R.drawable.vector_toolbar_option_parchment;
            lineColor = -200232;
            progressLeftRightTextDisabledColor = -4806773;
        } else if (skin == 3) { //灰色
            brightSwitchIconResId = R.drawable.vector_toolbar_night_gray;
            progressLeftColor = -2434342;
            progressRightColor = -11184811;
            progressLeftRightTextDisabledColor = -5592406;
            thumbColor = -11184811;
            chapterResId = R.drawable.vector_toolbar_chapter_gray;
            progressLeftRightTextColor = -11184811;
            optionResId = R.drawable.vector_toolbar_option_gray;
            normalTextColor = -14540254;
            lineColor = -1;
        } else if (skin == 4 || skin == 8) { //粉色
            chapterResId = R.drawable.vector_toolbar_chapter_pink;
            progressLeftColor = -992810;
            progressRightColor = -5085348;
            progressLeftRightTextDisabledColor = -3363414;
            thumbColor = -5085348;
            progressLeftRightTextColor = -11724253;
            brightSwitchIconResId = R.drawable.vector_toolbar_night_pink;
            optionResId = R.drawable.vector_toolbar_option_pink;
            normalTextColor = -11724253;
            lineColor = -4115;
        } else if (skin == 5) {         //褐色
            chapterResId = R.drawable.vector_toolbar_chapter_brown;
            progressLeftColor = -13028562;
            progressRightColor = -5793134;
            progressLeftRightTextDisabledColor = -9871526;
            thumbColor = -5793134;
            progressLeftRightTextColor = -5793134;
            brightSwitchIconResId = R.drawable.vector_toolbar_night_brown;
            optionResId = R.drawable.vector_toolbar_option_brown;
            normalTextColor = -4937825;
            lineColor = -13949405;
        } else if (skin == 6) {         //黑色
            chapterResId = R.drawable.vector_toolbar_chapter_night;
            brightSwitchIconResId = R.drawable.vector_toolbar_night_night;
            progressLeftColor = -14013910;
            progressRightColor = -12040120;
            progressLeftRightTextDisabledColor = -12895429;
            thumbColor = -12040120;
            optionResId = R.drawable.vector_toolbar_option_night;
            normalTextColor = -9408400;
            lineColor = -14540254;
        } else {
            // For an unknown skin, text and toolbar values go to 0, but progressLeftColor,
            // progressRightColor and thumbColor keep whatever the previous skin set.
            chapterResId = 0;
            progressLeftRightTextColor = 0;
            brightSwitchIconResId = 0;
            optionResId = 0;
            normalTextColor = 0;
            lineColor = 0;
            progressLeftRightTextDisabledColor = 0;
        }

        // The first entry matches views that are not enabled, and the empty array matches
        // everything else; so previous/next take the disabled color when onProgressChanged
        // disables them at either end.
        ColorStateList leftRightText = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                new int[]{progressLeftRightTextDisabledColor, progressLeftRightTextColor});

        preChapterText.setTextColor(leftRightText);
        nextChapterText.setTextColor(leftRightText);

        // 代码设置进度条颜色
        LayerDrawable layerDrawable = (LayerDrawable) progressSeekBar.getProgressDrawable();
        // Layer 0 and layer 1 of the progress drawable are tinted separately. SRC mode replaces
        // their pixels with the flat color, while the thumb uses SRC_ATOP so its shape is kept.
        layerDrawable.getDrawable(0).setColorFilter(progressLeftColor, PorterDuff.Mode.SRC); // 前半部分
        // 后半部分
        layerDrawable.getDrawable(1).setColorFilter(progressRightColor, PorterDuff.Mode.SRC);
        // 滑块
        progressSeekBar.getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
        progressSeekBar.invalidate();


        bottomMenuView.setBackgroundColor(lineColor);

        chapterToolBar.setTitleColor(normalTextColor).showNormalImage(chapterResId);

        // The night toolbar is labelled with the mode it switches to: "daytime" while night is on,
        // "night" otherwise.
        int resId = readSetting.isNight() ? R.string.read_menu_style_daytime : R.string.read_menu_style_night;
        nightToolBar.setTitleColor(normalTextColor).showNormalImage(readSetting.isNight() ? R.drawable.vector_toolbar_day_night : brightSwitchIconResId).setTitleResource(resId);

        optionToolBar.setTitleColor(normalTextColor).showNormalImage(optionResId);
    }

    /**
     * Styles the settings panel for the stored skin: background resources, icons, seek bar tints
     * and text colors. It then re-applies the line-space, flip-mode and VIP-tip highlights using
     * the resources it has just set.
     */
    private void updateMenuDrawables() {
        int skin = readSetting.getSkin();
        int popBackgroundColor = -13949405;
        int optionBarBackgroundColor = -4115;
        int fontSizeAddIconResId;
        int fontSizeDecIconResId;

        int stateLeftColor;
        int titleTextColor;
        int lineSpaceSmallIconId;
        int lineSpaceMediumIconId;
        int lineSpaceLargeIconId;
        int sysBrightnessColor;
        int moreIcon;

        if (skin == 1) {        //绿色
            solidBgRes = R.drawable.shape_rect_15_solid_green;
            strokeBgRes = R.drawable.shape_rect_15_stroke_green;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_green;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_green;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_green;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_green;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_green;
            moreIcon = R.drawable.icon_read_menu_more_green;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_green;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_normal;

            popBackgroundColor = -2036269;
            optionBarBackgroundColor = -2036269;
            stateLeftColor = -3155005;
            titleTextColor = -11577273;
            fontSizeAddIconResId = R.drawable.vector_size_add_green;
            fontSizeDecIconResId = R.drawable.vector_size_dec_green;
            sysBrightnessColor = -14275553;
        } else if (skin == 2 || skin == 7) {  //羊皮纸
            solidBgRes = R.drawable.shape_rect_15_solid_parchment;
            strokeBgRes = R.drawable.shape_rect_15_stroke_parchment;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_parchment;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_parchment;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_parchment;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_parchment;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_parchment;
            moreIcon = R.drawable.icon_read_menu_more_parchment;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_parchment;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_normal;

            popBackgroundColor = -200232;
            optionBarBackgroundColor = -200232;
            stateLeftColor = -1449782;
            titleTextColor = -9347520;
            fontSizeAddIconResId = R.drawable.vector_size_add_parchment;
            fontSizeDecIconResId = R.drawable.vector_size_dec_parchment;
            sysBrightnessColor = -12177908;
        } else if (skin == 3) { //灰色
            solidBgRes = R.drawable.shape_rect_15_solid_gray;
            strokeBgRes = R.drawable.shape_rect_15_stroke_gray;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_gray;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_gray;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_gray;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_gray;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_gray;
            moreIcon = R.drawable.icon_read_menu_more_gray;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_gray;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_normal;

            popBackgroundColor = -1;
            optionBarBackgroundColor = -1;
            stateLeftColor = -1710619;
            titleTextColor = -11184811;
            fontSizeAddIconResId = R.drawable.vector_size_add_gray;
            fontSizeDecIconResId = R.drawable.vector_size_dec_gray;
            sysBrightnessColor = -14540254;
        } else if (skin == 4 || skin == 8) { //粉色
            solidBgRes = R.drawable.shape_rect_15_solid_pink;
            strokeBgRes = R.drawable.shape_rect_15_stroke_pink;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_pink;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_pink;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_pink;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_pink;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_pink;
            moreIcon = R.drawable.icon_read_menu_more_pink;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_pink;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_normal;

            // Pink does not assign optionBarBackgroundColor, so it keeps its initializer, the same
            // value pink uses for the pop background.
            popBackgroundColor = -4115;
            stateLeftColor = -992810;
            titleTextColor = -5085348;
            fontSizeAddIconResId = R.drawable.vector_size_add_pink;
            fontSizeDecIconResId = R.drawable.vector_size_dec_pink;
            sysBrightnessColor = -11724253;
        } else if (skin == 5) {         //褐色
            solidBgRes = R.drawable.shape_rect_15_solid_brown;
            strokeBgRes = R.drawable.shape_rect_15_stroke_brown;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_brown;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_brown;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_brown;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_brown;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_brown;
            moreIcon = R.drawable.icon_read_menu_more_brown;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_brown;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_brown;

            // Brown does not assign popBackgroundColor, so the progress pop keeps that variable's
            // initializer.
            optionBarBackgroundColor = -13949405;
            stateLeftColor = -12897492;
            titleTextColor = -5793134;
            fontSizeAddIconResId = R.drawable.vector_size_add_brown;
            fontSizeDecIconResId = R.drawable.vector_size_dec_brown;
            sysBrightnessColor = -4937825;
        } else if (skin == 6) {         //黑色
            solidBgRes = R.drawable.shape_rect_15_solid_night;
            strokeBgRes = R.drawable.shape_rect_15_stroke_night;
            strokeSelectedBgRes = R.drawable.shape_rect_15_stroke_selected_night;
            strokeSolidBgRes = R.drawable.shape_rect_15_stroke_solid_night;

            lineSpaceLargeIconId = R.drawable.vector_line_space_large_night;
            lineSpaceMediumIconId = R.drawable.vector_line_space_medium_night;
            lineSpaceSmallIconId = R.drawable.vector_line_space_small_night;
            moreIcon = R.drawable.icon_read_menu_more_night;

            checkboxSelectorRes = R.drawable.setting_checkbox_selector_night;
            vipTipIconRes = R.drawable.icon_read_menu_vip_tip_night;

            popBackgroundColor = -14540254;
            optionBarBackgroundColor = -14540254;
            stateLeftColor = -14013910;
            titleTextColor = -12040120;
            fontSizeAddIconResId = R.drawable.vector_size_add_night;
            fontSizeDecIconResId = R.drawable.vector_size_dec_night;
            sysBrightnessColor = -9408400;
        } else {
            // An unknown skin zeroes colors and icons, but solidBgRes and the stroke resources
            // keep the previous skin's values.
            popBackgroundColor = 0;
            optionBarBackgroundColor = 0;
            stateLeftColor = 0;
            titleTextColor = 0;
            fontSizeAddIconResId = 0;
            fontSizeDecIconResId = 0;
            sysBrightnessColor = 0;
            lineSpaceLargeIconId = 0;
            lineSpaceMediumIconId = 0;
            lineSpaceSmallIconId = 0;
            moreIcon = 0;
        }

        // 设置皮肤圆点图标
        Skin skin_angle = findViewById(R.id.skin_angle);
        Skin skin_plum_blossom = findViewById(R.id.skin_plum_blossom);
        YYLog.logE("skin", " skin=" + skin);
        // Only the angle and plum-blossom swatches have separate night logos, chosen when the
        // stored skin is 6.
        if (skin == 6) {
            skin_angle.setIcon(R.mipmap.skin_angle_menu_circle_logo_night);
            skin_plum_blossom.setIcon(R.mipmap.skin_plum_blossom_menu_circle_logo_night);
        } else {
            skin_angle.setIcon(R.mipmap.skin_angle_menu_circle_logo);
            skin_plum_blossom.setIcon(R.mipmap.skin_plum_blossom_menu_circle_logo);
        }


        // The cast assumes the progress pop's layout background is a GradientDrawable; tinting it
        // changes that drawable in place.
        GradientDrawable popBackgroundDrawable = (GradientDrawable) progressPopView.getBackground();
        popBackgroundDrawable.setColor(popBackgroundColor);
        progressChapterNameText.setTextColor(titleTextColor);
        progressChapterText.setTextColor(titleTextColor);
        optionMenuLayout.setBackgroundColor(optionBarBackgroundColor);

        LayerDrawable brightnessLayerDrawable = (LayerDrawable) brightnessSeekBar.getProgressDrawable();
        brightnessLayerDrawable.getDrawable(0).setColorFilter(stateLeftColor, PorterDuff.Mode.SRC); // 前半部分
        brightnessLayerDrawable.getDrawable(1).setColorFilter(sysBrightnessColor, PorterDuff.Mode.SRC);// 后半部分
        brightnessSeekBar.getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
        brightnessSeekBar.invalidate();
        ((TextView) optionMenuLayout.findViewById(R.id.tv_brightness)).setTextColor(sysBrightnessColor);
        optionMenuLayout.findViewById(R.id.brightness_line).setBackgroundColor(stateLeftColor);
        ((TextView) optionMenuLayout.findViewById(R.id.system_brightness)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.font_size_title)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.font_size)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.line_space_title)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.tv_theme)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.tv_flip_type)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.flip_cover)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.flip_simulation)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.flip_slide)).setTextColor(sysBrightnessColor);
        ((TextView) optionMenuLayout.findViewById(R.id.flip_scroll)).setTextColor(sysBrightnessColor);
        TextView moreOption = optionMenuLayout.findViewById(R.id.tv_more_option);
        moreOption.setTextColor(sysBrightnessColor);
        moreOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, moreIcon, 0);
        autoPageText.setTextColor(sysBrightnessColor);
        eyeshieldText.setTextColor(sysBrightnessColor);
        optionMenuLayout.findViewById(R.id.v_bottom_line).setBackgroundColor(stateLeftColor);
        View fontSizeAdd = optionMenuLayout.findViewById(R.id.font_size_add);
        ((ImageView) fontSizeAdd.findViewById(R.id.iv_size_add)).setImageResource(fontSizeAddIconResId);
        fontSizeAdd.setBackgroundResource(solidBgRes); // 设置背景颜色

        View fontSizeDec = optionMenuLayout.findViewById(R.id.font_size_dec);
        ((ImageView) fontSizeDec.findViewById(R.id.iv_size_dec)).setImageResource(fontSizeDecIconResId);
        fontSizeDec.setBackgroundResource(solidBgRes); // 设置背景颜色


        fontTypefaceText.setTextColor(sysBrightnessColor);
        fontTypefaceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, moreIcon, 0);
        fontTypefaceLayout.setBackgroundResource(solidBgRes); // 设置背景颜色

        ((ImageView) optionMenuLayout.findViewById(R.id.line_space_small).findViewById(R.id.iv_space_small)).setImageResource(lineSpaceSmallIconId);
        ((ImageView) optionMenuLayout.findViewById(R.id.line_space_normal).findViewById(R.id.iv_space_medium)).setImageResource(lineSpaceMediumIconId);
        ((ImageView) optionMenuLayout.findViewById(R.id.line_space_large).findViewById(R.id.iv_space_large)).setImageResource(lineSpaceLargeIconId);

        optionMenuLayout.findViewById(R.id.cb_sys_brightness).setBackgroundResource(checkboxSelectorRes);

        // These highlights must come after the resource fields above are set; selectFlipMode is
        // called without the callback so it only repaints.
        setLineSpaceViewSkin(readSetting.getLineSpace());
        // 设置翻页效果
        selectFlipMode(readSetting.getFlipPageMode(), false);
        updateVipTipIcons();
    }

    /**
     * Shares one tip resource between the scroll-flip VIP badge and the auto-page badge, so both
     * follow the skin.
     */
    private void updateVipTipIcons() {
        ((ImageView) findViewById(R.id.iv_flip_scroll_vip)).setImageResource(vipTipIconRes);
        autoVipTipIcon.setImageResource(vipTipIconRes);
    }

    /**
     * Styles the more-options panel and the switch images for the stored skin, then re-highlights
     * the screen-off choice and the eye-shield icon.
     */
    private void updateMoreOptionStyle() {
        int skin = readSetting.getSkin();
        int backgroundColor = -14540254;
        int iconRes;
        int textColor;
        int lineColor;

        if (skin == 1) {        //绿色
            backgroundColor = -2036269;
            textColor = -14275553;
            lineColor = -3088956;
            iconRes = R.drawable.vector_arrow_down_green;
            switchOffRes = R.drawable.vector_switch_off_green;
            switchOnRes = R.drawable.vector_switch_on_green;
        } else if (skin == 2 || skin == 7) {  //羊皮纸
            backgroundColor = -200232;
            textColor = -12177908;
            lineColor = -1056308;
            iconRes = R.drawable.vector_arrow_down_parchment;
            switchOffRes = R.drawable.vector_switch_off_parchment;
            switchOnRes = R.drawable.vector_switch_on_parchment;
        } else if (skin == 3) { //灰色
            lineColor = -1184275;
            iconRes = R.drawable.vector_arrow_down_gray;
            switchOffRes = R.drawable.vector_switch_off_gray;
            switchOnRes = R.drawable.vector_switch_on_gray;
            textColor = -14540254;
            backgroundColor = -1;
        } else if (skin == 4 || skin == 8) { //粉色
            backgroundColor = -4115;
            textColor = -11724253;
            lineColor = -597795;
            iconRes = R.drawable.vector_arrow_down_pink;
            switchOffRes = R.drawable.vector_switch_off_pink;
            switchOnRes = R.drawable.vector_switch_on_pink;
        } else if (skin == 5) {         //褐色
            backgroundColor = -13949405;
            textColor = -4937825;
            lineColor = -12897492;
            iconRes = R.drawable.vector_arrow_down_brown;
            switchOffRes = R.drawable.vector_switch_off_brown;
            switchOnRes = R.drawable.vector_switch_on_brown;
        } else if (skin == 6) {         //黑色
            textColor = -9408400;
            lineColor = -14013910;
            iconRes = R.drawable.vector_arrow_down_night;
            switchOffRes = R.drawable.vector_switch_off_night;
            switchOnRes = R.drawable.vector_switch_on_night;
        } else {
            textColor = 0;
            backgroundColor = 0;
            lineColor = 0;
            iconRes = 0;
        }

        moreMenuLayout.setBackgroundColor(backgroundColor);

        View moreView = findViewById(R.id.more_option_menu);

        ((ImageView) moreView.findViewById(R.id.iv_menu_back)).setImageResource(iconRes);
        ((TextView) moreView.findViewById(R.id.tv_title)).setTextColor(textColor);
        ((TextView) moreView.findViewById(R.id.tv_full_screen)).setTextColor(textColor);
        ((TextView) moreView.findViewById(R.id.tv_subscribe)).setTextColor(textColor);
        ((TextView) moreView.findViewById(R.id.tv_close_screen)).setTextColor(textColor);
        closeTimeSystemText.setTextColor(textColor);
        closeTime5Text.setTextColor(textColor);
        closeTime15Text.setTextColor(textColor);
        closeTime30Text.setTextColor(textColor);
        closeTimeAlwaysText.setTextColor(textColor);
        moreView.findViewById(R.id.line4).setBackgroundColor(lineColor);
        moreView.findViewById(R.id.line5).setBackgroundColor(lineColor);

        // Passing false repaints the selected screen-off choice and saves it again without calling
        // the host.
        setCloseScreenTime(readSetting.getCloseScreenTime(), false);
        updateEyeshieldIcon();
    }

    /**
     * Guarded because it can run before setupReadMenu has loaded readSetting. An unknown skin
     * leaves resId at 0, which removes the end drawable.
     */
    private void updateEyeshieldIcon() {
        if (readSetting == null) {
            return;
        }
        int resId = 0;
        switch (readSetting.getSkin()) {
            case 1://绿色皮肤
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_green : R.drawable.icon_eyeshield_close_green;
                break;
            case 2: //羊皮纸
            case 7:
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_parchment : R.drawable.icon_eyeshield_close_parchment;
                break;
            case 3: //灰色
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_gray : R.drawable.icon_eyeshield_close_gray;
                break;
            case 4://粉色皮肤
            case 8:
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_pink : R.drawable.icon_eyeshield_close_pink;
                break;
            case 5://褐色皮肤
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_brown : R.drawable.icon_eyeshield_close_brown;
                break;
            case 6://黑色皮肤
                resId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_night: R.drawable.icon_eyeshield_close_night;
                break;
        }

        eyeshieldText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * The exchange-VIP icon shows only when the host allows it and the channel is not type 2;
     * every time it is shown, a show event is logged.
     */
    private void updateExcVipVisibility() {
        if (callback != null && callback.canShowMenuExcVip() && AppState.AppChannel.getType() != 2) {
            excVipIcon.setVisibility(VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-56-1", "show", new HashMap<>());
        } else {
            excVipIcon.setVisibility(GONE);
        }
    }

    /**
     * Recolors the add-to-bookshelf button's own rounded background; night forces skin 6, and an
     * unknown skin leaves the drawable and text color unchanged.
     */
    private void updateAddBookShelfStyle() {
        int skin = readSetting.getSkin();
        if (readSetting.isNight()) {
            skin = 6;
        }
        // Casting the current background means the layout must give this view a GradientDrawable,
        // and setColor changes it in place.
        GradientDrawable drawable = (GradientDrawable) addBookShelfText.getBackground();
        if (skin == 1) {                    //绿色
            drawable.setColor(getResources().getColor(R.color.color_4f5847));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_E0EDD3));
        } else if (skin == 2 || skin == 7) {//羊皮纸
            drawable.setColor(getResources().getColor(R.color.color_715E40));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_f7ebca));
        } else if (skin == 3) {             //灰色
            drawable.setColor(getResources().getColor(R.color.color_555555));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else if (skin == 4 || skin == 8) {//粉色
            drawable.setColor(getResources().getColor(R.color.color_b2675c));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_FFEFED));
        } else if (skin == 5) {             //褐色
            drawable.setColor(getResources().getColor(R.color.color_A79A92));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_47413e));
        }  else if (skin == 6) {            //黑色
            drawable.setColor(getResources().getColor(R.color.color_484848));
            addBookShelfText.setTextColor(getResources().getColor(R.color.color_222222));
        }

        addBookShelfText.setBackground(drawable);
    }

    /**
     * Both images stay 0 until updateMoreOptionStyle has run for a known skin.
     */
    private int getSwitchIcon(boolean isOpen) {
        return isOpen ? switchOnRes : switchOffRes;
    }


    private void onBookCoverClick(View v) {
        startSpeechActivity();
    }

    private void onPlayClick(View v) {
        onListenPlayClick();
    }

    private void onStopListenClick(View v) {
        stopListenBook();
    }

    /**
     * Fully stops listening. It releases the synthesizer, hides the float widget, sets playState
     * to "iflyStop", stops the speech service and stores not-playing, so other screens read the
     * same stopped state.
     */
    public void stopListenBook() {
        BiStoreEngine.getInstance().logEvent("12-24-2", "click", new HashMap<>());
        if (bookShelfItem != null){
            BiReporter.reportTtsButton(activity, bookShelfItem.getBookId(),
                    bookShelfItem.getBookType(), 13,
                    "close", "", bookShelfItem.getSource());
        }

        // Released before the service is stopped; a later resume in onListenPlayClick therefore
        // cannot continue this session.
        SpeechSynthesizer.getInstance().release();

        listenBookLayout.setVisibility(GONE);
        EvveZaApplication.playState = "iflyStop";

        Intent serviceIntent = new Intent(activity, SpeechService.class);
        activity.stopService(serviceIntent);

        SettingsStore.setListenPlaying(false);

        // The listen entry is brought back only if updateTtsState had made it INVISIBLE; a GONE
        // entry (channel type 2) stays hidden.
        if (listenBookIcon.getVisibility() == View.INVISIBLE) {
            listenBookIcon.setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-20-1", "show", new HashMap<>());
        }
    }

    /**
     * Opens the full listening screen for the tracked book at its listen chapter, then slides it
     * in from the top and closes this menu. Nothing happens unless a book is tracked and the host
     * is a ReadActivity; exceptions are printed and dropped.
     */
    private void startSpeechActivity() {
        try {
            if (bookShelfItem != null && activity instanceof ReadActivity) {
                TtsConfigBean ttsConfigBean = SettingsStore.getTtsConfig();
                SpeechActivity2.start(activity, bookShelfItem.getBookId(), bookShelfItem.getListenChapterIndex(),
                        bookShelfItem.getBookName(), "FloatingView",
                        ((ReadActivity) activity).isInBookShelf(), ttsConfigBean);
                activity.overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                hideMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 听书播放按钮
     */
    private void onListenPlayClick() {

        // Dereferences bookShelfItem, so this path needs refreshListenBook to have found a book
        // first.
        BiReporter.reportTtsButton(activity, bookShelfItem.getBookId(),
                bookShelfItem.getBookType(), 13,
                "click", "", bookShelfItem.getSource());

        // Outside the no-ad window a tap on play behaves like a cover tap and opens the listening
        // screen; only inside that window does the button toggle playback in place.
        if (!AppUtils.isInNoAdWindow(activity)) {
            try {
                if (bookShelfItem != null && activity instanceof ReadActivity) {
                    TtsConfigBean ttsConfigBean = SettingsStore.getTtsConfig();
                    SpeechActivity2.start(activity, bookShelfItem.getBookId(), bookShelfItem.getListenChapterIndex(),
                            bookShelfItem.getBookName(), "FloatingView",
                            ((ReadActivity) activity).isInBookShelf(), ttsConfigBean);
                    activity.overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                    hideMenu();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Toggles only when speech is running and not finished. Pausing and resuming update the
        // shared playState, the icon and the cover rotation, and post a BookDeleteEvent carrying
        // "pause" or "play" for other listeners.
        if (NetworkStateHelper.getInstance().isSpeaking() && !NetworkStateHelper.getInstance().finished) {
            if (EvveZaApplication.playState.equals("iflyPlaying")) {    //暂停
                BiStoreEngine.getInstance().logEvent("12-24-4", "click", new HashMap<>());
                SpeechSynthesizer.getInstance().pause();
                EvveZaApplication.playState = "iflyPause";
                playIcon.setImageResource(floatPlayRes);
                pauseRotate();
                BiStoreEngine.getInstance().logEvent("12-24-3", "show", new HashMap<>());

                EventBus.getDefault().post(new BookDeleteEvent("pause", 0));
            } else {    //播放
                BiStoreEngine.getInstance().logEvent("12-24-3", "click", new HashMap<>());
                try {
                    SpeechSynthesizer.getInstance().resume();
                    EventBus.getDefault().post(new LogoutEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EvveZaApplication.playState = "iflyPlaying";
                playIcon.setImageResource(floatPauseRes);
                startRotate();
                BiStoreEngine.getInstance().logEvent("12-24-4", "show", new HashMap<>());

                EventBus.getDefault().post(new BookDeleteEvent("play", 0));
            }
        } else {
            // With no active speech the icon resets to play and an "openChapter" event is posted
            // so another component can start reading from a chapter.
            BiStoreEngine.getInstance().logEvent("12-24-3", "click", new HashMap<>());
            playIcon.setImageResource(floatPlayRes);
            EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0));
        }

    }

    /**
     * One full turn every 5,000 ms with a linear interpolator, restarting without end, gives a
     * constant spin while playing.
     */
    private void setupRotateAnimator(View bookCoverImage) {
        rotateAnimator = ObjectAnimator.ofFloat(bookCoverImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5_000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Created in the constructor through setupRotateAnimator; startRotate and pauseRotate both
     * guard against null.
     */
    public ObjectAnimator rotateAnimator = null;

    /**
     * Syncs the float widget with the book stored as being read aloud. It looks the book up on the
     * shelf, shows the widget only if the float option is on, loads the cover, and sets icon and
     * rotation from playState and the finished flag.
     */
    public void refreshListenBook() {
        int bookId = SettingsStore.getTtsBookId();
        // With no stored book id (zero or less) the method returns early, leaving the widget and
        // bookShelfItem as they were.
        if (bookId<=0) {
            return;
        }

        bookShelfItem = BookShelfManager.getInstance().getBookById(bookId);
        boolean showFloatTts = bookShelfItem != null && SettingsStore.isTtsShowFloatView();
        listenBookLayout.setVisibility(showFloatTts ? VISIBLE : GONE);
        if(showFloatTts){
            ImageLoader.loadCover(bookCoverImage, bookShelfItem.getBookCover());
        }

        // The pause icon and spinning cover need both playState "iflyPlaying" and an unfinished
        // speech; otherwise play is shown and rotation paused.
        if (EvveZaApplication.playState.equals("iflyPlaying") &&
                !NetworkStateHelper.getInstance().finished) {
            playIcon.setImageResource(floatPauseRes);
            startRotate();
        } else {
            playIcon.setImageResource(floatPlayRes);
            pauseRotate();
        }
    }

    /**
     * 隐藏听书浮窗
     */
    public void hideListenBookFloat() {
        // Hides only the float widget; the listen state and service are left running.
        if (listenBookLayout != null){
            listenBookLayout.setVisibility(GONE);
            new StringBuilder()
                    .append("点击播放按钮 == ReadMenu 关闭菜单听书悬浮窗 == ")
                    .append(listenBookLayout.getVisibility() == GONE).toString();
        }
    }

    /**
     * Loads the saved reading settings and migrates or corrects them, saving only if something
     * changed. It then applies brightness, font, line space, flip mode and screen-off time,
     * repaints all skins, and logs the final settings. Must run before showMenu or any click
     * handler, since they read readSetting.
     */
    public void setupReadMenu(int bookType) {
        boolean needSaveSetting = false;

        readSetting = ReadDataManager.getInstance().getReadSettingInfo();
        // A bar background of 0 means no skin was ever chosen, so the parchment swatch's colors
        // are adopted and the skin is set to 2.
        if (readSetting.getBarBgColor() == 0) {
            readSetting.setBgColor(((Skin) findViewById(R.id.skin_parchment)).getBgColor());
            readSetting.setTextColor(((Skin) findViewById(R.id.skin_parchment)).getTextColor());
            readSetting.setBarBgColor(((Skin) findViewById(R.id.skin_parchment)).getBarBgColor());
            readSetting.setSkin(2);
            needSaveSetting = true;
        }

        // Older settings with skin 0 get a skin derived from their background color by
        // getSkinType.
        if (readSetting.getSkin() == 0) {
            readSetting.setSkin(getSkinType(readSetting));
            needSaveSetting = true;
        }

        // Settings saved with a version below 35 get 15 added to the font size and line space 40,
        // then are stamped with the current app version code, so this runs once.
        if (readSetting.getVersion() < 35) {
            readSetting.setFontSize(readSetting.getFontSize() + 15);
            readSetting.setLineSpace(40);
            readSetting.setVersion(AppHelper.getVersionCode(getContext()));

            needSaveSetting = true;
        }
        // Runs once, while the new font size is unset. A size of exactly 22 is scaled by density:
        // scaledDensity below 2 keeps 22, from 2 up to 3 gives 23, above 3 gives 24. The result is
        // copied into the new size so this block is not entered again.
        if (readSetting.getNewFontSize() <= 0) {
            if (readSetting.getFontSize() == 22) {      // 标准字号的变更
                int size = 22;
                if (DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity <= 3) {
                    if( DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity < 2){
                    }else {
                        size = 23;
                    }
                } else {
                    size = 24;
                }
                readSetting.setFontSize(size);
            }
            readSetting.setNewFontSize(readSetting.getFontSize());
            needSaveSetting = true;
        }
        // If the background equals the parchment swatch but the text color differs, the text color
        // is pulled back to the swatch's.
        int noLabeledColor = ((Skin) findViewById(R.id.skin_parchment)).getBgColor();
        int noLabeledTextColor = ((Skin) findViewById(R.id.skin_parchment)).getTextColor();
        if ((readSetting.getBgColor() == noLabeledColor) && (readSetting.getTextColor() != noLabeledTextColor)) {
            readSetting.setTextColor(noLabeledTextColor);
            needSaveSetting = true;
        }
        // The scroll flip mode (4) needs VIP; non-VIP users fall back to mode 1 before it is
        // applied.
        if (readSetting.getFlipPageMode() == 4 && !isVip()) {
            readSetting.setFlipPageMode(1);
            needSaveSetting = true;
        }
        // Saved through the data manager only when a fix above changed something.
        if (needSaveSetting) {
            ReadDataManager.getInstance().setReadSettingInfo(readSetting);
        }

        // selectFlipMode and setCloseScreenTime run here before updateSkinState has set the
        // background resources, so on first run they paint with 0. The later updateSkinState
        // repaints both highlights with the skin resources.
        setBrightness(readSetting.getBrightness());
        callback.onClickFont(readSetting.getFontSize());
        setLineSpace(readSetting.getLineSpace());
        setFontSize(readSetting.getFontSize());
        selectFlipMode(readSetting.getFlipPageMode(), true);
        setCloseScreenTime(readSetting.getCloseScreenTime(), true);
        updateSkinState();
        setSwitchSkin(true);
        updateEyeshieldIcon();

        // Book type 1 drops the auto-buy row and its switch; setFeeState does the same for later
        // changes.
        if (bookType == 1) {
            findViewById(R.id.line4).setVisibility(GONE);
            findViewById(R.id.tv_subscribe).setVisibility(GONE);
            subscribeIcon.setVisibility(GONE);
        }

        // Stores the flip mode for analytics reporting separately from readSetting.
        FlipModeStore.setFlipMode(getContext(), readSetting.getFlipPageMode());
        HashMap<String, String> extra_data = new HashMap<>();
        extra_data.put("fontSize", String.valueOf(readSetting.getFontSize()));
        extra_data.put("lineSpace", String.valueOf(readSetting.getLineSpace()));
        extra_data.put("fullStatus", SettingsStore.isFullScreenRead() ? "1" : "0");
        extra_data.put("closeTime", String.valueOf(readSetting.getCloseScreenTime()));
        extra_data.put("skin", String.valueOf(getSkinType(readSetting)));
        extra_data.put("flipMode", String.valueOf(readSetting.getFlipPageMode()));
        BiStoreEngine.getInstance().logEvent("12-21-25", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));
    }

    /**
     * Locked means the scroll mode (4) is saved, block config exists, and that config does not
     * allow scroll for the current VIP state. With no config it is never locked.
     */
    public boolean isSlideModeLocked() {
        return readSetting != null && readSetting.getFlipPageMode() == 4 &&
                AppConfigManager.getInstance().getBlockConfig() != null && !AppConfigManager.getInstance().getBlockConfig().isNormalSlideVip(isVip());
    }

    public boolean isNightMode() {
        return readSetting != null && readSetting.isNight();
    }

    public boolean isVip() {
        return SettingsStore.isUserVipActive();
    }

    /**
     * Re-anchors the listen icon's bottom to the top of the given panel, so the icon floats above
     * whichever panel is visible. The current constraints are cloned first so nothing else
     * changes.
     */
    private void setConstraintBottomToTop(int viewId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(menuLayout);
        constraintSet.connect(R.id.listen_book_iv, ConstraintSet.BOTTOM, viewId, ConstraintSet.TOP);
        constraintSet.applyTo(menuLayout);
    }

    /**
     * 购买成功回调
     */
    @Override
    public void buySucceed(int bizType) {
        // The host is told about every purchase; only biz type 4, used by the auto-page purchase
        // paths, also queues auto paging for onVipStateChanged.
        callback.onBuyVipSucceed();

        if (bizType == 4) {
            pendingAutoPage = true;
        }
    }

    /**
     * Refreshes the VIP badges once VIP or the auto-page unlock is active, and turns on a queued
     * auto page only if the callback exists; otherwise the request stays pending.
     */
    public void onVipStateChanged() {
        if (isVip() || AppHelper.isAutoPageUnlocked()) {
            updateVipTipIcons();
            if (pendingAutoPage) {
                if (callback != null) {
                    callback.onAutoPageOn();
                    hideMenu();
                    pendingAutoPage = false;
                }
            }
        }
    }

    /**
     * Switches a non-VIP reader off scroll mode (4) to mode 1 and saves it; unlike selectFlipMode
     * it does not repaint the highlight.
     */
    public void disableSlideModeIfNotVip() {
        if (readSetting != null && readSetting.getFlipPageMode() == 4 && !isVip()) {
            setFlipPageMode(1);
        }
    }

    /**
     * The scroll-flip option is shown when block config allows it (or no config exists) and the
     * channel is neither type 2 nor type 3. INVISIBLE is used instead of GONE so the other flip
     * options keep their positions.
     */
    private void updateFlipScrollVisibility() {
        BlockConfig blockConfig = AppConfigManager.getInstance().getBlockConfig();
        boolean show = blockConfig == null ? true : AppConfigManager.getInstance().getBlockConfig().isNormalSlideVip(isVip());
        show = show && AppState.AppChannel.getType() != 3 &&
                AppState.AppChannel.getType() != 2;
        findViewById(R.id.flip_scroll_fl).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            reportVipAction("show");
        }
    }

    /**
     * Logs a VIP-related event with the given action and empty extra data.
     */
    private void reportVipAction(String action) {
        HashMap<String, String> extra_data = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("12-1-7", action,
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", extra_data));
    }

    /**
     * The click argument is the screen-off choice index plus one, as passed from onMenuClick.
     */
    private void reportCloseTimeClick(int click) {
        BiStoreEngine.getInstance().logEvent("9-1-1", "click",
                BiStoreEngine.getInstance().buildParams(click, "", ""));
    }

    /**
     * 点击了自动翻页
     */
    private void onClickAutoPageOn(View view) {
        // Handles the auto-page button. If auto paging is running it turns it off; otherwise it
        // logs the click, stops at base mode, and, without VIP or an unlock, offers a coin
        // exchange or the VIP purchase page. Only a VIP or unlocked reader gets auto paging turned
        // on here.
        if (callback == null) {
            return;
        }
        // showMenu stores the current auto-page state as a Boolean tag, so this button acts as a
        // toggle.
        Object tag = autoPageText.getTag();
        if (tag instanceof Boolean && (Boolean) tag) {
            callback.onAutoPageOff();
            hideMenu();
            return;
        }
        HashMap<String, String> extra_data = new HashMap<>();
        if (callback.getReadBook() != null) {
            extra_data.put("bookId", String.valueOf(callback.getReadBook().getBookId()));
        }
        BiStoreEngine.getInstance().logEvent("12-53-1", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(callback.getReadBook().getBookId(), trace, extra_data));
        // In base mode the host shows its own dialog and the request ends here.
        if (callback.checkAndShowBaseModeDilog()) {
            return;
        }
        // When online, a coin-exchange offer takes priority over the purchase page; offline only a
        // network error toast appears.
        if (!SettingsStore.isUserVipActive() && !AppHelper.isAutoPageUnlocked()) {
            if (Util.Network.isConnected()) {
                CoinExcChangeBean chainBean = ReadDataManager.getInstance().getCoinExcChangeBean();
                if (chainBean != null && chainBean.getExchangeAutoPaging() != null) {
                    showUnlockAutoPageDialog(chainBean.getExchangeAutoPaging());
                } else {
                    ChapterApi.instance().startRechargeWebView(getContext(), 4, "购买会员",
                                ActionUrl.URL_AD_VIP_WITH_CALLBACK, ReadMenu.this, "12-1-7");
                }
            } else {
                ToastUtil.showToastByResId(view.getContext(), R.string.http_error, 0);
            }
            return;
        }

        if (callback != null) {
            callback.onAutoPageOn();
            hideMenu();
        }
    }

    /**
     * Builds the unlock dialog from the exchange offer's coin price and login flag, and wires its
     * three actions: buy VIP, exchange coins, or log in.
     */
    private void showUnlockAutoPageDialog(CoinExcChangeBean.ExchangeVolPagingBean bean) {
        if (bean == null) {
            return;
        }

        // needLogin equal to 1 tells the dialog that login is required before exchanging.
        final UnlockAutoPageDialog dialog = UnlockAutoPageDialog.newInstance(String.valueOf(bean.getCoins()), bean.getNeedLogin() == 1);
        dialog.setListener(new UnlockAutoPageDialog.UnlockAutoPageListener() {
                @Override
                public void onOpenVip() {
                    ChapterApi.instance().startRechargeWebView(ReadMenu.this.getContext(), 4, "购买会员",
                            ActionUrl.URL_AD_VIP_WITH_CALLBACK, ReadMenu.this, "12-1-7");
                }

                @Override
                public void onClickCoinExc() {
                    // A successful exchange stores the unlock, closes the dialog, turns on auto
                    // paging at once and refreshes the account.
                    new CoinExchanger(new CoinExchanger.CoinExchangeCallback() {
                        @Override
                        public void onExchangeSuccess(@NonNull String data, int coinNum) {
                            ToastUtil.showToast(EvveZaApplication.getContext(), "兑换成功", 0);
                            dialog.dismissDialog();
                            AppHelper.setAutoPageUnlocked();
                            if (callback != null) {
                                callback.onAutoPageOn();
                                hideMenu();
                            }
                            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 35);
                            BiStoreEngine.getInstance().logEvent("12-64-4", "click", new HashMap<>());
                        }

                        @Override
                        public void onExchangeFailure(@NonNull String error) {
                            // The failure message is shown through runOnUi so the toast is posted
                            // to the UI thread.
                            YYHandler.getInstance().runOnUi(() -> {
                                ToastUtil.showToast(EvveZaApplication.getContext(), error, 0);
                            });
                        }
                    }).submitExchange(ReadMenu.this.getContext(), String.valueOf(bean.getId()), "", bean.getCoins(), 7);
                }

                @Override
                public void onLogin(String trace) {
                    if (callback != null) {
                        callback.onLogin(trace);
                    }
                }
            });
        dialog.show(activity.getSupportFragmentManager(), "UnlockAutoPageDlg");
    }

    /**
     * Outlines every flip option with the normal stroke and then only the chosen index 1–4 with
     * the selected stroke; other indexes leave none selected. With isCallBack true the mode is
     * also saved and sent to the host.
     */
    public void selectFlipMode(int index, boolean isCallBack) {
        View cover = findViewById(R.id.flip_cover);
        cover.setBackgroundResource(strokeBgRes);
        View simulation = findViewById(R.id.flip_simulation);
        simulation.setBackgroundResource(strokeBgRes);
        View slide = findViewById(R.id.flip_slide);
        slide.setBackgroundResource(strokeBgRes);
        View scroll = findViewById(R.id.flip_scroll);
        scroll.setBackgroundResource(strokeBgRes);

        if (index == 1) {
            cover.setBackgroundResource(strokeSelectedBgRes);
        } else if (index == 2) {
            simulation.setBackgroundResource(strokeSelectedBgRes);
        } else if (index == 3) {
            slide.setBackgroundResource(strokeSelectedBgRes);
        } else if (index == 4) {
            scroll.setBackgroundResource(strokeSelectedBgRes);
        }

        // Repaint-only calls (false) come from updateMenuDrawables after a skin change.
        if (isCallBack) {
            setFlipPageMode(index);
        }
    }

    /**
     * Choosing a swatch always leaves night mode, saves the new colors, then repaints the menu and
     * swatch selection and logs the settings.
     */
    private void applyReadSkin (int skinId, int bgColor, int textColor, int barBgColor){
        readSetting.setSkin(skinId);
        readSetting.setNight(false);
        readSetting.setBgColor(bgColor);
        readSetting.setTextColor(textColor);
        readSetting.setBarBgColor(barBgColor);
        readSetting.save();
        updateSkinState();
        updateSkinSelection();
        reportReadSettings(false);
    }

    /**
     * Skins 1–5, 7 and 8 each have a swatch; skin 6 matches none, so at night or with skin 6 no
     * swatch shows as selected.
     */
    private void updateSkinSelection() {
        ((Skin)findViewById(R.id.skin_green)).updateSelected(readSetting.getSkin() == 1, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_parchment)).updateSelected(readSetting.getSkin() == 2, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_gray)).updateSelected(readSetting.getSkin() == 3, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_pink)).updateSelected(readSetting.getSkin() == 4, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_brown)).updateSelected(readSetting.getSkin() == 5, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_angle)).updateSelected(readSetting.getSkin() == 7, readSetting.isNight());
        ((Skin)findViewById(R.id.skin_plum_blossom)).updateSelected(readSetting.getSkin() == 8, readSetting.isNight());
    }

    /**
     * Saves the mode before calling the host so the host reads the already stored value.
     */
    private void setFlipPageMode(int mode) {
        readSetting.setFlipPageMode(mode);
        readSetting.save();
        callback.onFlipPageMode(mode, readSetting.getSkin());
    }

    /**
     * With a navigation bar, full-screen reading uses 60 dp of bottom padding and normal reading
     * 20 dp; without one, 20 dp is always used.
     */
    public void adjustNavigationHeight(boolean isFullScreen){
        View navigationBarHeightView = navigationBarView;
        if (navigationBarHeightView != null) {
            ViewGroup.LayoutParams layoutParams = navigationBarHeightView.getLayoutParams();
            if (hasNavigationBar) {
                if (isFullScreen) {
                    layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 60.0F);
                } else {
                    layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 20.0F);
                }
            } else {
                layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 20.0F);
            }
            navigationBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The host is told first, then the value is saved; the highlight is repainted separately by
     * setLineSpaceViewSkin.
     */
    private void setLineSpace(int space) {

        callback.onClickLine(space);
        readSetting.setLineSpace(space);
        readSetting.save();
    }

    /**
     * Only forwards the size to the host; the caller saves it.
     */
    private void setFontSize(int size) {
        callback.onClickFont(size);
    }

    /**
     * Steps the font size by one within 12 to 40. At 40, increase leaves it at 40; at 12, decrease
     * leaves it at 12. The value is still saved and re-sent.
     */
    private void setFontSize(boolean increase) {
        int size = readSetting.getFontSize();
        if (increase && size < 40) {
            size++;
        }
        if (!increase && size > 12) {
            size--;
        }
        readSetting.setFontSize(size);
        readSetting.save();
        ((TextView) findViewById(R.id.font_size)).setText("" + size);
        setFontSize(size);
    }

    /**
     * Only 20 and 40 have their own highlight; any other value, including 60, highlights the large
     * option.
     */
    private void setLineSpaceViewSkin(int space) {
        findViewById(R.id.line_space_small).setBackgroundResource(solidBgRes);
        findViewById(R.id.line_space_normal).setBackgroundResource(solidBgRes);
        findViewById(R.id.line_space_large).setBackgroundResource(solidBgRes);
        if (space == 20) {
            findViewById(R.id.line_space_small).setBackgroundResource(strokeSolidBgRes);
        } else if (space == 40) {
            findViewById(R.id.line_space_normal).setBackgroundResource(strokeSolidBgRes);
        } else {
            findViewById(R.id.line_space_large).setBackgroundResource(strokeSolidBgRes);
        }
    }

    /**
     * 切换亮度
     * @param progress
     */
    private void setBrightness(int progress) {
        // Follows the system brightness when that flag is set. Otherwise it sets window brightness
        // to progress/255 with a floor of 15; for example 51 gives 0.2, and 5 is raised to 15,
        // about 0.059.
        setSysBrightnessChecked(readSetting.isSystemBrightness());
        if (readSetting.isSystemBrightness()) {
            AppHelper.useSystemBrightness(getContext());
        } else {
            if (progress < 15) {
                progress = 15;
            }
            AppHelper.setWindowBrightness(getContext(), progress / 255f);
        }
    }

    private void setSysBrightnessChecked(boolean systemBrightness) {
        ((CheckBox) findViewById(R.id.cb_sys_brightness)).setChecked(systemBrightness);
    }

    /**
     * Repaints the toolbar, settings panel and more-options panel in that order.
     */
    private void updateMenuStyle() {
        updateToolbarStyle();
        updateMenuDrawables();
        updateMoreOptionStyle();
    }

    /**
     * Sends the active colors to the host and repaints every part of the menu. At night the night
     * swatch's colors are sent with skin 6 without changing the saved skin; by day getSkinType
     * fixes the saved skin first.
     */
    private void updateSkinState() {
        if (readSetting.isNight()) {
            Skin nightSkin = findViewById(R.id.skin_night);
            callback.onClickSkin(nightSkin.getBgColor(), nightSkin.getTextColor(), nightSkin.getBarBgColor(), false, 6);
            setFloatViewTheme(6);
            openVipCover.setVisibility(VISIBLE);
            excVipIcon.setImageResource(R.drawable.icon_widget_exc_vip_night);
        } else {
            // Parchment (2 or 7) is flagged to the host so it can use its parchment background.
            int skin = getSkinType(readSetting);
            readSetting.setSkin(skin);
            callback.onClickSkin(readSetting.getBgColor(), readSetting.getTextColor(), readSetting.getBarBgColor(), skin == 2 || skin == 7, skin);
            setFloatViewTheme(skin);
            openVipCover.setVisibility(GONE);
            if (skin == 5) {
                excVipIcon.setImageResource(R.drawable.icon_widget_exc_vip_brown);
            } else {
                excVipIcon.setImageResource(R.drawable.icon_widget_exc_vip_normal);
            }
        }
        updateBarColors();
        updateTtsIcon();
        updateMenuStyle();
        updateAddBookShelfStyle();
    }

    /**
     * Syncs the auto-buy and full-screen switch images with stored state; only the setup call also
     * pushes the full-screen state to the host.
     */
    private void setSwitchSkin(boolean isInitCallBack) {

        if (activity instanceof ReadActivity) {
            boolean isAutoBuy = ((ReadActivity) activity).isAutoBuy() == 1;
            subscribeIcon.setImageResource(getSwitchIcon(isAutoBuy));
        }

        if (SettingsStore.isFullScreenRead()) {
            fullScreenIcon.setImageResource(getSwitchIcon(true));
            if (isInitCallBack) {
                callback.changeFullScreenReadState(true);
            }
        } else {
            fullScreenIcon.setImageResource(getSwitchIcon(false));
            if (isInitCallBack) {
                callback.changeFullScreenReadState(false);
            }
        }
    }

    /**
     * 根据皮肤颜色代码获取皮肤类型值
     * @param readSetting
     * @return 皮肤类型
     */
    private int getSkinType(ReadSettingInfo readSetting) {
        // A stored skin wins. Otherwise five specific background colors map to skins 1–5, a
        // background of 0 maps to 2, and any other color maps to 6.
        if (readSetting.getSkin() != 0) {
            return readSetting.getSkin();
        }
        if (readSetting.getBgColor() == 0) {
            return 2;
        }
        if (readSetting.getBgColor() == -3216685) {
            return 1;
        } else if (readSetting.getBgColor() == -2899292) {
            return 2;
        } else if (readSetting.getBgColor() == -657931) {
            return 3;
        } else if (readSetting.getBgColor() == -728601) {
            return 4;
        } else if (readSetting.getBgColor() == -13028303) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * Views for the more-options panel, assigned in the constructor.
     */
    private TextView closeTimeSystemText;
    private TextView closeTime5Text;
    private TextView closeTime15Text;
    private TextView closeTime30Text;
    private TextView closeTimeAlwaysText;
    private ImageView fullScreenIcon;
    private ImageView subscribeIcon;

    /**
     * Outlines all five screen-off choices and selects the one for 0–4 (system, 5, 15, 30,
     * always); other values select none. The value is always saved, and the host is called only
     * when isCallBack is true.
     */
    private void setCloseScreenTime(int closeScreenTime, boolean isCallBack) {
        closeTimeSystemText.setBackgroundResource(strokeBgRes);
        closeTime5Text.setBackgroundResource(strokeBgRes);
        closeTime15Text.setBackgroundResource(strokeBgRes);
        closeTime30Text.setBackgroundResource(strokeBgRes);
        closeTimeAlwaysText.setBackgroundResource(strokeBgRes);

        if (closeScreenTime == 0) {
            closeTimeSystemText.setBackgroundResource(strokeSelectedBgRes);
        } else if (closeScreenTime == 1) {
            closeTime5Text.setBackgroundResource(strokeSelectedBgRes);
        } else if (closeScreenTime == 2) {
            closeTime15Text.setBackgroundResource(strokeSelectedBgRes);
        } else if (closeScreenTime == 3) {
            closeTime30Text.setBackgroundResource(strokeSelectedBgRes);
        } else if (closeScreenTime == 4) {
            closeTimeAlwaysText.setBackgroundResource(strokeSelectedBgRes);
        }

        readSetting.setCloseScreenTime(closeScreenTime);
        readSetting.save();

        if (isCallBack) {
            callback.onCloseScreenTime(closeScreenTime);
        }
    }

    public void setFont(int fontType) {
        if(fontTypefaceText != null){
            String fontName = FontFactory.getFontName(fontType);
            fontTypefaceText.setText(fontName);
        }
    }

    /**
     * Shows the chapter name and reading percentage for the given index, and stores the chapter id
     * as the pop's tag for onStopTrackingTouch to open. Nothing changes if the host returns no
     * chapter.
     */
    private void updateProgressPop(int position) {
        if (callback != null) {
            ChapterInfo chapterInfo = callback.getChapterProgress(position);
            if (chapterInfo != null && progressPopView != null){
                progressPopView.setVisibility(VISIBLE);
                progressPopView.setTag(String.valueOf(chapterInfo.getChapterID()));
                progressChapterNameText.setText(chapterInfo.getChapterName());
                DecimalFormat df = new DecimalFormat("0.00");
                df.setRoundingMode(RoundingMode.HALF_UP);
                // Percentage of chapters reached, rounded half up to two places: index 4 of 7
                // gives 500/7 = 71.428…, shown as "71.43%".
                String ratio = df.format(((position + 1) * 100f)/ (float) chapterInfo.getChapterCount());
                if (position == 0) {
                    progressChapterText.setText("0%");
                } else if (position == chapterInfo.getChapterCount() - 1) {
                    progressChapterText.setText("100%");
                } else if (ratio.endsWith("0")) {
                    progressChapterText.setText(ratio.substring(0, ratio.length() - 1) + "%");
                } else {
                    progressChapterText.setText(ratio + "%");
                }
            }
        }

    }

    /**
     * A new list refreshes the banner only while it is not visible, so the item being shown is not
     * swapped under the reader.
     */
    public void setReadShowVipList(List<ReadShowVip> readShowVipList) {
        vipShowList = readShowVipList;
        if (openVipContainer != null && openVipContainer.getVisibility() != VISIBLE) {
            refreshOpenVipBanner();
        }
    }

    /**
     * Shows the listen entry or makes it INVISIBLE (keeping its space), except on channel type 2,
     * and syncs play icon and rotation with the shared play state.
     */
    public void updateTtsState(boolean isTtsOpen) {
        if (listenBookIcon != null && AppState.AppChannel.getType() != 2) {
            listenBookIcon.setVisibility(isTtsOpen ? View.VISIBLE : View.INVISIBLE);
            if (isTtsOpen) {
                BiStoreEngine.getInstance().logEvent("12-20-1", "show", new HashMap<>());
            }
        }
        if (EvveZaApplication.playState.equals("iflyPlaying") &&
                !NetworkStateHelper.getInstance().finished) {
            playIcon.setImageResource(floatPauseRes);
            startRotate();
        } else {
            playIcon.setImageResource(floatPlayRes);
            pauseRotate();
        }
    }

    public void showListenBookEntry() {
        listenBookIcon.setVisibility(View.VISIBLE);
        BiStoreEngine.getInstance().logEvent("12-20-1", "show", new HashMap<>());
    }

    private List<ReadShowVip> vipShowList;

    /**
     * 显示开通VIP的入口
     */
    private void refreshOpenVipBanner() {
        // Hides the banner and its divider for VIP users, when block config forbids it, when the
        // list is null or empty, or on channel type 2.
        BlockConfig config = AppConfigManager.getInstance().getBlockConfig();
        boolean show = config == null ? true : AppConfigManager.getInstance().getBlockConfig().isNormalReadVip(isVip());
        if (isVip() || !show || vipShowList == null || vipShowList.size() == 0) {
            listenBookLine.setVisibility(GONE);
            openVipContainer.setVisibility(GONE);
            return;
        }
        if (AppState.AppChannel.getType() == 2) {
            listenBookLine.setVisibility( GONE);
            openVipContainer.setVisibility(GONE);
            return;
        }
        listenBookLine.setVisibility( VISIBLE);
        openVipContainer.setVisibility(VISIBLE);
        vipIndex = VipShowIndexStore.getInstance().getIndex();
        // A stored index outside the list, for example after the list shrank, restarts at 0.
        if (vipIndex < 0 || vipIndex >= vipShowList.size()) {
            vipIndex = 0;
        }

        final ReadShowVip readShowVip = vipShowList.get(vipIndex);

        ImageLoader.load(openVipIcon, readShowVip.picture);

        openVipContainer.setOnClickListener(v -> onVipItemClick(readShowVip, v));
        // Items rotate across openings: with 3 items and stored index 2, item 2 is shown and 0 is
        // stored for next time.
        VipShowIndexStore.getInstance().setIndex((vipIndex + 1) % vipShowList.size());

        reportOpenVipContainerShow();
        reportOpenVipShow();
    }

    /**
     * Opens the VIP page for the clicked item's mode only outside base mode and with a network
     * connection.
     */
    private void onVipItemClick(ReadShowVip readShowVip, View v){

        if (callback.checkAndShowBaseModeDilog()) {
            return;
        }
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), "网络异常，请检查网络", 0);
            return;
        }
        callback.launchOpenVip(readShowVip.mode, vipIndex);
        reportOpenVipClick();

    }

    private void reportOpenVipContainerShow() {
        BiStoreEngine.getInstance().logEvent("12-21-26", "show", BiStoreEngine.getInstance().buildParams(0, trace, ""));
    }

    private void reportOpenVipShow() {
        HashMap<String, String> extra_data = new HashMap<>();
        extra_data.put("index", String.valueOf(vipIndex));
        BiStoreEngine.getInstance().logEvent("12-21-27", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));
    }

    private void reportOpenVipClick() {
        HashMap<String, String> extra_data = new HashMap<>();
        extra_data.put("index", String.valueOf(vipIndex));
        BiStoreEngine.getInstance().logEvent("12-21-27", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));
    }

    /**
     * Picks the add or remove bookmark icon, and re-applies the download icon and text color, from
     * the current skin's fields.
     */
    private void updateBookmarkState() {
        if (callback.isMark()) {
            bookMarkText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookmarkRemoveIcon, 0, 0);
            bookMarkText.setText("取消书签");
        } else {
            bookMarkText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookmarkAddIcon, 0, 0);
            bookMarkText.setText("添加书签");
        }
        downloadText.setTextColor(primaryTextColor);
        downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadIcon, 0, 0);
    }

    /**
     * Opens the main menu unless it is already shown. It sets up the auto-page toggle, shows the
     * top bar, decides between add-to-shelf and exchange-VIP, moves the seek bar to the current
     * chapter, syncs brightness, spacing and font, and refreshes bookmark and VIP banner. state
     * tells whether auto paging is currently running.
     */
    public void showMenu(boolean state) {
        if (isShown()) {
            return;
        }
        if (AppState.AppChannel.getType() != 2) {
            // When auto paging is disabled the two side buttons take wider 50 dp margins to fill
            // the gap; otherwise they use 10 dp.
            if (!autoPageEnabled) {
                autoPageText.setVisibility(GONE);
                autoVipTipIcon.setVisibility(GONE);
                ((RelativeLayout.LayoutParams) eyeshieldText.getLayoutParams()).leftMargin = DensityUtil.dp2px(50.0F);
                ((RelativeLayout.LayoutParams) moreOptionText.getLayoutParams()).rightMargin = DensityUtil.dp2px(50.0F);
            }else{
                autoPageText.setVisibility(VISIBLE);
                autoVipTipIcon.setVisibility(VISIBLE);
                autoPageText.setText(state ? "退出自动翻页" : "自动翻页");
                // The tag is what onClickAutoPageOn reads to decide between turning on and turning
                // off.
                autoPageText.setTag(state);
                ((RelativeLayout.LayoutParams) eyeshieldText.getLayoutParams()).leftMargin = DensityUtil.dp2px(10.0F);
                ((RelativeLayout.LayoutParams) moreOptionText.getLayoutParams()).rightMargin = DensityUtil.dp2px(10.0F);
                BiStoreEngine.getInstance().logEvent("12-21-31", "show", BiStoreEngine.getInstance().buildParams(callback.getReadBook().getBookId(), trace, ""));
            }
        }
        setVisibility(View.VISIBLE);
        // The listen icon is anchored above the bottom toolbar while the main menu shows.
        setConstraintBottomToTop(R.id.ll_menu_bottom);
        setTopMenuVisibility(true);

        if (activity instanceof ReadActivity) {
            BiStoreEngine.getInstance().logEvent("12-2-1", "show", BiStoreEngine.getInstance().buildParams(callback.getReadBook().getBookId(), trace, ""));
            HashMap<String, String> extra_data = new HashMap<>();
            extra_data.put("fontSize", ""+readSetting.getFontSize());
            BiStoreEngine.getInstance().logEvent("12-21-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(callback.getReadBook().getBookId(), trace, extra_data));
        }
        if (callback != null) {
            // Add-to-shelf and exchange-VIP never show together: the exchange icon is only
            // considered when the shelf button is hidden.
            if (AppState.AppChannel.getType() != 3
                    && AppState.AppChannel.getType() != 2
                    && !callback.isInBookShelf()
                    && callback.getValidChapterNum() < 5) {
                addBookShelfText.setVisibility(VISIBLE);
                BiStoreEngine.getInstance().logEvent("12-21-16", "show", new HashMap<>());
            } else {
                addBookShelfText.setVisibility(GONE);
                updateExcVipVisibility();
            }
        }

        callback.showReadMenu();
        findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.brightness_menu).setVisibility(View.GONE);
        findViewById(R.id.option_menu).setVisibility(View.GONE);
        callback.onMenuHeightChange(true, false, false);
        // 设置主题
        updateSkinSelection();
        // 设置进度
        progressSeekBar.setMax(callback.getReadBookChapterCount() - 1);
        // The seek bar is 0-based, so its maximum is the chapter count minus one.
        progressSeekBar.setProgress(callback.getReadProgress());

        // 设置屏幕亮度
        if (readSetting != null) {
            SeekBar systemBrightness = (SeekBar) findViewById(R.id.brightness_progress);
            systemBrightness.setProgress(readSetting.getBrightness());
            setLineSpaceViewSkin(readSetting.getLineSpace());
            ((TextView) findViewById(R.id.font_size)).setText("" + this.readSetting.getFontSize());
        }

        updateBookmarkState();

        if (!callback.isMark()) {
            BiStoreEngine.getInstance().logEvent("12-21-15", "show", new HashMap<>());
        }

        // Logs the download entry's status: 0 stays 0, 5 is reported as 2, and any other task
        // status as 1.
        if (downloadText.getVisibility() == View.VISIBLE) {
            HashMap<String, String> extra_data = new HashMap<>();
            if(callback != null) {
                if (callback.getReadBook() != null) {
                    extra_data.put("bookId", String.valueOf(callback.getReadBook().getBookId()));
                }
                if (callback.getDownloadTaskStatus() == 0) {
                    extra_data.put("status", "0");
                } else if (callback.getDownloadTaskStatus() == 5) {
                    extra_data.put("status", "2");
                } else {
                    extra_data.put("status", "1");
                }
            }
            BiStoreEngine.getInstance().logEvent("12-21-14", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));
        }

        // Called on every opening, so the VIP banner advances to the next item each time.
        refreshOpenVipBanner();
    }

    /**
     * A book with full flag 1 is treated as complete; only then is the next-chapter button
     * disabled at the last chapter.
     */
    private boolean isBookFull() {
        if (callback != null) {
            BookShelfItem book = callback.getReadBook();
            return book != null && book.getFullFlag() == 1;
        }
        return false;
    }

    public void hideDownloadText() {
        downloadText.setVisibility(GONE);
    }

    public void setFeeState(int bookType) {
        if (bookType == 1) {
            findViewById(R.id.line4).setVisibility(GONE);
            findViewById(R.id.tv_subscribe).setVisibility(GONE);
            subscribeIcon.setVisibility(GONE);
        }
    }

    private void setTopMenuVisibility(boolean visible) {
        if (topBgView != null) {
            topBgView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setCurChapterIndex(int index) {
        if (progressSeekBar != null) {
            progressSeekBar.setProgress(index);
        }
    }

    /**
     * Starts the animator the first time and resumes it afterwards, so the cover continues from
     * the angle where it paused.
     */
    void startRotate() {
        if (rotateAnimator != null) {
            if(!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            } else {
                rotateAnimator.resume();
            }
        }
    }

    /**
     * Pausing keeps the current angle for startRotate to resume.
     */
    void pauseRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    /**
     * Resets to the main panel, hides the transient buttons and the whole view, then tells the
     * host the menu and more options are closed. It does nothing if the view is not shown.
     */
    public void hideMenu() {
        if (isShown()) {
            findViewById(R.id.main_menu).setVisibility(View.VISIBLE);

            findViewById(R.id.option_menu).setVisibility(View.GONE);
            findViewById(R.id.more_option_menu).setVisibility(View.GONE);
            addBookShelfText.setVisibility(GONE);
            excVipIcon.setVisibility(GONE);
            setVisibility(GONE);
            if (callback != null) {
                callback.closeReadMenu();
                callback.closeMoreOption();
                callback.onMenuHeightChange(false, false, false);
            }
        }
    }

    /**
     * Same reset as hideMenu but without the shown check and without closeReadMenu or hiding the
     * extra buttons.
     */
    public void resetMenuLayout() {
        findViewById(R.id.main_menu).setVisibility(VISIBLE);
        findViewById(R.id.option_menu).setVisibility(GONE);
        findViewById(R.id.more_option_menu).setVisibility(GONE);
        setVisibility(GONE);
        callback.closeMoreOption();
        callback.onMenuHeightChange(false, false, false);
    }

    public void release2(){

    }

    /**
     * Disables auto paging for later showMenu calls as well as hiding it now.
     */
    public void hideAutoPage(){
        autoPageEnabled = false;
        autoPageText.setVisibility(GONE);
    }

    /**
     * The last status passed to setBookStatus, kept so refreshBookStatus can repaint it with new
     * skin icons after a night toggle.
     */
    private int bookStatus;
    private boolean hasNewChapter;
    private  String statusDesc;

    private void refreshBookStatus() {
        setBookStatus(bookStatus, hasNewChapter, statusDesc);
    }

    /**
     * Stores the status and shows its description with the normal download icon, then changes the
     * look for status 5 and for statuses 1 and 2.
     */
    public void setBookStatus(int status, boolean hasNewChapter, String statusDesc) {
        this.bookStatus = status;
        this.hasNewChapter = hasNewChapter;
        this.statusDesc = statusDesc;
        downloadText.setTextColor(primaryTextColor);
        downloadText.setText(statusDesc);
        downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadIcon, 0, 0);

        // A finished download shows the downloaded icon only when there are no new chapters; with
        // new chapters it keeps the download icon in the secondary color.
        if (status == 5 ) {    // 下载完成
            if (!hasNewChapter) {
                downloadText.setTextColor(secondaryTextColor);
                downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadedIcon, 0, 0);
            } else {
                downloadText.setTextColor(secondaryTextColor);
            }
        } else if (status == 2 || status == 1) {
            downloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadingIcon, 0, 0);
        }
    }

    public void hideBookMarkText() {
        bookMarkText.setVisibility(GONE);
    }

    public void hideBookOptionText() {
        bookOptionText.setVisibility(GONE);
    }

    public void hideAddBookShelfText() {
        if (addBookShelfText != null) {
            addBookShelfText.setVisibility(GONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates the pop only for user drags, but the previous/next enabled state for every
        // progress change, including setProgress from code.
        if (seekBar.getId() == R.id.read_progress) {
            if(fromUser){
                updateProgressPop(progress);
            }
            preChapterText.setEnabled(seekBar.getProgress() != 0);
            // The next button is enabled or disabled only for full books; for others it is left as
            // it was.
            if(isBookFull()) {
                nextChapterText.setEnabled(seekBar.getProgress() != getChapterCount() - 1);
            }

        } else if (seekBar.getId() == R.id.brightness_progress) {
            // Code-driven updates from showMenu are ignored, so only a user drag leaves system
            // brightness.
            if (!fromUser) {
                return;
            }
            // Dragging turns off system brightness before applying, so setBrightness uses the
            // window value instead of the system one.
            readSetting.setSystemBrightness(false);
            setBrightness(progress);
            readSetting.setBrightness(progress);
            readSetting.save();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Shows the pop for the starting position as soon as a drag begins.
        if (seekBar.getId() == R.id.read_progress) {
            updateProgressPop(seekBar.getProgress());
            BiStoreEngine.getInstance().logEvent("12-21-19", "click", new HashMap<>());
        } else if (seekBar.getId() == R.id.brightness_progress) {
            BiStoreEngine.getInstance().logEvent("12-21-22", "click", new HashMap<>());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.read_progress) {
            // The tag is the chapter id stored as a string by updateProgressPop; with no tag yet,
            // nothing opens.
            Object obj = progressPopView.getTag();
            if (obj != null && callback != null) {
                String cid = obj.toString();
                try {
                    if (seekBar.getId() == R.id.read_progress) {
                        preChapterText.setEnabled(seekBar.getProgress() != 0);
                        if(isBookFull()) {
                            nextChapterText.setEnabled(seekBar.getProgress() != getChapterCount() - 1);
                        }
                    }
                    // A tag that doesn't parse, or a failing open, is caught and ignored, so a bad
                    // value never escapes the touch handler.
                    int chapterId = Integer.parseInt(cid);

                    callback.onOpenChapter(chapterId);
                } catch (Exception e) {
                }
            }
            // 松手后延迟隐藏进度浮层
            delayHideHandler.removeMessages(HIDE_PROGRESS_MSG);
            // The pop stays 2,000 ms after release; clearing any queued hide first restarts that
            // delay.
            delayHideHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_MSG, 2000);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Logs the current font, spacing, full-screen, screen-off, skin and flip settings; the
     * argument is not read.
     */
    void reportReadSettings(boolean isFlipMode) {

        HashMap<String, String> extra_data = new HashMap<>();
        extra_data.put("fontSize", String.valueOf(readSetting.getFontSize()));
        extra_data.put("lineSpace", String.valueOf(readSetting.getLineSpace()));
        extra_data.put("fullStatus", SettingsStore.isFullScreenRead() ? "1":"0");
        extra_data.put("closeTime", String.valueOf(readSetting.getCloseScreenTime()));
        extra_data.put("skin", String.valueOf(getSkinType(readSetting)));
        extra_data.put("flipMode", String.valueOf(readSetting.getFlipPageMode()));
        BiStoreEngine.getInstance().logEvent("12-21-25", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));

    }

    /**
     * Called once chapter data is available: sets the 0-based maximum and enables dragging.
     */
    public void updateProgressMax() {
        if (progressSeekBar != null) {
            progressSeekBar.setMax(callback.getReadBookChapterCount() - 1);
            progressSeekBar.setEnabled(true);
        }
    }

    private int getChapterCount() {
        if (callback != null) {
            return callback.getReadBookChapterCount();
        }
        return 0;
    }

    private String trace;

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Handles every button wired to clickListener, switching on the view id; each case also logs
     * its analytics event.
     */
    private void onMenuClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                callback.onClickBack();
                break;
            case R.id.book_mark:
                callback.onClickMark();
                BiStoreEngine.getInstance().logEvent("12-21-15", "click", new HashMap<>());
                break;
            case R.id.book_option:
                // Guards against fast double taps before sharing, and base mode stops the share.
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    if (callback != null && callback.checkAndShowBaseModeDilog()) {
                        return;
                    }
                    if (callback == null) return;
                    callback.share();
                    BiStoreEngine.getInstance().logEvent("12-21-28", "click", new HashMap<>());
                }
                break;
            case R.id.cb_sys_brightness:
            case R.id.system_brightness: {
                // 屏幕亮度 跟随系统
                readSetting.setSystemBrightness(!readSetting.isSystemBrightness());
                // The checkbox and its label both toggle the same flag, so either tap flips system
                // brightness and re-applies it.
                setBrightness(readSetting.getBrightness());
                readSetting.save();

                HashMap<String, String> extra_data = new HashMap<>();
                extra_data.put("status", readSetting.isSystemBrightness() ? "1": "0");
                BiStoreEngine.getInstance().logEvent("12-21-23", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", extra_data));
                break;
            }
            case R.id.chapter:
                // Hides this view directly before the host opens the chapter list.
                setVisibility(View.GONE);
                callback.onClickChapter();
                BiStoreEngine.getInstance().logEvent("12-21-20", "click", new HashMap<>());
                break;
            case R.id.download_all_book: {
                // Offline the host isn't called and a toast shows, but the click is still logged
                // below when the download isn't finished.
                if (Util.Network.isConnected()) {
                    if (!callback.checkAndShowBaseModeDilog()) {
                        callback.onClickDownloadBook(isVip());
                    }
                } else {
                    ToastUtil.showToastByResId(getContext(), R.string.http_error, 0);
                }
                HashMap<String, String> extra_data = new HashMap<>();
                if (callback != null && callback.getDownloadTaskStatus() != 5) {
                    if (callback.getReadBook() != null) {
                        extra_data.put("bookId", String.valueOf(callback.getReadBook().getBookId()));
                    }
                    BiStoreEngine.getInstance().logEvent("12-21-14", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, extra_data));
                }
                break;
            }
            case R.id.flip_cover:
                selectFlipMode(1, true);
                reportReadSettings(true);
                break;
            case R.id.flip_scroll:
                if (callback != null && callback.checkAndShowBaseModeDilog()) {
                    return;
                }
                // VIP readers switch to scroll mode at once; others need a connection and get the
                // purchase page with biz type 1, which does not queue auto paging in buySucceed.
                if (isVip()) {
                    selectFlipMode(4, true);
                } else {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.showToast(getContext(), "网络异常，请检查网络", 0);
                        return;
                    }
                    ChapterApi.instance().startRechargeWebView(getContext(), 1, "购买会员", ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, "12-1-7");
                }
                reportVipAction("click");
                reportReadSettings(true);
                break;
            case R.id.flip_simulation:
                selectFlipMode(2, true);
                reportReadSettings(true);
                break;
            case R.id.flip_slide:
                selectFlipMode(3, true);
                reportReadSettings(true);
                break;
            case R.id.font_size_add: {
                // Steps the size up within its 40 limit; type "1" marks the increase in the log.
                setFontSize(true);

                HashMap<String, String> map2 = new HashMap<>();
                map2.put("type", "1");
                BiStoreEngine.getInstance().logEvent("12-21-24", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map2));
                break;
            }
            case R.id.font_size_dec: {
                setFontSize(false);

                HashMap<String, String> map1 = new HashMap<>();
                map1.put("type", "0");
                BiStoreEngine.getInstance().logEvent("12-21-24", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map1));
                break;
            }
            case R.id.font_size_typeface: {// 字体类型 直接进入字体选择弹窗
                // Guards against a fast double tap opening two font dialogs.
                if (ClickUtil.isFastDoubleClick()) return;
                fontDialog = new FontDialog();

                Bundle bundle = new Bundle();
                bundle.putString("font_trace", trace);
                fontDialog.setArguments(bundle);
                // The dismiss listener clears the field so a fresh dialog is created on the next
                // tap.
                fontDialog.setOnDismissListener((type) -> {
                    fontDialog = null;
                }).show(activity.getSupportFragmentManager(), "");

                int type = DataStore.INSTANCE.get(ReadSettingConf.class).getFontType();
                HashMap<String, String> mextra_data1 = new HashMap<>();
                mextra_data1.put("type", "" + type);
                BiStoreEngine.getInstance().logEvent("12-69-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(type, trace, mextra_data1));

                break;
            }
            case R.id.iv_fullscreen_control:
                // Flips the stored full-screen flag, tells the host, and updates the switch image.
                if (SettingsStore.isFullScreenRead()) {
                    SettingsStore.setFullScreenRead(false);
                    callback.changeFullScreenReadState(false);
                    fullScreenIcon.setImageResource(getSwitchIcon(false));
                    BiStoreEngine.getInstance().logEvent("12-21-11", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                }else {
                    SettingsStore.setFullScreenRead(true);
                    callback.changeFullScreenReadState(true);
                    fullScreenIcon.setImageResource(getSwitchIcon(true));
                    BiStoreEngine.getInstance().logEvent("12-21-10", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                }
                break;
            case R.id.iv_menu_back:
                // Returns to the main panel and hides the menu entirely, the same reset as
                // resetMenuLayout.
                findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.option_menu).setVisibility(View.GONE);
                findViewById(R.id.more_option_menu).setVisibility(View.GONE);
                setVisibility(View.GONE);
                callback.closeMoreOption();
                callback.onMenuHeightChange(false, false, false);
                break;
            case R.id.iv_subscribe_control:
                if (callback != null && callback.checkAndShowBaseModeDilog()) {
                    return;
                }
                if (activity instanceof  ReadActivity) {
                    ReadActivity mactivity = (ReadActivity) activity;
                    // The activity's auto-buy value 1 means on; tapping writes the opposite value
                    // and switch image.
                    boolean autoBuy = mactivity.isAutoBuy() == 1;
                    if (autoBuy) {
                        subscribeIcon.setImageResource(getSwitchIcon(false));
                        mactivity.setIsAutoBuy(0);
                        BiStoreEngine.getInstance().logEvent("12-21-13", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                    } else {
                        subscribeIcon.setImageResource(getSwitchIcon(true));
                        mactivity.setIsAutoBuy(1);
                        BiStoreEngine.getInstance().logEvent("12-21-12", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                    }
                }
                break;
            case R.id.iv_widget_exc_vip:
                // The host runs the exchange only outside base mode, but the menu closes in either
                // case.
                if (callback != null && !callback.checkAndShowBaseModeDilog()) {
                    callback.onClickExcVip();
                }
                BiStoreEngine.getInstance().logEvent("12-56-1", "click", new HashMap<>());
                hideMenu();
                break;
            case R.id.line_space_large:
                // Each spacing button saves its value (60, 40 or 20) and then moves the highlight.
                setLineSpace(60);
                setLineSpaceViewSkin(60);
                break;
            case R.id.line_space_normal:
                setLineSpace(40);
                setLineSpaceViewSkin(40);
                break;
            case R.id.line_space_small:
                setLineSpace(20);
                setLineSpaceViewSkin(20);
                break;
            case R.id.listen_book_iv:
                if (callback != null && !callback.checkAndShowBaseModeDilog()) {
                    callback.onClickListenBook();
                }
                BiStoreEngine.getInstance().logEvent("12-20-1", "click", new HashMap<>());
                break;
            case R.id.next_chapter:
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    switchChapter(true);
                }
                break;
            case R.id.night: {    //黑夜模式切换
                // Toggles night, saves, then repaints skins, swatches, bookmark and download
                // icons, and posts an event so web content can follow the night mode.
                readSetting.setNight(!readSetting.isNight());
                readSetting.save();
                updateSkinState();
                updateSkinSelection();
                updateBookmarkState();
                refreshBookStatus();
                // Posted after all repainting, so receivers see the saved night state.
                EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));

                HashMap<String, String> mextra_data = new HashMap<>();
                mextra_data.put("night", readSetting.isNight() ? "1":"0");
                mextra_data.put("skin", String.valueOf(getSkinType(readSetting)));
                BiStoreEngine.getInstance().logEvent("12-21-21", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, mextra_data));

                break;
            }
            case R.id.option: {
                // Opens the settings panel in place of the main panel, hides the top bar, anchors
                // the listen icon above the panel, and recomputes the scroll-flip visibility.
                if (callback != null) {
                    callback.showMoreOption();
                }
                hideProgressPop();
                findViewById(R.id.option_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.main_menu).setVisibility(View.GONE);
                callback.onMenuHeightChange(false, true, false);

                setConstraintBottomToTop(R.id.option_menu);

                setTopMenuVisibility(false);
                updateFlipScrollVisibility();
                HashMap<String, String> map = new HashMap<>();
                map.put("fontSize", "" + readSetting.getFontSize());
                BiStoreEngine.getInstance().logEvent("12-21-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map));
                BiStoreEngine.getInstance().logEvent("12-21-2", "show", BiStoreEngine.getInstance().buildParams(0, trace, ""));

                int fontType = DataStore.INSTANCE.get(ReadSettingConf.class).getFontType();
                HashMap<String, String> extra_data1 = new HashMap<>();
                extra_data1.put("type", "" + fontType);
                BiStoreEngine.getInstance().logEvent("12-69-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(fontType, trace, extra_data1));
                break;
            }
            case R.id.pre_chapter:
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    switchChapter(false);
                }
                break;
            case R.id.tv_auto_page://自动翻页
                onClickAutoPageOn(v);
                break;
            case R.id.tv_bookshelf: //加入书架
                if (callback != null && !callback.checkAndShowBaseModeDilog()) {
                    callback.onClickAddBookShelf();
                }
                BiStoreEngine.getInstance().logEvent("12-21-16", "click", new HashMap<>());
                break;
            case R.id.tv_close_time_15:
                BiStoreEngine.getInstance().logEvent("12-21-5", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                // Each screen-off button passes index 0–4 to setCloseScreenTime and that index
                // plus one to reportCloseTimeClick.
                setCloseScreenTime(2, true);
                reportCloseTimeClick(3);
                break;
            case R.id.tv_close_time_30:
                BiStoreEngine.getInstance().logEvent("12-21-6", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                setCloseScreenTime(3, true);
                reportCloseTimeClick(4);
                break;
            case R.id.tv_close_time_5:
                BiStoreEngine.getInstance().logEvent("12-21-4", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                setCloseScreenTime(1, true);
                reportCloseTimeClick(2);
                break;
            case R.id.tv_close_time_always:
                BiStoreEngine.getInstance().logEvent("12-21-7", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                setCloseScreenTime(4, true);
                reportCloseTimeClick(5);
                break;
            case R.id.tv_close_time_system:
                BiStoreEngine.getInstance().logEvent("12-21-3", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                setCloseScreenTime(0, true);
                reportCloseTimeClick(1);
                break;
            case R.id.tv_eyeshield:
                if( callback!= null && readSetting!=null) {
                    // The host gets the new eye-shield state before it is saved; the log then
                    // reports "2" for open and "1" for closed.
                    callback.onClickEyeshield(!readSetting.isOpenEye());
                    readSetting.setOpenEye(!readSetting.isOpenEye());
                    updateEyeshieldIcon();
                    readSetting.save();

                    HashMap<String, String> mextra_data = new HashMap<>();
                    mextra_data.put("isopen", readSetting.isOpenEye() ? "2":"1");
                    BiStoreEngine.getInstance().logEvent("12-21-30", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, mextra_data));
                }
                break;
            case R.id.tv_more_option:
                BiStoreEngine.getInstance().logEvent("12-21-2", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));

                // Swaps to the more-options panel, anchors the listen icon above it, and refreshes
                // both switch images without calling the host.
                findViewById(R.id.main_menu).setVisibility(View.GONE);
                findViewById(R.id.option_menu).setVisibility(View.GONE);
                ((ConstraintLayout) findViewById(R.id.more_option_menu)).setVisibility(View.VISIBLE);
                callback.showMoreOption();
                callback.onMenuHeightChange(false, false, true);
                setConstraintBottomToTop(R.id.more_option_menu);
                BiStoreEngine.getInstance().logEvent("9-1-1", "show", BiStoreEngine.getInstance().buildParams(1, "", ""));
                setSwitchSkin(false);
                break;
            default:
                break;
        }
    }

    private void switchChapter(boolean next){
        if (callback != null && progressSeekBar != null) {
            // Moves the seek bar one chapter and tells the host to change chapter. On the first
            // cover page the index is 0. Going back from 1 gives 0, disabling previous; going
            // forward from 5 gives 6, capped at the chapter count. The host is called in every
            // case.
            int progressIndex = 0;
            if (!callback.isFistCoverPage()) {
                int maxChapter = getChapterCount();
                int progress = progressSeekBar.getProgress();
                progress = next ? progress + 1 : progress - 1;
                // 到达第一章时禁用上一章按钮
                if (progress <= 0) {
                    preChapterText.setEnabled(false);
                } else {
                    progressIndex = progress;
                }
                if (progressIndex >= maxChapter) {
                    progressIndex = maxChapter;
                }
            }
            // The pop shows the target chapter and is hidden 2,000 ms later by the same delayed
            // message as after a drag.
            progressSeekBar.setProgress(progressIndex);
            updateProgressPop(progressIndex);
            if (next) {
                callback.onClickNextChapter();
            } else {
                callback.onClickPreChapter();
            }

            delayHideHandler.removeMessages(HIDE_PROGRESS_MSG);
            delayHideHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_MSG, 2000);

            BiStoreEngine.getInstance().logEvent(next ? "12-21-18" : "12-21-17"
                    , "click", new HashMap<>());
        }
    }

}
