/*
 * Drives the reading page's free-unlock panel, where the reader watches a rewarded video to unlock
 * chapters. Each time the chapter is shown, it logs the exposure, may preload a rewarded ad, and
 * sets the button text to the count of locked chapters one reward would open. When the page
 * resumes on an eligible chapter, a three-second countdown starts the ad automatically. An unlock
 * is recorded when a reward arrives, or when a low-value template gets no ad twice. Round flags
 * live in the ChapterProcessor singleton: unlock-opened, low-value-opened, counting-down and
 * need-preload. They are set and cleared here across the countdown, ad close and reward handling.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Lifecycle;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockFreeView;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdToasts;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.constant.ErrorCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 看激励视频免费解锁章节
 */
public class ChapterUnlockFreeController extends AbstractAdPresenter implements ChapterUnlockCallback {
    /**
     * Chapter ids whose exposure events were already logged by show(), so each chapter logs them
     * once per controller.
     */
    HashSet<Integer> unlockedChapterIds = new HashSet<>();

    /**
     * 自动触发广告的倒计时时间
     */
    public static final int AUTO_REWARD_COUNTDOWN = 3;

    /**
     * Chapter the countdown last ran for, or the last one the user acted on; the countdown is not
     * offered twice in a row for the same chapter.
     */
    int lastUnlockChapterId;
    /**
     * Seconds left in the auto-play countdown; zero means no countdown should run or resume.
     */
    int countdownSeconds;
    /**
     * Handle of the running tick task, kept so it can be cancelled before a restart and on pause,
     * dismiss or destroy.
     */
    com.gallatec.coroutine.flow.Observable<Integer> countdownTask;
    ChapterUnlockFreeView unlockFreeView;
    /**
     * Chapters one reward will unlock, as shown on the button; the countdown's auto-play passes it
     * to onWatchAd.
     */
    int pendingUnlockCount = 1;
    /**
     * Consecutive no-fill errors on the low-value template; reset when an ad is shown or after it
     * forces an unlock.
     */
    int rewardFailCount;

    private void postRewardResult(boolean rewardVerify) {
        handleRewardResult(rewardVerify);
    }

    /**
     * Starts or resumes the countdown only while seconds remain, so onResume does nothing after
     * the user dismissed or tapped. An active VIP zeroes the countdown instead, and any earlier
     * task is cancelled so two tasks never decrement the same counter.
     */
    @SuppressLint("DefaultLocale")
    private void startCountdown() {
        if (countdownSeconds <= 0) {
            return;
        }
        if (SettingsStore.isUserVipActive()) {
            countdownSeconds = 0;
            return;
        }
        if (countdownTask  != null) {
            countdownTask.cancel();
        }
        // Raised before ticking so tryShowAutoRewardCountdown and setChapter see a countdown in
        // progress.
        ChapterProcessor.getInstance().setCountingDown(true);
        unlockFreeView.setAutoText(String.format("%ds后自动播放广告解锁章节", countdownSeconds));
        // Each tick decrements the shared counter on the main dispatcher after 1000 ms and updates
        // the text; onCountdownTick starts the ad when the value drops below 1.
        countdownTask = Coroutines.create(new com.gallatec.coroutine.flow.Task<Integer>() {
            @SuppressLint("DefaultLocale")
            @Override
            public Integer submit() {
                unlockFreeView.setAutoText(String.format("%ds后自动播放广告解锁章节", --countdownSeconds));
                return countdownSeconds;
            }
        }).subscribe(t -> onCountdownTick(t)).executeTime(Dispatcher.MAIN, 1000);
    }

    /**
     * Clears the counting-down flag but keeps countdownSeconds, so a pause followed by onResume
     * continues from the remaining seconds.
     */
    private void stopCountdown() {
        ChapterProcessor.getInstance().setCountingDown(false);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * 广告回调-激励广告
     */
    private void dispatchRewardResult(boolean rewardVerify) {
        // Reward callbacks may arrive off the main thread, and handleRewardResult touches the
        // activity's views, so off-main calls are posted to the shared handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            handleRewardResult(rewardVerify);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> postRewardResult(rewardVerify));
        }
    }

