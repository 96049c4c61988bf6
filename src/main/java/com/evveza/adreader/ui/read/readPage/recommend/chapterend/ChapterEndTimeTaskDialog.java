/*
 * Decides whether a chapter-end reading-time reward block may appear, shows its reward levels and
 * handles claims, as one processor in a rotation of chapter-end task types. Level data comes from
 * getReadAgeTask in loadTaskData. A level's status moves from 0 to 1 once the daily read age
 * covers it, and to 2 after a successful claim, made either directly through claimReward or after
 * a rewarded video through requestVideoSign, showVideoAd and claimVideoReward. The first display
 * of each chapter raises showCount, and the first display in a window fixes cacheExpireTime.
 * Reaching recShowCount, or having every level claimed, calls switchToNextTask, which advances
 * config.currentTaskType and calls onFocus on the processor for the new type.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.dialog.ReadTimeTaskDialog;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.read.readPage.recommend.reward.ReadTimeTaskPrefs;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;
import com.evveza.adreader.ui.read.readPage.timing.ReadTimeTracker;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;

import java.util.HashMap;
import java.util.List;

/**
 * 章末任务轮训 - 阅读时长任务弹窗处理器
 * <p>
 * 曝光窗口期由 cacheDay 控制，窗口期内曝光次数达到 recShowCount 后切换到下一任务
 */
