/*
 * Decides whether the reading page should pop the rewarded-video floating sheet, and shows it.
 * Each check runs as a background task after delaySeconds and passes through a chain of gates:
 * config validity, the global ad switch, running mode, VIP, dismissed today, silence period,
 * resumed state, PopGuard, daily count and reading-time interval. The result is posted back on the
 * main thread. A passing check posts dialogTask to the activity's dialog manager, whose callback
 * shows the sheet and records today's exposure count and reading time. Many failing gates call
 * scheduleRecheck to start a fresh check later, and the lifecycle callbacks keep
 * lastLifecycleEvent so that a check only passes while the page is resumed.
 */
package com.evveza.adreader.ui.read.daily;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.factory.CoroutineFactory;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.core.manager.FloatConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;

import java.util.List;
import java.util.Locale;

/**
 * 阅读页激励视频浮窗的弹出控制
 */

public class FloatDialogController implements LifecycleObserver {

    public static final String LOG_TAG = "float_window_reward";

    /**
     * Supplied through setPopGuard; checkAndShow consults only canPopDialog, and a false answer
     * retries the check after the default delay.
     */
    public interface PopGuard {
        int getBookId();

        int getChapterId();

        boolean canPopDialog();
    }

    private final FragmentActivity activity;
    private DailyRewardListener rewardListener;
    private Observable<Boolean> checkTask;
    private ReaderAdBean.RewardFloatConfig rewardConfig;
    /**
     * Last event seen by the annotated lifecycle callbacks; it is null until the first one, so a
     * check before any resume fails the resumed gate.
     */
    private Lifecycle.Event lastLifecycleEvent;
    private PopGuard popGuard;
    private static final int DEFAULT_DELAY_SECONDS = 2;

    /**
     * Wait before the next background check runs; scheduleRecheck sets it, while onActivityResume
     * and restartCheck reset it to the default.
     */
    private int delaySeconds = DEFAULT_DELAY_SECONDS;