    /**
     * 处理广告
     */
    private void handleRewardResult(boolean rewardVerify) {
        // Records the unlock. It logs type 1 for a verified reward or 2 for a forced unlock, marks
        // the chapter and re-enables preloading. It then tells ReadActivity to save the unlock
        // range and report the purchase.
        if (loadParams == null || loadParams.chapter == null || loadParams.chapter.pageRangeInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", rewardVerify ? "1" : "2");
        map.put("template", String.valueOf(loadParams.chapter.pageRangeInfo.getTemplate()));
        BiStoreEngine.getInstance().logEvent("12-11-16", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
        ChapterProcessor.getInstance().markUnlockedChapter(loadParams.chapter.getBookId(), loadParams.chapter.getChapterId());

        // Lets the next chapter exposure issue a fresh preload request in requestRewardAdIfNeeded.
        ChapterProcessor.getInstance().setNeedPreLoad(true);
        // When the unlock range is configured without ads, the reading-page ad is removed.
        if (!loadParams.chapter.pageRangeInfo.isShowAd()) {
            YYLog.logD("chapter_unlock", "后台配置的解锁章节不展示广告，已解锁的章节不展示广告");
            ((ReadActivity) getContext()).removeReadPageAd();
        } else {
            YYLog.logD("chapter_unlock", "后台配置的解锁章节展示广告，已解锁的章节展示广告");
        }
        ((ReadActivity) getContext()).saveSuperUnlockRange(loadParams.chapter.getChapterId(), loadParams.chapter.pageRangeInfo.getUnLockCount(), false, loadParams.chapter.pageRangeInfo.isShowAd());
        ((ReadActivity) getContext()).buySucceedWithoutSpeechEvent(2);
    }

    /**
     * 倒计时展示广告
     */
    private void tryShowAutoRewardCountdown(TxtChapter chapter) {
        // Reads the template from loadParams rather than from the argument; the guards below stop
        // at the first match, and only when all pass does a countdown round open.
        PageRangeInfo info = loadParams.chapter.pageRangeInfo;
        if (info == null) return;
        if (info.getTemplate() == 2 /* 低价值模板 */) {
            YYLog.logD("chapter_unlock", "【ecpm模板】低价值模板，不展示倒计时");
            return;
        }
        if (ChapterProcessor.getInstance().isUnlockOpened()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】当前轮次中，不展示倒计时");
            return;
        }
        if (ChapterProcessor.getInstance().isCountingDown()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】倒计时中不展示倒计时");
            return;
        }
        if (ChapterProcessor.getInstance().isChapterUnlocked(chapter.getBookId(), chapter.getChapterId())) {
            YYLog.logD("chapter_unlock", "【ecpm模板】" + chapter.getTitle() + " 已解锁，不展示倒计时");
            return;
        }
        UnlockChapterBean unlockBean = ChapterProcessor.getInstance().getUnlockConfig();
        if (unlockBean == null || !unlockBean.autoShowReward()) {
            return;
        }
        if (chapter.getChapterId() == lastUnlockChapterId) {
            return;
        }
        if (ChapterProcessor.getInstance().isLowValueOpened()) {
            YYLog.logD("chapter_unlock_speech", "当前轮次中，不展示倒计时");
            return;
        }
        // Both round flags are raised so no other countdown opens until onAdClose sees a reward;
        // createAdView clears only the low-value flag.
        lastUnlockChapterId = chapter.getChapterId();
        ChapterProcessor.getInstance().setUnlockOpened(true);
        ChapterProcessor.getInstance().setLowValueOpened(true);
        countdownSeconds = AUTO_REWARD_COUNTDOWN;
        unlockFreeView.setShowAutoRewardView(true);

        BiStoreEngine.getInstance().logEvent("12-11-18", "show", new HashMap<>());
        startCountdown();
    }

    /**
     * 章节曝光，再次发起激励视频请求
     */
    private void requestRewardAdIfNeeded(int bookId, int chapterId) {
        // The low-value template never preloads on exposure; the first exposure of a chapter just
        // marks it and turns preloading off.
        if (loadParams.chapter.pageRangeInfo.getTemplate() == 2 /* 低价值模板 */) {
            if (!ChapterProcessor.getInstance().isMarkedUnlocked(bookId, chapterId)) {
                YYLog.logD("chapter_unlock", "低价值用户，曝光的时候不再次发起预请求");
                ChapterProcessor.getInstance().setNeedPreLoad(false);
                ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId);
            }
            return;
        }

        // A preload happens once per exposed chapter and only after a reward has turned preloading
        // back on.
        if (!ChapterProcessor.getInstance().isNeedPreLoad() || ChapterProcessor.getInstance().isMarkedUnlocked(bookId, chapterId)) {
            return;
        }
        ChapterProcessor.getInstance().setNeedPreLoad(false);
        ChapterProcessor.getInstance().markUnlockedChapter(bookId, chapterId);

        YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求");
        BiStoreEngine.getInstance().logEvent("12-11-14", "show", new HashMap<>());
        // Ad type 59 is the normal rewarded slot also used by onWatchAd; force preload fetches it
        // ahead of the tap.
        AdLoader adLoader = new AdLoader(59, loadParams.chapter.getBookId(), loadParams.chapter.getChapterId(), "");
        adLoader.setForcePreLoad(true);
        adLoader.load((Activity) getContext(), true, false);
    }

    /**
     * Tick values of 0 or less mean the countdown ended, so the ad starts as if tapped with
     * auto-play set.
     */
    private void onCountdownTick(Integer value) {
        if (value < 1) {
            onWatchAd(true, pendingUnlockCount);
        }
    }

    @Override
    protected View createAdView(Context context, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.chapter_unlock_free_layout);
        unlockFreeView = (ChapterUnlockFreeView) viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        // A newly inflated panel may open a new low-value round.
        ChapterProcessor.getInstance().setLowValueOpened(false);
        return unlockFreeView;
    }

