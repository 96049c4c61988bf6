package com.evveza.adreader.util;

import com.evveza.common.util.Util;

/** App-wide constants and the few screen values measured once. */
public class AppConstants {
    /** Status bar height in px, read by the reader's page engine and scroll animation. */
    public static int STATUS_BAR_HEIGHT = Util.App.getStatusBarHeight();
    public static int statusBarHeight = STATUS_BAR_HEIGHT;
    /** Screen height in px, set by the first one who measures it. */
    public static int screenHeight;
    public static boolean webViewShowing;

    /** Extra px under the reader's chapter header image. */
    public static final int HEADER_OFFSET = DensityUtil.dp2px(10);
    /** FloatCoinView's default style: the ring (FloatCoinView.STYLE_RING). */
    public static final int COIN_STYLE = 0;

    /** Red-dot states stored by SettingsStore.setJsNeedShowRedDot. */
    public static final String UPDATE_RED_DOT_SHOW = "1";
    public static final String UPDATE_RED_DOT_HIDE = "0";
    public static final String JS_RED_DOT_SHOW = "1";

    /** Chapter-end task config types (ChapterEndTaskCfg.DataBean.type). */
    public static final int TASK_TYPE_RECOMMEND_BOOK = 1;
    public static final int TASK_TYPE_READING = 2;
    public static final int TASK_TYPE_RECOMMEND_BANNER = 3;

    /** RecommendProcessManager's processor tags: its bannerProcessor (ChapterEndRecommend) shows the recommended book, its recommendBookProcessor (ChapterEndBannerTask) the banner. */
    public static final int TYPE_RECOMMEND_BOOK = TASK_TYPE_RECOMMEND_BANNER;
    public static final int TYPE_READING_TASK = TASK_TYPE_READING;
    public static final int TYPE_BANNER = TASK_TYPE_RECOMMEND_BOOK;

    /** BI event ids of the chapter unlock (12-11-x family). */
    public static final String BI_UNLOCK_PRELOAD = "12-11-17";
    public static final String BI_UNLOCK_LOW_PRICE = "12-11-19";
}