public class ChapterEndTimeTaskDialog extends RecommendProcessor implements ReadTimeTaskDialog.Listener {
    final String dialogTag = "tag_read_time_task_fragment_dialog";
    /**
     * Epoch-second time of the latest window-expiry check made in loadData or onFocus.
     */
    int lastCheckTime;
    /**
     * Margins and block height are converted from dp to pixels once, at construction; isDataReady
     * requires their sum (10 + 158 + 10 dp) to fit within config.remainHeight.
     */
    final int marginTop = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int marginBottom = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int viewHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 158);
    /**
     * Captured in createView when the inflated view's context is a ReadActivity; the network
     * toast, the login prompt and the ad loader all need it.
     */
    ReadActivity readActivity;
    FragmentManager fragmentManager;
    ReadTimeTaskView timeTaskView;
    /**
     * Dialog that is dismissed after a successful claim, when it is set.
     */
    ReadTimeTaskDialog taskListener;
    /**
     * Reward levels from the server; position i is level i + 1, and the code treats status 0 as
     * not reached, 1 as claimable and 2 as claimed.
     */
    List<ReadTaskBean.ReadAgeBean.ListBean> levelList;
    /**
     * Used as a set of chapter ids already counted as shown, with the value repeating the key; a
     * chapter in it is counted only once and skips the type, step and count checks in isDataReady.
     */
    HashMap<Integer, Integer> shownChapterIds = new HashMap<>();

    /**
     * Chapters rejected by the start-chapter or step checks; once a chapter is here, isDataReady
     * keeps refusing it for the life of this instance.
     */
    HashMap<Integer, Integer> skippedChapterIds = new HashMap<>();
    /**
     * Chapter of the latest counted show; the step check measures recChapterStep from it.
     */
    int lastShownChapterId = 0;
    ReadTaskBean taskBean;
    /**
     * Exposures counted in the current window; restored from prefs in the constructor and saved on
     * pause and whenever it is reset.
     */
    int showCount;
    /**
     * Stays false until the first onViewShown, so the first show is not held back by its step
     * distance from a lastShownChapterId of 0.
     */
    boolean stepCheckEnabled = false;
    /**
     * Epoch seconds at which the exposure window ends; set on the first show of a window and
     * compared with the clock in loadData and onFocus.
     */
    int cacheExpireTime;
    /**
     * The cacheDay value that the stored count and window belong to; a different server value
     * makes onFocus reset showCount.
     */
    int savedCacheDay;
    /**
     * Date string in yyyy-MM-dd form; loadData refetches level data when the current day string
     * differs from it.
     */
    String currentDate;
    /**
     * True only when every level has status 2, which includes an empty list; it blocks display and
     * is saved as the completed flag on pause.
     */
    public boolean allClaimed;

    /**
     * Restores the window state from ReadTimeTaskPrefs, so a cap reached earlier still counts
     * after a restart.
     */
    public ChapterEndTimeTaskDialog() {
        super();
        savedCacheDay = ReadTimeTaskPrefs.getCacheDateCount();
        cacheExpireTime = ReadTimeTaskPrefs.getCacheTime();
        showCount = ReadTimeTaskPrefs.getShowCount();
        currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
    }

    /**
     * Logs a "12-49-2" show event for each claimable level, using a 1-based levelId; with statuses
     * [2, 1, 1] it sends levelId 2 and then 3.
     */
    private void reportLevelShown() {
        if (levelList == null || levelList.size() == 0) {
            return;
        }
        if (config == null) return;
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getStatus() == 1) {
                HashMap<String, String> extMap = new HashMap<>();
                extMap.put("levelId", "" + (i + 1));
                BiStoreEngine.getInstance().logEvent("12-49-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, extMap));
            }
        }
    }

    /**
     * Advances the rotation only when this processor's type is the current one; otherwise it just
     * calls onFocus on the processor for the current type. With taskTypes [3, 5, 7] and current
     * type 5, index 1 gives next index 2, so the current type becomes 7. If showCount has reached
     * recShowCount, type 5 is then removed by its old index, leaving [3, 7].
     */
    private void switchToNextTask() {
        YYLog.logD("chapterEndTask", "阅读时长任务  章末任务轮训检测 切换任务 ： ");
        if (config == null) {
            return;
        }
        // With no config for the task or no remaining types, -1 marks that no task type is
        // current.
        if (config.taskCfg == null || config.taskTypes == null || config.taskTypes.size() == 0) {
            config.currentTaskType = -1;
            YYLog.logD("chapterEndTask", "阅读时长任务  没有下一个任务1");
            return;
        } else {
            if (config.currentTaskType == config.taskCfg.type) {
                int currentIndex = config.taskTypes.indexOf(Integer.valueOf(config.currentTaskType));
                int nextIndex = (currentIndex + 1) % config.taskTypes.size();
                YYLog.logD("chapterEndTask", "阅读时长任务  下一任务下标 ： " + nextIndex);
                config.currentTaskType = config.taskTypes.get(nextIndex);
                YYLog.logD("chapterEndTask", "阅读时长任务  新任务类型 ： " + config.currentTaskType);
                boolean isTypeShowEnd = showCount >= config.taskCfg.recShowCount;
                if (isTypeShowEnd) {
                    config.taskTypes.remove(currentIndex);
                }
                if (config.taskTypes.size() == 0) {
                    config.currentTaskType = -1;
                    YYLog.logD("chapterEndTask", "阅读时长任务  没有下一个任务2");
                    return;
                }
                // A single remaining type maps back to itself, since (0 + 1) % 1 = 0, so there is
                // no other processor to focus.
                if (currentIndex == nextIndex) {
                    return;
                }
            }
        }

        YYLog.logE("chapterEndTask", "阅读时长任务  预加载下一任务数据 == " + config.currentTaskType);
        // Hands control to the processor registered for the new type through its onFocus.
        RecommendProcessor processor = processManager.processorsByType.get(config.currentTaskType);
        if (processor != null) {
            processor.onFocus();
        }
    }

    /**
     * Counts a chapter once: it records the chapter, raises showCount, logs "12-49-1" with the
     * task config id and reports the claimable levels.
     */
    private void recordChapterShown() {
        if (config == null || config.taskCfg == null) {
            return;
        }
        if (!shownChapterIds.containsKey(config.chapterId)) {
            shownChapterIds.put(config.chapterId, config.chapterId);
            lastShownChapterId = config.chapterId;
            showCount++;
            BiStoreEngine.getInstance().logEvent("12-49-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(config.taskCfg.id,
                    config.trace, new HashMap<>()));
            reportLevelShown();
            // The first show of a window fixes its end: with cacheDay 3 the end is now + 259200
            // seconds, and later shows do not move it.
            if (showCount == 1) {
                int cacheTime = (int) (System.currentTimeMillis() / 1000L);
                cacheTime += config.taskCfg.cacheDay * 24 * 60 * 60;
                cacheExpireTime = cacheTime;
                ReadTimeTaskPrefs.setCacheTime(cacheExpireTime);
            }
            // A recShowCount of 0 never triggers rotation here; with recShowCount 2, the rotation
            // happens on the second counted chapter.
            if (config.taskCfg.recShowCount != 0 && showCount >= config.taskCfg.recShowCount) {
                switchToNextTask();
            }
        }
    }

    /**
     * Stores the server's daily read age in the shared config, then promotes the levels it now
     * covers.
     */
    private void setDailyReadAge(int dailyReadAge) {
        if (config == null) {
            return;
        }
        config.dailyReadAge = dailyReadAge;
        updateClaimableLevels();
    }

    /**
     * An empty list also counts as all claimed. Once every level is claimed, the rotation moves on
     * so this block stops taking chapter-end slots.
     */
    private void checkAllClaimed() {
        if (levelList == null) {
            return;
        }
        allClaimed = true;
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getStatus() != 2) {
                allClaimed = false;
            }
        }

        if (allClaimed) {
            switchToNextTask();
        }
    }

    /**
     * Promotes only status-0 levels whose duration times 60 is at most config.dailyReadAge; a
     * duration of 30 gives 1800, which a daily read age of 2000 reaches and 1500 does not.
     * Statuses 1 and 2 are never lowered here.
     */
    private void updateClaimableLevels() {
        if (levelList == null) return;
        for (int i = 0; i < levelList.size(); i++) {
            int status = levelList.get(i).getStatus();
            int read = levelList.get(i).getDuration();
            boolean test = status == 0 && read * 60 <= config.dailyReadAge;
            if (test) {
                levelList.get(i).setStatus(1);
            }
        }
    }

    /**
     * Builds a reward-ad loader for the signed extra and stores it in adLoader, so onPause,
     * onResume and onDestroy reach it. Show, load and click events are forwarded to AdHelper.
     */
    private AdLoader createRewardAdLoader(int levelId, String extra) {
        adLoader = new AdLoader(24, config.bookId, config.chapterId, extra);

        adLoader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onReward(Context context, AdSlot adSlot) {
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdLoaded(AdContainer adContainer) {
                AdHelper.notifyLoaded(this, adContainer);
            }

            @Override
            public void onAdClose(boolean isRewarded, boolean isFullVideo) {
                AdHelper.showRewardTip(this, isRewarded, isFullVideo);
                // onReward claims nothing; the level is claimed only when the close callback
                // reports a rewarded view, by calling claimVideoReward for the same level.
                if (isRewarded) {
                    claimVideoReward(levelId);
                }
            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        return adLoader;
    }

    /**
     * Handles a tap on the level at index levelId (0-based) in the inline view. Double taps and a
     * missing network are rejected before anything is logged, and the click is logged only for
     * claimable levels. An unbound account is sent to login before the status is checked, and only
     * a claimable level reaches claimReward, with the 1-based level and isConfirm false.
     */
    private void onLevelClicked(int levelId) {
        if (levelList == null || readActivity == null || view == null || config == null) {
            return;
        }
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(readActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        ReadTaskBean.ReadAgeBean.ListBean targetBean = levelList.get(levelId);
        if (targetBean.getStatus() == 1) { // 可领取
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("levelId", "" + (levelId + 1));
            BiStoreEngine.getInstance().logEvent("12-49-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, extraMap));
        }

        // The login prompt uses "12-49-1" as its source, the same id as the block's show event.
        if (!SettingsStore.isBindAccount()) {
            YYToast.showToast(view.getContext(), "登录账号可领取奖励", Toast.LENGTH_SHORT, AdManager.isTestMode());
            readActivity.userLoginEvent("12-49-1");
            return;
        }

        int level = levelId + 1;
        int coin = targetBean.getCoins();
        if (targetBean.getStatus() == 2) {
            YYToast.showToast(AdManager.getAppContext(), "奖励已领取", Toast.LENGTH_SHORT, AdManager.isTestMode());
            return;
        }
        if (targetBean.getStatus() == 0) {
            return;
        }
        ReadTimeTracker.getInstance().flushNow();
        boolean isAd = false;
        claimReward(level, isAd);
    }

    /**
     * Does nothing without a ReadActivity, because the loader is bound to that activity.
     */
    private void showVideoAd(int levelId, String extra) {
        if (readActivity == null) {
            return;
        }
        adLoader = createRewardAdLoader(levelId, extra);
        adLoader.setActivity(readActivity);
    }

    @Override
    public void applyTheme(int theme, int bgColor, int textColor, boolean isNight) {
        if (timeTaskView != null) {
            timeTaskView.applyTheme(theme, textColor, isNight, levelList);
        }
    }

    /**
     * Requests a claim for the 1-based level levelId. On code 0 it runs on the UI thread: it shows
     * a toast, dismisses the dialog, marks levelList[levelId - 1] as claimed, refreshes the view
     * and rechecks allClaimed, which may rotate to the next type. A non-zero code only shows a
     * failure toast, and a transport failure does nothing.
     */
    public void claimReward(int levelId, boolean isConfirm) {
        ApiEngine.getASync(ActionUrl.signUrl("https://api.novel.example/goway/act/app/task/readAgeReqReward?"
                        + AppUtils.format2("levelId=%s", levelId)),
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            YYHandler.getInstance().runOnUi(() -> {
                                ToastUtil.showToast(EvveZaApplication.getContext(), "领取失败", Toast.LENGTH_SHORT);
                            });
                            return;
                        }
                        try {
                            YYHandler.getInstance().runOnUi(() -> {
                                ToastUtil.showToast(EvveZaApplication.getContext(), "领取成功", Toast.LENGTH_SHORT);
                                BaseDialogFragment2 dialog = taskListener;
                                if (dialog != null) {
                                    dialog.dismissDialog();
                                }
                                // isConfirm is true for claims made from the dialog's onCancel, so
                                // the "12-49-3" click is logged only for claims started in the
                                // inline view.
                                if (!isConfirm) {
                                    HashMap<String, String> extMap = new HashMap<>();
                                    extMap.put("levelId", "" + levelId);
                                    BiStoreEngine.getInstance().logEvent("12-49-3", "click",
                                            BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, extMap));
                                }
                                // Level 1 maps to index 0; a level outside the list leaves the
                                // local state unchanged after the toast and the dismissal.
                                int idx = levelId - 1;
                                if (idx < 0 || idx >= levelList.size()) {
                                    return;
                                }
                                levelList.get(idx).setStatus(2);
                                if (timeTaskView != null) {
                                    timeTaskView.replaceList(levelList);
                                }
                                checkAllClaimed();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    /**
     * Fetches the task and replaces levelList with the server's list. With isOnShown true (from
     * onShown and onRefresh) it also refreshes the view and logs the claimable levels; with false
     * (from loadData and onFocus) it only updates state. A missing or empty level list rotates to
     * the next type, a fully claimed list does the same through checkAllClaimed, and parse errors
     * are caught and printed.
     */
    public void loadTaskData(boolean isOnShown) {
        ApiEngine.getASync(ActionUrl.signUrl("https://api.novel.example/goway/act/app/task/getReadAgeTask"), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    taskBean = (ReadTaskBean) AppHelper.convertToType(response.getData(),
                            new TypeToken<ReadTaskBean>() {
                            }.getType());
                    if (taskBean == null || taskBean.getReadAge() == null || taskBean.getReadAge().getList() == null || taskBean.getReadAge().getList().size() == 0) {
                        switchToNextTask();
                        return;
                    }
                    levelList = taskBean.getReadAge().getList();
                    // Setting the daily read age first lets levels it already covers appear as
                    // claimable in the refreshed view and in the show log.
                    setDailyReadAge(taskBean.getDailyReadAge());
                    if (timeTaskView != null && isOnShown) {
                        timeTaskView.replaceList(levelList);
                        reportLevelShown();
                    }
                    checkAllClaimed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * First step of the video claim; it needs the taskBean from loadTaskData for the task id. It
     * requests a sign with notifyType 5, the task id and levelId, then passes the returned extra
     * to showVideoAd. A missing sign or a non-zero code ends the flow silently.
     */
    public void requestVideoSign(int levelId) {
        if (taskBean == null || taskBean.getReadAge() == null) {
            return;
        }
        ApiEngine.getASync(ActionUrl.signUrl("https://api.novel.example/assemble/app/video/getSign?"
                        + AppUtils.format2("notifyType=%s&taskId=%s&levelId=%s", 5, taskBean.getReadAge().getId(), levelId)),
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        try {
                            ReadTaskExtra videoSign = (ReadTaskExtra) AppHelper.convertToType(response.getData(),
                                    new TypeToken<ReadTaskExtra>() {
                                    }.getType());
                            if (videoSign != null) {
                                showVideoAd(levelId, videoSign.getExtra());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    /**
     * Called after a rewarded ad closes. The request carries no level; on code 0 the named level
     * is marked claimed locally, as in claimReward, but "12-49-7" is logged instead. Non-zero
     * codes and failures leave the level unchanged and show no message.
     */
    public void claimVideoReward(int levelId) {
        ApiEngine.getASync(ActionUrl.signUrl("https://api.novel.example/goway/act/app/task/readAgeCheckVideoCB"),
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        }
                        try {
                            YYHandler.getInstance().runOnUi(() -> {
                                ToastUtil.showToast(EvveZaApplication.getContext(), "领取成功", Toast.LENGTH_SHORT);
                                BaseDialogFragment2 dialog = taskListener;
                                if (dialog != null) {
                                    dialog.dismissDialog();
                                }
                                HashMap<String, String> extMap = new HashMap<>();
                                extMap.put("levelId", "" + levelId);
                                BiStoreEngine.getInstance().logEvent("12-49-7", "show", BiStoreEngine.getInstance().buildParamsWithArgs(config.bookId, config.trace, extMap));
                                int idx = levelId - 1;
                                if (idx < 0 || idx >= levelList.size()) {
                                    return;
                                }
                                levelList.get(idx).setStatus(2);
                                if (timeTaskView != null) {
                                    timeTaskView.replaceList(levelList);
                                }
                                checkAllClaimed();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
    }

    /**
     * The dialog's cancel path claims directly, passing isConfirm true so no inline click event is
     * logged.
     */
    @Override
    public void onCancel(int levelId) {
        YYLog.logE("chapterEndTask", "阅读时长任务  直接领取 == ");
        claimReward(levelId, true);
    }

    /**
     * The dialog's confirm path goes through a rewarded video before the claim.
     */
    @Override
    public void onConfirm(int levelId) {
        YYLog.logE("chapterEndTask", "阅读时长任务  看激励视频领取 == ");
        requestVideoSign(levelId);
    }

    /**
     * Inflates the block, routes level taps to onLevelClicked, and passes trace and bookId to the
     * view when config is already set.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.read_chapter_end_time_task_view, null);
        timeTaskView = view.findViewById(R.id.read_chapter_end_time_task);
        timeTaskView.setReadTimeTaskListener(levelId -> onLevelClicked(levelId));
        if (config != null) {
            this.timeTaskView.setTrace(config.trace);
            this.timeTaskView.setBookId(config.bookId);
        }
        if (view.getContext() instanceof ReadActivity) {
            readActivity = (ReadActivity) view.getContext();
        }
        return view;
    }

    @Override
    public int getBottomMargin() {
        return marginBottom;
    }

    @Override
    public int getPaddingHeight() {
        return viewHeight;
    }

    @Override
    public int getTopMargin() {
        return marginTop;
    }

    /**
     * @return 是否弹出章末弹窗
     */
    @Override
    public boolean isDataReady() {
        // Checks run in a fixed order: the global ad switch, config, page mode, level data, the
        // disabled flag, the start chapter and space, then the per-chapter and rotation checks.
        if (AppConfigManager.getInstance().isAdClosed()) {
            return false;
        }
        // 验证章末任务基础配置
        if (config == null || config.taskCfg == null) {
            return false;
        }
        // startPoint is chapterId minus bookId; chapterId 1005 with bookId 1000 gives 5, which a
        // recStartChapter of 8 rejects and records as skipped.
        int startPoint = config.chapterId - config.bookId;
        if (config.pageMode == 4) {
            return false;
        }
        if (taskBean == null || taskBean.getReadAge() == null || taskBean.getReadAge().getList() == null || taskBean.getReadAge().getList().size() == 0) {
            return false;
        }
        if (config.disabled) {
            return false;
        }

        // 服务器配置，首先验证起始章节
        if (config.taskCfg.recStartChapter > startPoint) {
            skippedChapterIds.put(config.chapterId, config.chapterId);
            return false;
        }

        // Space is checked before the shown-chapter shortcut, so even a counted chapter needs room
        // for both margins plus the block height.
        if (config.remainHeight < (getTopMargin() + getPaddingHeight() + getBottomMargin())) {
            return false;
        }

        // A chapter already counted stays eligible regardless of rotation, step or count, so the
        // block can be laid out again on that chapter.
        if (shownChapterIds.containsKey(config.chapterId)) {
            return true;
        }

        // 验证章节是否已被跳过
        if (skippedChapterIds.containsKey(config.chapterId)) {
            return false;
        }

        // 验证当前轮到的任务类型
        if (config.currentTaskType != config.taskCfg.type) {
            return false;
        }

        // 验证距上次展示的章节间隔
        if (stepCheckEnabled && (config.chapterId - lastShownChapterId <= config.taskCfg.recChapterStep)) {
            // With lastShownChapterId 10 and recChapterStep 3, chapter 13 is rejected (13 - 10 =
            // 3) and remembered as skipped, while chapter 14 passes.
            skippedChapterIds.put(config.chapterId, config.chapterId);
            return false;
        }

        // 验证服务端任务次数
        if (config.taskCfg.recShowCount < 0) {
            // A negative recShowCount turns the task off, 0 sets no cap, and a positive value caps
            // the counted shows in the current window.
            return false;
        } else {
            if (config.taskCfg.recShowCount > 0) {
                if (showCount >= config.taskCfg.recShowCount) {
                    if (AdManager.AdDebugConfig.enabled) {
                        YYLog.logD("chapterEndTask", "阅读时长任务  今日已曝光次数达到配置次数：" + config.taskCfg.recShowCount);
                    }
                    return false;
                }
            }
        }

        // 所有档位已经领取完成
        if (allClaimed) {
            return false;
        }

        return true;
    }

    /**
     * Resets showCount when the window has expired and cacheDay is unchanged. It also refetches
     * level data, without refreshing the view, once today's yyyy-MM-dd date differs from
     * currentDate. A changed cacheDay is left to onFocus.
     */
    @Override
    public void loadData() {
        if (config == null || config.taskCfg == null) {
            return;
        }

        if (savedCacheDay == config.taskCfg.cacheDay) {
            lastCheckTime = (int) (System.currentTimeMillis() / 1000L);
            if (cacheExpireTime <= lastCheckTime) {
                if (showCount != 0) {
                    showCount = 0;
                    ReadTimeTaskPrefs.setShowCount(showCount);
                }
            }
        }

        boolean newDay = !TextUtils.equals(currentDate, YYUtils.getCurrDate("yyyy-MM-dd"));
        if (newDay) {
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            loadTaskData(false);
        }
    }

    /**
     * Refreshing, like showing, reloads data with isOnShown true so the view is updated.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadTaskData(true);
    }

    /**
     * Pause, resume and destroy are forwarded to the current reward-ad loader, if one has been
     * built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    /**
     * Saves showCount and the completed flag here, so a later instance restores them in its
     * constructor.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adLoader != null) {
            adLoader.pause();
        }
        ReadTimeTaskPrefs.setShowCount(showCount);
        ReadTimeTaskPrefs.setCompleted(allClaimed ? 1 : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resume();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        loadTaskData(true);
    }

    /**
     * Runs once per chapter: it enables the step check, promotes levels, refreshes the view and
     * counts the show. It relies on config, levelList and timeTaskView already being set.
     */
    @Override
    protected void onViewShown() {
        if (shownChapterIds.containsKey(config.chapterId)) {
            return;
        }
        stepCheckEnabled = true;
        updateClaimableLevels();
        timeTaskView.replaceList(levelList);
        recordChapterShown();
    }

    @Override
    protected void onHide() {

    }

    /**
     * Acts only when this processor's type is current. A changed cacheDay resets the count and
     * stores the new value; otherwise an expired window resets it. If the task is completed today
     * or the cap is reached it rotates, else it loads data without refreshing the view.
     */
    @Override
    public void onFocus() {
        super.onFocus();
        if (config == null || config.taskCfg == null) {
            return;
        }
        if (config.currentTaskType != config.taskCfg.type) { // 类型不对不做处理
            return;
        }

        if (savedCacheDay != config.taskCfg.cacheDay) { // 缓存天数配置变化，重置曝光次数

            // cacheExpireTime is kept as it is; with the count back at 0, the next counted show
            // opens a new window.
            showCount = 0;
            savedCacheDay = config.taskCfg.cacheDay;
            ReadTimeTaskPrefs.setShowCount(showCount);
            ReadTimeTaskPrefs.setCacheDateCount(config.taskCfg.cacheDay);
        } else {
            // Same expiry rule as loadData: a window end at or before now zeroes the count, and
            // only the next first show moves the end.
            lastCheckTime = (int) (System.currentTimeMillis() / 1000L);
            if (cacheExpireTime <= lastCheckTime) {
                showCount = 0;
                ReadTimeTaskPrefs.setShowCount(0);
            }
        }

        // 总任务完成
        boolean isTaskCompleted = ReadTimeTaskPrefs.isCompletedToday();

        // 类型任务曝光次数已达上限
        boolean isTypeTaskCompleted = config.taskCfg.recShowCount != 0 && showCount >= config.taskCfg.recShowCount;

        // 任务已完成则切换到下一任务，否则加载任务数据
        if (isTaskCompleted || isTypeTaskCompleted) {
            switchToNextTask();
        } else {
            loadTaskData(false);
        }

    }
}
