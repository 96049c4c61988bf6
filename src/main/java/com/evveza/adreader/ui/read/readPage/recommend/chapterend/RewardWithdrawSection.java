/*
 * Runs a chapter-end card that lists a few cash amounts; the reader unlocks each amount by
 * watching a rewarded video and then claims it to an Alipay account. isDataReady decides whether
 * the card fits and is due for the current chapter, loadData resets the stored daily state when
 * the date changes, and onViewShown restores item states, shows a tip or a countdown, and reports
 * exposure. Clicking an item loads a video. The reward callback marks that item pending and
 * unlocks the next one, and tryWithdraw checks account binding, Alipay install and authorization
 * before requesting the payout. All steps share withdrawData, which is saved through
 * WithdrawLocalPrefs after each change and on pause.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.read.readPage.recommend.reward.WithdrawLocalPrefs;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.reader.bean.WithdrawLocalData;
import com.evveza.sea.ad.reader.view.RewardWithdrawItem;
import com.evveza.sea.ad.reader.view.RewardWithdrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 看视频提现
 */
public class RewardWithdrawSection extends RecommendProcessor {
    /**
     * Per-day state restored in the constructor. The click handler treats item state 1 as ready
     * for a video, 2 as waiting to be claimed and 3 as claimed.
     */
    WithdrawLocalData withdrawData;
    RewardWithdrawView withdrawView;
    /**
     * Position of the last clicked item. onRefresh reuses it to resume a withdraw that was
     * interrupted by login.
     */
    int selectedIndex;
    /**
     * True when the user tapped a pending item, false when the claim follows a video reward.
     * Passed on as the byHand flag when onRefresh retries after login.
     */
    boolean pendingManualWithdraw;
    /**
     * Slot from the latest onReward. onAdClose reads its requestAdType to decide whether the claim
     * happens on close.
     */
    AdSlot currentSlot;
    /**
     * These three sizes must all fit in config.remainHeight, so the card needs 5 + 230 + 10 = 245
     * dp of free space.
     */
    final int gapTop = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 5);
    final int gapBottom = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int cardHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 230);
    /**
     * Chapter ids already counted as shown, used as a set (key equals value). A chapter in here
     * passes isDataReady again without being counted twice.
     */
    HashMap<Integer, Integer> exposedChapters = new HashMap<>();
    /**
     * Chapter ids rejected by the chapter-interval rule, so later checks on the same chapter fail
     * at once.
     */
    HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    /**
     * chapterIndex of the last counted exposure. It starts at -chapterInterval on the first check,
     * so with an interval of 3 chapter 1 gives 1 - (-3) = 4 > 3 and passes.
     */
    int lastChapterIndex = 0;
    boolean initialized = false;
    CountDownTimer countDownTimer;
    /**
     * Blocks a second payout request while one is in flight. Both request callbacks clear it.
     */
    boolean requesting = false;
    /**
     * Set when tryWithdraw opens login. While it is set, onRefresh retries the withdraw; onResume
     * clears it.
     */
    boolean pendingLogin = false;
    /**
     * Tip lines indexed by withdrawData.tipsIndex. The last entry is also the marker that
     * applyTheme and onViewShown treat as "nothing left today".
     */
    CharSequence[] tipTexts = new CharSequence[4];

    /**
     * Builds the tips by bolding characters 6 to 8 of each message, which are the space and the
     * two-digit count. One StyleSpan instance is shared by all three strings. The constructor then
     * restores the stored daily state.
     */
    public RewardWithdrawSection() {
        SpannableString sp1 = new SpannableString("现金红包仅剩 99 个，点击提现秒到账");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sp1.setSpan(boldSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[0] = sp1;
        SpannableString sp2 = new SpannableString("现金红包仅剩 66 个，点击提现秒到账");
        sp2.setSpan(boldSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[1] = sp2;
        SpannableString sp3 = new SpannableString("现金红包仅剩 18 个，点击提现秒到账");
        sp3.setSpan(boldSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[2] = sp3;
        tipTexts[3] = "今日红包已全部领取，明天再来领取吧";
        withdrawData = WithdrawLocalPrefs.getLocalWithdrawData();
        // Debug builds dump the restored state and a legend of its fields.
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logE("chapterEndTask", "提现  恢复本地数据：" + new Gson().toJson(withdrawData));
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：exposedCount ：已曝光次数" +
                    "  lastSucceedTime：上次观看视频成功时间" +
                    "  itemStatus ：存储的金额状态列表");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 0 可点击状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 1 不可点击状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 2 待领取状态");
            YYLog.logE("chapterEndTask", "提现  本地数据字段说明：state: 3 提现成功状态");
        }
    }

    /**
     * Inflates without a parent so the host can attach the card itself. Clicks are routed to
     * onWithdrawItemClick, and the amounts come from config; getRewardAmounts gives null if the
     * config is absent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        RewardWithdrawSection section = this;
        View view = inflater.inflate(R.layout.yyad_reward_withdraw_view, null);
        withdrawView = view.findViewById(R.id.yyad_reward_withdraw);
        withdrawView.setOnWithdrawItemClickListener(item ->
                section.onWithdrawItemClick(item)
        );
        withdrawView.addItems(getRewardAmounts());
        return view;
    }

    @Override
    public int getBottomMargin() {
        return gapBottom;
    }

    @Override
    public int getPaddingHeight() {
        return cardHeight;
    }

    @Override
    public int getTopMargin() {
        return gapTop;
    }

    /**
     * The tip keeps the text color unless the video cooldown has passed and the final tip is not
     * active. In that case it gets an accent color chosen by night mode first, then skin 5, then a
     * default.
     */
    @Override
    public void applyTheme(int skin, int bgColor, int txtColor, boolean isNight) {
        if (withdrawView == null) {
            return;
        }
        int tipColor = txtColor;
        if (isIntervalElapsed() && withdrawData.tipsIndex != tipTexts.length - 1) {
            if (isNight) {
                tipColor = 0xFF712903;
            } else if (skin == 5) {
                tipColor = 0xFFBF4E12;
            } else {
                tipColor = 0xFFF26F2A;
            }
        }
        withdrawView.applyTheme(skin, txtColor, tipColor, isNight);
    }

    /**
     * The checks run in a fixed order. Global ad switch, channel, VIP and config come first, then
     * page mode and space. A chapter already shown returns true before the start-chapter,
     * interval, completion and daily-cap checks, so the same chapter keeps its card.
     */
    @Override
    public boolean isDataReady() {
        if (AppConfigManager.getInstance().isAdClosed()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD("chapterEndTask", "提现  全局广告屏蔽打开,不满足展示条件，返回");
            }
            return false;
        }
        if (AppState.AppChannel.getType() == 4) {
            return false;
        }

        if (SettingsStore.isUserVipActive()) {
            return false;
        }

        if (config == null || config.chapterConfig == null) {
            YYLog.logD("chapterEndTask", "提现  param或withDrawCfg为空,不满足展示条件，返回");
            return false;
        }
        if (config.pageMode == 4) {
            YYLog.logD("chapterEndTask", "提现  翻页模式为上下翻页，返回");
            return false;
        }

        // The first call only seeds lastChapterIndex, because chapterInterval is not known until
        // config is set.
        if (!initialized) {
            initialized = true;
            this.lastChapterIndex = -config.chapterConfig.chapterInterval;
        }
        YYLog.logD("chapterEndTask", "提现  当前有效章节数：" + config.chapterIndex);
        if (config.remainHeight < getTopMargin() + getPaddingHeight() + getBottomMargin()) {
            YYLog.logD("chapterEndTask", "提现  剩余高度不满足展示，剩余高度：" + config.remainHeight
                    + "  需要高度：" + (getTopMargin() + getPaddingHeight() + getBottomMargin()));
            return false;
        }

        // The card stays visible on the same chapter even after the daily cap is reached by this
        // very exposure.
        if (exposedChapters.containsKey(config.chapterId)) {
            return true;
        }

        if (config.chapterIndex < config.chapterConfig.startChapter) {
            YYLog.logD("chapterEndTask", String.format("提现  起始章节不满足展示条件,当前章节：%s 配置章节：%s"
                    , config.chapterIndex, config.chapterConfig.startChapter));
            return false;
        }

        if (skippedChapters.containsKey(config.chapterId)) {
            return false;
        }

        // With lastChapterIndex 10 and an interval of 3, chapter 13 gives 3 ≤ 3 and is rejected
        // and remembered, while chapter 14 gives 4 and passes.
        if (config.chapterIndex - lastChapterIndex <= config.chapterConfig.chapterInterval) {
            YYLog.logD("chapterEndTask", String.format("提现  间隔章不满足展示条件,已看有效章节：%s 配置间隔：%s"
                    , config.chapterIndex - lastChapterIndex, config.chapterConfig.chapterInterval));
            skippedChapters.put(config.chapterId, config.chapterId);
            return false;
        }

        if (WithdrawLocalPrefs.isAllFinished(withdrawData.itemStatus)) {
            YYLog.logD("chapterEndTask", "提现  三次视频都已经观看且提现成功，返回");
            return false;
        }

        // A negative showTimes disables the card. Zero means no daily cap, because the cap check
        // below only runs when the value is positive.
        if (config.chapterConfig.showTimes < 0) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD("chapterEndTask", "提现  配置没有次数：" + config.chapterConfig.showTimes);
            }
            return false;
        }

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD("chapterEndTask", String.format("提现  今日已曝光次数：%s 配置最大曝光次数：%s"
                    , withdrawData.exposedCount, config.chapterConfig.showTimes));
        }
        if (config.chapterConfig.showTimes > 0) {
            if (withdrawData.exposedCount >= config.chapterConfig.showTimes) {
                if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logD("chapterEndTask", "提现  今日已曝光次数达到配置次数：" + config.chapterConfig.showTimes);
                }
                return false;
            }
        }

        YYLog.logD("chapterEndTask", "提现  满足提现展示条件,去展示");
        return true;
    }

    @Override
    public void loadData() {
        // 判断是不是隔天
        if (!TextUtils.equals(withdrawData.date, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            // The stored date does not match today's "yyyy-MM-dd", so a fresh state is created and
            // saved right away. Counts and item states then restart.
            withdrawData = WithdrawLocalData.newState();
            WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE("chapterEndTask", "提现  已跨天，重置本地数据并保存：" + new Gson().toJson(withdrawData));
            }
        }
    }

    /**
     * Called on first display and again after a reward, a claim or the end of the countdown, so it
     * must be safe to repeat. reportExposure inside it counts each chapter only once.
     */
    @Override
    public void onViewShown() {
        withdrawView.restoreStates(getItemStates());
        applyTheme(config.skin, config.bgColor, config.textColor, config.isNight);
        boolean allReady = WithdrawLocalPrefs.isAllReady(withdrawData.itemStatus);
        // During the cooldown, a countdown for the remaining time replaces the tip. For example,
        // adInterval 60 with a success 20 s ago leaves 60000 - 20000 = 40000 ms.
        if (!isIntervalElapsed() && !allReady) {
            long intervalMs = config.chapterConfig.adInterval * 1000L;
            long elapsed = System.currentTimeMillis() - withdrawData.lastSucceedTime;
            long remaining = intervalMs - elapsed;
            startCountDown(remaining);
        } else {
            // When every item is ready, the final tip is forced. Math.min clamps tipsIndex because
            // saveWithdrawResult keeps incrementing it and can push it past the last entry.
            if(allReady) {
                withdrawData.tipsIndex = tipTexts.length - 1;
            }
            int tipsIndex = Math.min(withdrawData.tipsIndex, tipTexts.length - 1);
            CharSequence tipText = tipTexts[tipsIndex];
            withdrawView.setRewardTips(tipText);
        }
        reportExposure();
    }

    @Override
    public void onHide() {

    }

    /**
     * Cancels the timer so later ticks no longer update the view after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        YYLog.logD("chapterEndTask", "提现  read activity 暂停，去保存下数据!!");
        // Saves on pause so counts and item states survive the process being killed while reading.
        WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
    }

    @Override
    public void onResume() {
        super.onResume();
        YYLog.logD("chapterEndTask", "提现  read activity 恢复!!");
        pendingLogin = false;
    }

    /**
     * After a login that tryWithdraw started, saves the state and repeats the claim with the
     * stored selection and trigger type.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (pendingLogin) {
            YYLog.logD("chapterEndTask", "提现  登录成功，重新检测登录状态及绑定状态");
            WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
            tryWithdraw(pendingManualWithdraw, selectedIndex);
        }
    }

    /**
     * Counts one exposure per chapter id. It records the chapterIndex used by the interval rule,
     * raises the daily count checked against showTimes, logs event "12-44-1", then logs the
     * per-item exposures.
     */
    private void reportExposure() {
        if (exposedChapters.containsKey(config.chapterId)) {
            return;
        }
        this.exposedChapters.put(config.chapterId, config.chapterId);
        this.lastChapterIndex = config.chapterIndex;
        // 更新曝光次数
        withdrawData.exposedCount++;
        YYLog.logD("chapterEndTask", "提现  曝光次数+1，当前已曝光次数：" + withdrawData.exposedCount);
        YYLog.logE("chapterEndTask", "提现  上报提现入口曝光----");
        BiStoreEngine.getInstance().logEvent("12-44-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(config.chapterConfig.configId, config.trace, new HashMap<>()));
        reportItemExposures();
    }

    /**
     * Strictly greater than. With adInterval 30, an elapsed time of exactly 30000 ms is still
     * inside the cooldown.
     */
    private boolean isIntervalElapsed() {
        long intervalMs = config.chapterConfig.adInterval * 1000L;
        long elapsed = System.currentTimeMillis() - withdrawData.lastSucceedTime;
        return elapsed > intervalMs;
    }

    /**
     * A chain of gates, each of which returns early: account bound, Alipay installed, Alipay
     * account linked, valid index, no request in flight. A missing link starts fetchAuthInfo and
     * then authorize, which ends by calling this method again.
     */
    private void tryWithdraw(boolean byHand, int index) {
        if (!SettingsStore.isBindAccount()) {
            YYToast.showToast(AdManager.getAppContext(), "登录账号可领取奖励", 0, AdManager.isTestMode());
            if (view.getContext() instanceof ReadActivity) {
                pendingLogin = true;
                ((ReadActivity)view.getContext()).userLoginEvent("12-44-1");
            }
            return;
        }
        if (!AliPayManager.isAlipayInstalled(view.getContext())) {
            YYHandler.getInstance().runOnUi(this::showNeedAlipayTip);
            return;
        }

        if (!SettingsStore.hasLoggedInAccount()) {
            AliPayManager.getInstance().fetchAuthInfo((success, account, errorMsg) ->
                onBindResult(byHand, index, success, account, errorMsg));
            return;
        }
        // Rejects an index beyond the stored items, since the payout uses that item's partner
        // value saved by saveWithdrawResult.
        if (withdrawData == null || withdrawData.itemStatus == null || withdrawData.itemStatus.isEmpty() || index >= withdrawData.itemStatus.size()) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        // The report carries the 1-based item position, so index 0 is sent as 1.
        String report = AppUtils.buildLevelReport(config.bookId, config.chapterId, config.chapterConfig.configId, 17, index + 1);
        AdApi.requestReward(58, withdrawData.itemStatus.get(index).partner, report, 0, new NewApiListener<Object>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(Object response) {
                if (view == null) {
                    return;
                }
                // The result is applied on the UI thread. The amount comes from config in fen, so
                // 30 shows as "0.30"; the item is then marked claimed, which saves and redraws.
                view.post(() -> {
                    int rewardCash = WithdrawLocalPrefs.getWithdrawCfgValue(index, config.chapterConfig);
                    reportWithdrawSuccess(index, byHand, rewardCash);
                    markItemClaimed(index);
                    String amount = String.format("支付宝已到账%.2f元", rewardCash / 100F);
                    YYToast.showToast(AdManager.getAppContext(), amount, 1, AdManager.isTestMode());
                    requesting = false;
                });
            }

            @Override
            public void onFailure(int code, String message) {
                YYLog.logE("chapterEndTask", "提现  领取金额失败 code : " + code + " msg : " + message);
                postToast(message);
                // Clearing the flag lets the user tap the pending item again to retry.
                requesting = false;
            }
        });
    }

    /**
     * Posted through YYHandler so the toast runs on the UI thread, whichever thread reached the
     * install check.
     */
    private void showNeedAlipayTip() {
        ToastUtil.showToast(view.getContext(), "您的手机未安装支付宝", Toast.LENGTH_LONG);
    }

    /**
     * Authorization needs an Activity, so the view's context is cast. That only works while the
     * card is hosted in an Activity.
     */
    private void bindAlipay(String account, boolean byHand, int index) {
        AliPayManager.getInstance().authorize((Activity) view.getContext(), account, (success, accountInfo, errorMsg) ->
                onAlipayCheckResult(byHand, index, success, accountInfo, errorMsg));
    }

    /**
     * On success, moves to the authorize step on the UI thread; on failure, shows the error
     * message.
     */
    private void onBindResult(boolean byHand, int index, boolean success, String account, String errorMsg) {
        if (success) {
            view.post(() -> bindAlipay(account, byHand, index));
        } else {
            postToast(errorMsg);
        }
    }

    /**
     * Runs the full gate chain again, so binding, install and account link are all checked once
     * more after authorization.
     */
    private void retryWithdraw(boolean byHand, int index) {
        tryWithdraw(byHand, index);
    }

    /**
     * Only a successful authorization leads back to the claim, and only if the view still exists.
     */
    private void onAlipayCheckResult(boolean byHand, int index, boolean success, String accountId, String errorMsg) {
        if (success) {
            if (view == null) {
                return;
            }
            view.post(() -> retryWithdraw(byHand, index));
        } else {
            postToast(errorMsg);
        }
    }

    /**
     * Logs event "12-44-3" with the 1-based position, type "2" for manual or "1" for automatic,
     * and the amount in fen.
     */
    private void reportWithdrawSuccess(int index, boolean manual, int amount) {
        int position = index + 1;
        YYLog.logE("chapterEndTask", "提现  上报提现成功，位置：" + position + "  触发类型：" + (manual ? "手动2" : "自动1")
                + " 领取的金额：" + amount + "分");
        HashMap<String, String> args = new HashMap<>();
        args.put("index", String.valueOf(position));
        args.put("type", manual ? "2" : "1");
        args.put("amount", String.valueOf(amount));
        BiStoreEngine.getInstance().logEvent("12-44-3", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(config.chapterConfig.configId, config.trace, args));
    }

    /**
     * Replaces the inherited adLoader with a new one for the clicked item. The index is captured
     * by the listener, so every callback acts on that item.
     */
    private AdLoader loadRewardVideo(final int index) {
        adLoader = new AdLoader(58, config.bookId, config.chapterId, "");
        adLoader.setLoadPolicy(1);
        adLoader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onReward(Context context, AdSlot slot) {
                currentSlot = slot;
                // Stores the reward's cp as the item's partner and marks it pending before any
                // claim, so the claim can find it.
                saveWithdrawResult(index, slot.contentItem.adContent.cp);
                // 类型13的广告在关闭时才领取
                if (slot.requestAdType != 13) {
                    pendingManualWithdraw = false;
                    tryWithdraw(false, index);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdLoaded(AdContainer container) {
                AdHelper.notifyLoaded(this, container);
            }

            // After a rewarded close, lastSucceedTime starts the cooldown. The state is saved, and
            // onViewShown redraws the card, which now shows the countdown.
            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                AdHelper.showRewardTip(this, hasReward, isInsert);
                if (hasReward) {
                    // 类型13的广告关闭后自动领取
                    if (currentSlot.requestAdType == 13) {
                        pendingManualWithdraw = false;
                        tryWithdraw(false, index);
                    }
                    withdrawData.lastSucceedTime = System.currentTimeMillis();
                    WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
                    onViewShown();
                }
            }
        });
        return adLoader;
    }


    /**
     * Logs a "12-44-2" show event for each item in state 1, using a 1-based position, but only
     * outside the cooldown.
     */
    private void reportItemExposures() {
        if (!isIntervalElapsed()) {
            return;
        }
        // 执行上报条目曝光
        for (int i = 0; i < withdrawData.itemStatus.size(); i++) {
            if (withdrawData.itemStatus.get(i).state == 1) {
                int index = i + 1;
                YYLog.logE("chapterEndTask", "提现  上报单个条目的曝光，曝光的位置：" + index);
                HashMap<String, String> args = new HashMap<>();
                args.put("index", String.valueOf(index));
                BiStoreEngine.getInstance().logEvent("12-44-2", "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(config.chapterConfig.configId, config.trace, args));
            }
        }
    }

    /**
     * Skips non-positive amounts, so a config of 30, 0, 50 gives [30, 50].
     */
    private List<Integer> getRewardAmounts() {
        if (config == null || config.chapterConfig == null) {
            return null;
        }
        List<Integer> amounts = new ArrayList<>();
        if (config.chapterConfig.rewardCash1 > 0) {
            amounts.add(config.chapterConfig.rewardCash1);
        }
        if (config.chapterConfig.rewardCash2 > 0) {
            amounts.add(config.chapterConfig.rewardCash2);
        }
        if (config.chapterConfig.rewardCash3 > 0) {
            amounts.add(config.chapterConfig.rewardCash3);
        }
        return amounts;
    }

    /**
     * Returns an empty list when there is no stored data, so restoreStates always receives a list.
     */
    private List<Integer> getItemStates() {
        List<Integer> states = new ArrayList<>();
        if (withdrawData == null || withdrawData.itemStatus == null) {
            return states;
        }
        for (WithdrawLocalData.ItemStatus item : withdrawData.itemStatus) {
            states.add(item.state);
        }
        return states;
    }

    /**
     * Taps are debounced first. State 3 shows a toast, state 1 starts a video if the cooldown has
     * passed, and state 2 starts a manual claim. Any other state does nothing.
     */
    private void onWithdrawItemClick(RewardWithdrawItem item) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (item.getState() == 3) {
            YYToast.showToast(AdManager.getAppContext(), "奖励已领取", 0, AdManager.isTestMode());
            return;
        }

        if (item.getState() == 1) {
            // 点击了可看视频的条目
            if (!isIntervalElapsed()) {
                YYToast.showToast(AdManager.getAppContext(), "视频正在准备中，继续看书稍后再来看视频提现吧"
                        , 0, AdManager.isTestMode());
                return;
            }
            // Stored so that a later login refresh knows which item to claim.
            selectedIndex = item.getIndex();
            HashMap<String, String> args = new HashMap<>();
            args.put("index", String.valueOf(item.getIndex() + 1));
            BiStoreEngine.getInstance().logEvent("12-44-2", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(config.chapterConfig.configId, config.trace, args));
            YYLog.logE("chapterEndTask", "提现  上报单个条目的点击曝光，曝光的位置：" + (selectedIndex + 1));
            YYLog.logD("chapterEndTask", "提现  开始加载激励视频...");
            adLoader = loadRewardVideo(item.getIndex());
            // The loader is bound to the hosting Activity to show the video.
            adLoader.bindActivity((Activity) view.getContext());
            return;
        }

        if (item.getState() == 2) {
            // 点击了待领取状态
            pendingManualWithdraw = true;
            selectedIndex = item.getIndex();
            YYLog.logD("chapterEndTask", "提现  点击的是待领取状态，点击位置：" + (selectedIndex + 1) + "   检查用户登录状态及支付宝绑定状态");
            tryWithdraw(true, item.getIndex());
        }
    }

    /**
     * Cancels any running timer first so that two countdowns never write to the same tip line.
     */
    private void startCountDown(long remain) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(remain, 1000) {
            @Override
            public void onTick(long leftTime) {
                if (withdrawView == null) {
                    return;
                }
                String time = Util.Time.millis2String(leftTime, "mm:ss");
                String tips = String.format("继续看书，%s之后可再次看视频提现", time);
                withdrawView.setRewardTips(tips);
            }

            @Override
            public void onFinish() {
                onViewShown();
                reportItemExposures();
            }
        };
        countDownTimer.start();
    }

    /**
     * For index 0, item 0 gets the cp and state 2 and item 1 becomes state 1; for the last item
     * there is no next one. tipsIndex advances to the next tip, then the state is saved.
     */
    private void saveWithdrawResult(final int index, String cp) {
        if (withdrawData == null) {
            return;
        }
        for (int i = 0; i < withdrawData.itemStatus.size(); i++) {
            WithdrawLocalData.ItemStatus item = withdrawData.itemStatus.get(i);
            if (i == index) {
                // 点击项保存cp与待领取状态
                item.partner = cp;
                item.state = 2;
                continue;
            }

            if (i == index + 1) {
                // 下一个item的状态改为可点击
                item.state = 1;
            }
        }
        withdrawData.tipsIndex++;
        WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
    }

    /**
     * Marks the item as claimed (state 3), saves it, and redraws so the card reflects the payout.
     */
    private void markItemClaimed(final int index) {
        if (withdrawData == null) {
            return;
        }
        for (int i = 0; i < withdrawData.itemStatus.size(); i++) {
            WithdrawLocalData.ItemStatus item = withdrawData.itemStatus.get(i);
            if (i == index) {
                item.state = 3;
            }
        }
        WithdrawLocalPrefs.saveLocalWithdrawData(withdrawData);
        onViewShown();
    }


}