    /**
     * Queued through IDialogManager.postDialog; when onLevelSuccess is called back, the sheet is
     * built and shown.
     */
    DialogTask dialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            showRewardSheet();
        }

        @Override
        public int getLevel() {
            return 2;
        }
    };

    public FloatDialogController(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels any pending check before creating the new one, so only the latest task stays live;
     * it runs on the background dispatcher after delaySeconds and hands its result to
     * showDialogIfAllowed on the main thread.
     */
    private void checkAndShow() {
        if (checkTask != null) {
            checkTask.cancel();
        }
        // 检查当前阅读页是否需要展示弹窗
        checkTask = CoroutineFactory.create(new Task<Boolean>() {
            @Override
            public Boolean submit() {
                // Re-read on every run and kept in the field, because showRewardSheet later uses
                // the same config to pick the gift.
                rewardConfig = FloatConfigManager.getInstance().getFloatConfig();
                YYLog.logE(LOG_TAG, "获取到底部浮窗配置：" + (rewardConfig == null ? "null" : rewardConfig.toString()));

                // 配置为空 或者 配置不合理，不展示弹窗
                if (rewardConfig == null || rewardConfig.durationIntervals == null || rewardConfig.durationIntervals.isEmpty() || rewardConfig.giftDurations == null || rewardConfig.giftDurations.isEmpty() || rewardConfig.popCount <= 0 || hasInvalidDuration(rewardConfig.giftDurations)) {
                    YYLog.logE(LOG_TAG, rewardConfig == null || rewardConfig.durationIntervals == null || rewardConfig.durationIntervals.isEmpty() || rewardConfig.giftDurations == null || rewardConfig.giftDurations.isEmpty() ? "配置为空，不展示弹窗" : "配置不合理，不展示弹窗");
                    return false;
                }

                // 如果全局广告关闭，不展示弹窗
                if (AppConfigManager.getInstance().isAdClosed()) {
                    YYLog.logE(LOG_TAG, "全局广告关闭，不展示弹窗");
                    return false;
                }

                // 青少年模式或者基础模式，不展示弹窗
                if (AppState.instance.getRunningMode() == 2 || AppState.instance.getRunningMode() == 3) {
                    YYLog.logE(LOG_TAG, "青少年模式或基础模式，不展示弹窗");
                    return false;
                }

                // 用户为会员，不展示弹窗
                if (SettingsStore.isUserVipActive()) {
                    YYLog.logE(LOG_TAG, "用户为vip，不展示弹窗");
                    return false;
                }

                // 用户点击了不再提示，不展示弹窗
                if (SettingsStore.isDailyRewardDialogShownToday()) {
                    YYLog.logE(LOG_TAG, "用户点击了不再提示，不展示弹窗");
                    // Waits until today ends; for example, one hour before endOfToday the
                    // difference is 3,600,000 ms, which gives a recheck in 3600 seconds.
                    int delay = (int) (((AppUtils.DateUtils.endOfToday() - System.currentTimeMillis()) / 1000));
                    scheduleRecheck(delay);
                    return false;
                }

                // 激励视频在有效期内，不展示弹窗，
                if (AdConfigManager.getInstance().isInSilencePeriod()) {
                    // Rechecks when the stored reward-video time is reached; if that time has
                    // already passed, the negative delay falls back to the default in
                    // scheduleRecheck.
                    int delay = (int) (((AdStateStore.getRewardVideoViewTime() - System.currentTimeMillis()) / 1000));
                    scheduleRecheck(delay);
                    YYLog.logE(LOG_TAG, "激励视频仍在有效期内，不展示弹窗");
                    return false;
                }

                // No retry is scheduled here; onActivityResume starts a new check when the page
                // comes back from a pause.
                if (lastLifecycleEvent != Lifecycle.Event.ON_RESUME) {
                    YYLog.logD(LOG_TAG, "阅读页不是活动状态，待阅读页激活后重新检测！");
                    return false;
                }

                // 若此时在复制模式，或以及弹出了菜单等，表明有弹窗操作，不展示弹窗
                if (popGuard != null && !popGuard.canPopDialog()) {
                    YYLog.logE(LOG_TAG, "正在复制模式中，或菜单正在弹出，或有其他弹窗未消失，不展示弹窗");
                    scheduleRecheck(DEFAULT_DELAY_SECONDS);
                    return false;
                }

                // Stored values are strings of the form date, underscore, value, as written by
                // showRewardSheet, and they are read back through getValueOfCurrentDay.
                int currentCount = Util.Time.getValueOfCurrentDay(DataStore.instance.get(AdRewardCacheConf.class).getFloatFreeDialogExposedCount());
                YYLog.logD(LOG_TAG, "当天已曝光次数：" + currentCount + " 后台配置次数：" + rewardConfig.popCount);
                // 当天曝光次数大于等于配置次数，不展示
                if (currentCount >= rewardConfig.popCount) {
                    YYLog.logD(LOG_TAG, "当天已曝光次数大于或等于后台配置次数，不展示！");
                    return false;
                }

                int currentDuration = ReadDataManager.getInstance().refreshDailyTime();
                int lastDuration = Util.Time.getValueOfCurrentDay(DataStore.instance.get(AdRewardCacheConf.class).getFloatFreeDialogLastExposedTime());

                // The required interval is chosen by how many times the sheet has already been
                // shown today.
                int rewardInterval = rewardConfig.getDurationIntervalSeconds(currentCount);

                YYLog.logD(LOG_TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", currentDuration, lastDuration, rewardInterval));
                // 当前到上次曝光的时间差小于间隔时间，不展示
                int timeDiff = currentDuration - lastDuration;
                if (timeDiff < rewardInterval) {
                    YYLog.logD(LOG_TAG, "当前到上次曝光的时间差为：" + timeDiff + "秒 小于后台配置间隔差：" + rewardInterval + "秒");
                    scheduleRecheck(rewardInterval - timeDiff);
                    return false;
                }
                return true;
            }
        }).subscribe(Dispatcher.MAIN, allow -> showDialogIfAllowed(allow))
                .executeDelay(Dispatcher.BACKGROUND, delaySeconds * 1000L);
    }

    /**
     * Accepts -1 and positive values; a single null, 0 or value below -1 marks the whole config as
     * invalid.
     */
    private boolean hasInvalidDuration(List<Integer> data) {
        for (Integer item : data) {
            if (item == null || item == 0 || item < -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an activity that implements IDialogManager can show the sheet; for any other activity a
     * passing check does nothing.
     */
    private void showDialogIfAllowed(Boolean allow) {
        if (allow) {
            YYLog.logD(LOG_TAG, "满足弹窗展示条件");
            if (activity != null && activity instanceof IDialogManager) {
                ((IDialogManager) activity).postDialog(dialogTask);
            }
        }
    }

    /**
     * Non-positive delays, such as a target time already past, become 2 seconds; the value is
     * stored in the field so the restarted check waits that long.
     */
    private void scheduleRecheck(int delaySeconds) {
        delaySeconds = delaySeconds > 0 ? delaySeconds : DEFAULT_DELAY_SECONDS;
        this.delaySeconds = delaySeconds;
        YYLog.logE(LOG_TAG, delaySeconds + "秒后重新检测......");
        checkAndShow();
    }

    private void showRewardSheet() {
        // Runs later than the check through the dialog queue, so the activity may have been
        // destroyed in the meantime.
        if (rewardConfig == null || activity == null || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        DailyRewardSheet rewardSheet;

        // Both branches pick the gift by today's completed-reward count: viewType is 2 when
        // isGiftDurationUnlimited holds for that count and 1 otherwise.
        if (rewardConfig.isSpecialGift()) {
            // vip
            int currentCount = Util.Time.getValueOfCurrentDay(DataStore.instance.get(AdRewardCacheConf.class).getFloatDialogFreeFinishCount());
            int viewType = 2;
            if (!rewardConfig.isGiftDurationUnlimited(currentCount)) {
                viewType = 1;
            }
            rewardSheet = VipRewardSheet.newInstance(rewardConfig.getGiftDurationAt(currentCount), viewType);
        } else {
            int currentCount = Util.Time.getValueOfCurrentDay(DataStore.instance.get(AdRewardCacheConf.class).getFloatDialogFreeFinishCount());
            int viewType = 2;
            if (!rewardConfig.isGiftDurationUnlimited(currentCount)) {
                viewType = 1;
            }
            rewardSheet = FreeVideoRewardSheet.newInstance(rewardConfig.getGiftDurationAt(currentCount), viewType);
        }
        // Dismissing the sheet restarts checking after the default delay; a reward success is
        // forwarded to the listener from setRewardListener, if one is set.
        rewardSheet.setRewardListener(new DailyRewardListener() {
            @Override
            public void onDialogDismiss() {
                scheduleRecheck(DEFAULT_DELAY_SECONDS);
            }

            @Override
            public void onRewardSuccess() {
                if (rewardListener != null) {
                    rewardListener.onRewardSuccess();
                }
            }
        });
        rewardSheet.show(fragmentManager, "daily_reward_sheet_fragment");

        // 增加当天曝光次数，并记录当前累计阅读时长
        int currentCount = Util.Time.getValueOfCurrentDay(DataStore.instance.get(AdRewardCacheConf.class).getFloatFreeDialogExposedCount());
        String dateKey = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.instance.get(AdRewardCacheConf.class).setFloatFreeDialogExposedCount(dateKey + "_" + (currentCount + 1));
        // 记录当前累计阅读时长
        int currentDuration = ReadDataManager.getInstance().refreshDailyTime();
        DataStore.instance.get(AdRewardCacheConf.class).setFloatFreeDialogLastExposedTime(dateKey + "_" + currentDuration);
        YYLog.logD(LOG_TAG, "自动弹出，上报曝光，并增加曝光次数，增加后曝光次数：" + (currentCount + 1) + " 存储本次曝光时的当天阅读时长：" + currentDuration);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        YYLog.logE(LOG_TAG, "onActivityDestroy:阅读页销毁");
        lastLifecycleEvent = Lifecycle.Event.ON_DESTROY;
        // Cancelling and clearing the task keeps a pending check from running after the page is
        // gone.
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        YYLog.logE(LOG_TAG, "onActivityResume:阅读页为活动状态");
        // Only a resume that follows a pause starts a check; the first resume only records the
        // state, so the first check must come from restartCheck.
        boolean fromPause = lastLifecycleEvent == Lifecycle.Event.ON_PAUSE;
        lastLifecycleEvent = Lifecycle.Event.ON_RESUME;
        delaySeconds = DEFAULT_DELAY_SECONDS;
        if (fromPause) {
            YYLog.logE(LOG_TAG, "onActivityResume:阅读页从暂停态恢复为活动状态，重新检测是否需要展示浮窗");
            checkAndShow();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityStop() {
        YYLog.logE(LOG_TAG, "onActivityPause:阅读页为非活动状态");
        // While paused, a running check fails the resumed gate without scheduling a retry.
        lastLifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    public void setPopGuard(PopGuard listener) {
        this.popGuard = listener;
    }

    public void setRewardListener(DailyRewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Public entry point that resets the delay to the default and starts a fresh check, replacing
     * any pending one.
     */
    public void restartCheck() {
        delaySeconds = DEFAULT_DELAY_SECONDS;
        checkAndShow();
    }
}