    @Override
    public void setTheme(int theme) {
        if (unlockFreeView != null) {
            unlockFreeView.applySkinTheme(theme);
        }
    }

    @Override
    public void setTopMargin(int height) {
        if (unlockFreeView != null) {
            unlockFreeView.setRootTopMargin(height);
        }
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        // Any shown ad breaks the run of no-fill errors counted in onError.
        rewardFailCount = 0;
        YYLog.logD("chapter_unlock_low", "激励视频曝光，重置低价值失败次数为0");
    }

    @Override
    public void onBuyMembership() {
        if (((ReadActivity) getContext()).checkAndShowBaseModeDilog()) {
            return;
        }
        String vipUrl = AppConfigManager.getInstance().getVipUrl();
        if (TextUtils.isEmpty(vipUrl)) {
            return;
        }
        // A URL with no query gets "?" and then "&recharge_and_buy=1", giving
        // "?&recharge_and_buy=1"; a URL that already has the flag is left unchanged.
        if (!vipUrl.contains("?")) {
            vipUrl += "?";
        }
        if (!vipUrl.contains("recharge_and_buy=1")) {
            vipUrl += "&recharge_and_buy=1";
        }
        // Template 2 (low value) logs and tags the recharge page under a different event id than
        // the normal template.
        String bi = loadParams.chapter.pageRangeInfo.getTemplate() == 2 ? "12-11-17" : "12-11-12";
        BiStoreEngine.getInstance().logEvent(bi, "click", new HashMap<>());
        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, bi);
    }

    @Override
    public void onWatchAd(boolean autoPay, int count) {
        if (loadParams == null || loadParams.chapter == null) {
            return;
        }
        // Marking this chapter and zeroing the seconds stops the countdown from reopening or
        // resuming for it after the tap.
        lastUnlockChapterId = loadParams.chapter.getChapterId();
        // 点击按钮后停止当前的计时
        countdownSeconds = 0;
        unlockFreeView.setShowAutoRewardView(false);
        stopCountdown();
        // The base-mode dialog check comes after the countdown stops, so even a blocked tap ends
        // the countdown.
        if (((ReadActivity) getContext()).checkAndShowBaseModeDilog()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("template", String.valueOf(loadParams.chapter.pageRangeInfo.getTemplate()));
        map.put("autoplay", String.valueOf(autoPay ? 1 : 0));
        BiStoreEngine.getInstance().logEvent("12-11-11", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
        // Template 2 requests ad type 61 and other templates type 59; the listener is this
        // controller, so onReward and onError below receive the result.
        int adType = loadParams.chapter.pageRangeInfo != null && loadParams.chapter.pageRangeInfo.getTemplate() == 2 ? 61 : 59;
        AdLoader adLoader = new AdLoader(adType, loadParams.chapter.getBookId(), loadParams.chapter.getChapterId(), "");
        adLoader.setLoadPolicy(2);
        adLoader.setHandleListener(this);
        adLoader.setActivity((Activity) getContext());
    }

    @Override
    public void show() {
        if (loadParams == null
                || loadParams.chapter == null
                || loadParams.chapterList == null) {
            return;
        }
        // Exposure events are logged only the first time a chapter id is shown.
        if (!unlockedChapterIds.contains(loadParams.chapter.getChapterId())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("template", String.valueOf(loadParams.chapter.pageRangeInfo.getTemplate()));
            BiStoreEngine.getInstance().logEvent("12-11-11", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
            BiStoreEngine.getInstance().logEvent("12-11-12", "show", new HashMap<>());
            unlockedChapterIds.add(loadParams.chapter.getChapterId());
        }

        requestRewardAdIfNeeded(loadParams.chapter.getBookId(), loadParams.chapter.getChapterId());

        // Recomputed on every show because other chapters may have been unlocked since the last
        // call.
        pendingUnlockCount = countLockedChaptersToUnlock(loadParams.chapter, loadParams.chapterList);
        unlockFreeView.setRewardText("观看完整视频解锁" + pendingUnlockCount + "章节", pendingUnlockCount);
        unlockFreeView.setUnlockListener(this);
    }

    @Override
    public void onDismiss() {
        BiStoreEngine.getInstance().logEvent("12-11-18", "click", new HashMap<>());
        // 点击关闭后停止当前的计时
        countdownSeconds = 0;
        stopCountdown();
        unlockFreeView.setShowAutoRewardView(false);
    }

    @Override
    public void setChapter(TxtChapter chapter) {
        super.setChapter(chapter);
        if (chapter == null || loadParams == null || loadParams.chapter == null) {
            return;
        }
        // The countdown is only offered while the page is resumed and the chapter set is the one
        // loaded here.
        if (lifecycleEvent != Lifecycle.Event.ON_RESUME) {
            return;
        }
        if (chapter.getChapterId() == loadParams.chapter.getChapterId()) {
            tryShowAutoRewardCountdown(loadParams.chapter);

            // If the countdown just started, the reading menu is hidden so it does not cover the
            // panel.
            if (ChapterProcessor.getInstance().isCountingDown() && context instanceof ReadActivity) {
                ((ReadActivity) getContext()).hideMenu();
            }
        }
    }

    @Override
    public void onAdClose(boolean isReward, boolean adExposed) {
        super.onAdClose(isReward, adExposed);
        // Only a rewarded close ends the round; closing early keeps both flags set, so no new
        // countdown opens.
        if (isReward) {
            ChapterProcessor.getInstance().setUnlockOpened(false);
            ChapterProcessor.getInstance().setLowValueOpened(false);
        }
    }

    @Override
    public void onDestroy() {
        stopCountdown();
    }

    @Override
    public void onError(int code, String msg) {
        // Only no-fill errors on the low-value template get special handling; every other error
        // goes straight to the base class.
        if (code == ErrorCodes.ERR_NO_FIT_AD) {
            if (loadParams.chapter.pageRangeInfo.getTemplate() == 2 /* 低价值模板 */) {
                // 低价值模板，且没有广告，直接回调奖励
                rewardFailCount++;
                // The first no-fill is reported normally; on the second, the count resets and the
                // chapter unlocks without a reward. For example, two taps both without an ad lead
                // to dispatchRewardResult(false).
                if (rewardFailCount == 1) {
                    super.onError(code, msg);
                }
                YYLog.logD("chapter_unlock_low", "记录激励视频无广告失败次数：" + rewardFailCount);

                if (rewardFailCount >= 2) {
                    rewardFailCount = 0;
                    YYLog.logD("chapter_unlock_low", "低价值解锁模板时，再次点击激励视频解锁仍无广告返回，直接触发解锁逻辑");
                    dispatchRewardResult(false);
                }
            } else {
                super.onError(code, msg);
            }
        } else {
            super.onError(code, msg);
        }
    }

    /**
     * Pausing halts the ticks but keeps the remaining seconds for onResume.
     */
    @Override
    public void onPause() {
        stopCountdown();
    }

    @Override
    public void onResume() {
        startCountdown();
    }

    @Override
    public void onReward(Context context, AdSlot adSlot) {
        AdToasts.showRewardToast();
        dispatchRewardResult(true);
    }

    /**
     * Counts how many chapters, from the current one onward in id order, are still locked, capped
     * at the configured unlock count. The index assumes ids are consecutive from the first entry.
     * Example: count 3, ids 100 to 109, current 104: 104 locked, 105 unlocked and skipped, 106 and
     * 107 locked, so 3 is returned. If only 104 remained locked, the result would be 1.
     */
    public int countLockedChaptersToUnlock(TxtChapter readChapter, List<ChapterInfo> chapterList) {
        // 默认解锁的章节数量
        int chapterCount = readChapter.pageRangeInfo.getUnLockCount();
        // 1. 按照章节顺序，将章节排序
        List<ChapterInfo> tempList = new ArrayList<>(chapterList);
        // Sorting a copy leaves the caller's list untouched.
        Collections.sort(tempList, (chapterInfo, t1) -> Long.compare(chapterInfo.getChapterID(), t1.getChapterID()));

        if (tempList.size() <= 0) {
            // 2. 如果目录列表数量不正确，直接返回后台配置的数量
            return chapterCount;
        }

        // 计算当前章节在章节列表中的索引
        int position = readChapter.getChapterId() - tempList.get(0).getChapterID();
        // A current id before the first entry or past the list end falls back to the configured
        // count.
        if (position < 0 || position >= tempList.size()) {
            // 3. 如果当前章节在章节列表中的索引不正确，直接返回后台配置的数量
            return chapterCount;
        }

        // 4. 开始从当前章节开始计算未解锁的章节数量
        for (int i = position; i < tempList.size(); i++) {
            // 章节顺序，是否已被解锁，未解锁计数器--
            int chapterId = tempList.get(i).getChapterID();
            // Unlocked chapters do not consume the count, so the scan can pass them and reach
            // later locked ones.
            if (ChapterProcessor.getInstance().isChapterUnlocked(readChapter.getBookId(), chapterId)) {
                continue;
            }
            chapterCount--;
            if (chapterCount <= 0) {
                break;
            }
        }

        // 5. 返回真实的未解锁的章节数量
        return readChapter.pageRangeInfo.getUnLockCount() - chapterCount;
    }

    @Override
    public void onBuyChapter(boolean isVipChapter) {
        ChapterUnlockHelper.triggerAutoBuy(this, isVipChapter);
    }
}
