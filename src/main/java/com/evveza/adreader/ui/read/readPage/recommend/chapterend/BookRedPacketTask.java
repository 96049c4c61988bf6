/*
 * Decides whether a chapter-end red packet card fits under the current chapter, builds it, and
 * handles the claim click. The host reads the shared config through isDataReady, then calls
 * createView and onViewShown; onViewShown records the chapter and counts shows per loop, and that
 * count feeds the chapter-interval check in isDataReady. A successful claim marks the chapter as
 * claimed, raises the daily claim count, updates the view, posts a bus event and opens the tip
 * dialog, whose success callback shows a coin toast. loadData resets the counters when the date
 * changes, and onPause saves the daily claim count.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.readPage.recommend.view.BookRedPacketView;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadPacketTipDialog;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 章末书籍红包任务
 */
public class BookRedPacketTask extends RecommendProcessor {

    /**
     * Assigned in createView and null before it; the click and theme paths check it before use.
     */
    BookRedPacketView redPacketView;
    /**
     * Pixel sizes converted once from dp with the app context; their sum is the free height
     * isDataReady requires.
     */
    final int marginTop = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int marginBottom = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int bannerHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 100);

    // 是否已初始化间隔起点
    boolean initialized = false;
    // 上一轮展示结束时的章节
    int lastPacketChapter = 0;
    // 已经显示过的章节
    HashMap<Integer, Integer> shownChapters = new HashMap<>();
    // 跳过的章节
    HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    // 点击领取过的章节
    HashMap<Integer, Integer> claimedChapters = new HashMap<>();
    // 在当前轮次中展示的次数
    int shownCountInLoop;
    // 当前日期
    String currentDate;
    // 每日领取次数
    int dailyClaimCount;

    /**
     * Restores today's saved claim count, so a restart on the same day keeps counting; loadData
     * compares currentDate with the current date to spot a new day.
     */
    public BookRedPacketTask() {
        currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        dailyClaimCount = SettingsStore.getBookRedPacketToday();
    }


    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without a parent, so layout params on the XML root are not applied.
        View root = inflater.inflate(R.layout.layout_book_redpacket_view, null);
        redPacketView = root.findViewById(R.id.book_red_packet);
        redPacketView.setOnClickListener(this::onRedPacketClick);
        return root;
    }

    @Override
    public int getTopMargin() {
        return marginTop;
    }

    @Override
    public int getPaddingHeight() {
        return bannerHeight;
    }

    @Override
    public int getBottomMargin() {
        return marginBottom;
    }

    @Override
    public boolean isDataReady() {
        // 1.关闭广告判断
        if (AppConfigManager.getInstance().isAdClosed()) return false;
        if (AppState.AppChannel.getMode() == 4) return false;
        // vip
        if (SettingsStore.isUserVipActive()) return false;
        if (config == null || config.redPacketCfg == null) {
            return false;
        }
        // 翻页模式判断
        if (config.pageMode == 4) {
            return false;
        }
        // Runs once, on the first call that gets past the config and page-mode checks, so the
        // interval check passes from the start. With intervalChapter 3, index 0 gives 0-(-3)=3,
        // which is not above 3 and is skipped, while index 1 gives 4 and passes.
        if (!initialized) {
            initialized = true;
            lastPacketChapter = -config.redPacketCfg.intervalChapter;
        }
        // 别的任务已经占用
        if (config.rendering) {
            return false;
        }
        // 起始章节
        if (config.chapterIndex < config.redPacketCfg.startChapter) {
            // Chapters before the start chapter are cached as skipped, so later calls for them
            // stop at the skipped lookup.
            skippedChapters.put(config.chapterId, config.chapterId);
            return false;
        }
        // 剩余高度
        if (config.remainHeight < getTopMargin() + getPaddingHeight() + getBottomMargin()) {
            return false;
        }
        // 曝光章节判断
        if (shownChapters.containsKey(config.chapterId)) {
            // A chapter that was already shown keeps its card before the daily limit and interval
            // checks run, so scrolling back to it shows it again even after the limit is reached.
            return true;
        }
        // 已经确定不满足条件的章节
        if (skippedChapters.containsKey(config.chapterId)) {
            return false;
        }
        // 总次数判断
        if (config.redPacketCfg.finishCountPerDay < 0) {
            return false;
        }
        if (config.redPacketCfg.finishCountPerDay > 0 && dailyClaimCount >= config.redPacketCfg.finishCountPerDay) {
            return false;
        }
        // 间隔章节判断
        if (config.chapterIndex - lastPacketChapter <= config.redPacketCfg.intervalChapter) {
            skippedChapters.put(config.chapterId, config.chapterId);
            return false;
        }
        return true;
    }

    @Override
    public void loadData() {
        // 跨天判断
        if (!TextUtils.equals(currentDate, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            shownCountInLoop = 0;
            dailyClaimCount = 0;
            SettingsStore.setBookRedPacket(0);
            if (AdManager.AdDebugConfig.enabled)
                YYLog.logE("chapterEndTask", "红包  已跨天，重置本地数据并保存：");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingsStore.setBookRedPacket(dailyClaimCount);
    }

    private void onRedPacketClick(View view) {
        // Ignores rapid repeat taps, then any chapter already claimed, so the claim API is not
        // called twice for one chapter.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (config == null)
            return;

        if (claimedChapters.containsKey(config.chapterId)) {
            return;
        }
        // Bi上报
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        BiStoreEngine.getInstance().logEvent("12-36-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, config.trace, map));
        // Results are applied through post, so state changes and UI updates run on the view's UI
        // thread.
        AdApi.claimBookRedPacket(new NewApiListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (redPacketView != null && config != null) {
                    redPacketView.post(() -> {
                        // config.chapterId is read when the posted task runs, not when the click
                        // happened.
                        claimedChapters.put(config.chapterId, config.chapterId);
                        dailyClaimCount++;
                        redPacketView.setRedPacketState(true);
                        EventBus.getDefault().post(new BusBooleanEvent(1104, true));
                        openRedPacketDialog();
                    });
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure uses the base class's view field rather than redPacketView, and shows
                // the message passed to onFailure as a toast.
                View rootView = BookRedPacketTask.this.view;
                if (rootView != null) {
                    rootView.post(() -> {
                        showToast(msg);
                    });
                }
            }

            private void showToast(String msg) {
                ToastUtil.showToast(BookRedPacketTask.this.view.getContext(), msg, 1);
            }
        });
    }

    private void openRedPacketDialog() {
        // A dialog needs an Activity context, so nothing opens when the view is attached to
        // another kind of context.
        if (view != null && view.getContext() instanceof Activity && config != null && config.redPacketCfg != null) {
            ReadPacketTipDialog.showPacketTip(view.getContext(), config.redPacketCfg.id, config.redPacketCfg.coins, config.bookId, config.chapterId, config.trace, this::onRewardResult);
        }
    }

    private void onRewardResult(boolean success) {
        if (success) {
            showRewardToast();
        }
    }

    /**
     * Only a successful reward result reaches here; the toast is posted to the view, and the coin
     * value is read from config when it runs.
     */
    private void showRewardToast() {
        try {
            if (view == null || config == null || config.redPacketCfg == null) return;
            view.post(() -> showCoinToast());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCoinToast() {
        String toast = "观看成功，+" + config.redPacketCfg.coins + "金币";
        ToastUtil.showToast(view.getContext(), toast, 1);
    }


    @Override
    public void onViewShown() {
        if (config == null || config.redPacketCfg == null)
            return;
        // Repeat show calls for the same chapter do not count again.
        if (shownChapters.containsKey(config.chapterId)) return;
        shownChapters.put(config.chapterId, config.chapterId);
        shownCountInLoop++;
        redPacketView.setNumberText(config.redPacketCfg.coins + "金币");
        redPacketView.setRedPacketState(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        BiStoreEngine.getInstance().logEvent("12-36-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, config.trace, map));
        // When the loop count reaches maxShowCountPerLoop, the current index becomes the new start
        // of the interval. With max 2 and interval 3, shows at indexes 5 and 6 set it to 6; index
        // 9 gives 3 and is skipped, while 10 gives 4 and passes. A max of zero or less is never
        // matched.
        if (shownCountInLoop == config.redPacketCfg.maxShowCountPerLoop) {
            lastPacketChapter = config.chapterIndex;
            shownCountInLoop = 0;
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void applyTheme(int theme, int infoColor, int parColor, boolean transitionForeground) {
        if (redPacketView != null && config != null) {
            // Syncs the view's claimed state with the current chapter on each theme change.
            redPacketView.setRedPacketState(claimedChapters.containsKey(config.chapterId));
        }
    }


}
