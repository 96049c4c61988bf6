/*
 * Drives the in-page ad screen of a book reader. bind must run first: it builds the ScreenAdHandle
 * and PageFillHandle for the callback's book and chapter, wires their listeners, finds the child
 * views and hides the container. Most other methods use adModel, pageCallback or those views
 * without a null check. The page lifecycle methods start and stop a 300 ms Handler countdown on
 * the flip tip, driven by adModel's remaining time. A reward text link offers non-VIP readers a
 * rewarded ad; a granted reward stores a free-reading end time, and a toast is shown on the next
 * resume.
 */
package com.evveza.sea.ad.reader.view.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gallatec.multi.DataStore;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.view.listener.ViewAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.NativeViewCallback;
import com.evveza.sea.ad.fullscreen.AdRankConfig;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.reader.view.NextTipView;
import com.evveza.sea.ad.reader.view.ScreenRewardTipView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.scene.config.AdDisplayRule;
import com.evveza.sea.ad.interval.gate.AdHotSplashTracker;
import com.evveza.sea.ad.page.event.AdScreenEvent;
import com.evveza.sea.ad.banner.PageFillHandle;
import com.evveza.sea.ad.banner.ScreenAdHandle;
import com.evveza.sea.ad.reward.AdLoader;

import app.ad.factory.AdFactory;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ReaderPageAdController {
    /**
     * Created in bind, with a new instance on each bind; most methods below dereference it
     * directly.
     */
    ScreenAdHandle adModel;
    /**
     * Found by ID in bind; findViewById gives null when the ID is absent, which is why uses of it
     * check for null.
     */
    public volatile ScreenRewardTipView rewardTip;
    public NextTipView nextTip;
    public LinearLayout bottomTip;
    PageFillHandle adLoader;
    TextView flipTip;
    int screenWidth;
    /**
     * Set when a reward is granted; onResume shows the toast once and clears it.
     */
    private boolean pendingToast;
    int screenHeight;
    int textColor;
    int skinTheme;
    ViewGroup pageContainer;
    ViewGroup adContainer;
    ReaderPageAdCallback pageCallback;
    /**
     * Time the reward tip was last shown, passed to reportExposure when the reward ad is
     * requested.
     */
    protected long lastRewardTipTime;
    /**
     * Ad sequence captured when the reward tip was shown, handed to the reward AdLoader.
     */
    private int rewardKey;
    Activity activity;
    final int countdownStepMs = 300;
    final int countdownTick = 2;
    /**
     * Set by markRefreshPending and consumed once by refreshIfNeeded.
     */
    boolean needRefresh = false;
    /**
     * Last page position from scroll or change; used by isCurrentPage and by the tip rule in
     * updateRewardTip.
     */
    int currentPage = 0;
    /**
     * Set when a page ad loads; onPause uses it to schedule one banner and then clears it.
     */
    boolean needReload = false;

    /**
     * Caches the screen size, which getAdBounds uses as its last fallback; the ad handles are not
     * created until bind.
     */
    public ReaderPageAdController(Activity activity) {
        this.activity = activity;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    /**
     * Double clicks on the same view ID are ignored. VIP users get a buy-VIP event (AdScreenEvent
     * 15); others trigger a rewarded ad. Both paths track the 12-62-2 click event with their type.
     */
    private void onRewardTipClicked(ScreenRewardTipView view, View v) {
        if (!ClickUtil.isFastDoubleClick(view.getId())) {
            HashMap<String, String> data = new HashMap<>();
            if (AdConfigManager2.getInstance().isVip()) {
                data.put("type", "2");
                data.put("buyVip", "1");
                EventBus.getDefault().post(new AdScreenEvent(15));
            } else {
                data.put("type", AdDisplayRule.getInstance().getRewardType());
                this.requestRewardAd();
            }
            AdManager.trackEvent("12-62-2", "click", 0, "", data);
        }
    }

    /**
     * Stores screen height minus 60 dp in pendingCount; for example, a 2400 px screen at density 3
     * gives 2400 - 180 = 2220. bind posts this so it runs after the container is attached.
     */
    private void updateTipPosition() {
        this.adModel.pendingCount =
                ScreenUtils.getScreenHeight(AdManager.getAppContext())
                        - YYUtils.dp2px(AdManager.getAppContext(), 60.0F);
    }

    private void refreshRewardTip() {
        this.updateRewardTip(this.rewardTip);
    }

    /**
     * Returns without building a loader when no callback is bound; the exposure key and the
     * rewardKey captured with the tip tie this request to the tip that was clicked.
     */
    private void requestRewardAd() {
        ReaderPageAdCallback cb = this.pageCallback;
        if (cb == null) return;
        int bookId = cb.bookId();
        int chapterId = this.pageCallback.chapterId();
        String adKey = AdManager.reportExposure(bookId, chapterId, 21, 12, this.lastRewardTipTime);
        AdLoader loader =
                new AdLoader(64, bookId, chapterId, adKey, this.rewardKey);
        loader.setHandleListener(
                new DetailedCloseAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String debugInfo = "code: " + code + " message:" + message;
                        }

                        // A failed reward load is tracked as 12-62-4 with the reward type, the
                        // same event as a close without a reward.
                        HashMap<String, String> data = new HashMap<>();
                        data.put("type", AdDisplayRule.getInstance().getRewardType());
                        AdManager.trackEvent("12-62-4", "show", 0, "", data);
                        // The retry toast is posted 200 ms later on the shared weak handler, and
                        // the hot-splash tracker is reset.
                        YYHandler.getInstance().weakHandler.postDelayed(() -> {
                            this.showRetryToast();

                        }, 200);
                        AdHotSplashTracker.getInstance().reset();
                    }

                    private void showRetryToast() {
                        YYToast.showToast(
                                ReaderPageAdController.this.activity, "休息一下再试", Toast.LENGTH_SHORT, AdManager.isTestMode());
                    }

                    @Override
                    public void onReward(Context context, AdSlot slot) {
                        if (AdManager.AdDebugConfig.enabled) {
                        }
                        // The reward callback is the only place free reading time is granted.
                        ReaderPageAdController.this.grantRewardTime();
                    }

                    @Override
                    public void onAdClose(boolean hasReward, boolean isInsert) {
                        AdHelper.showRewardTip(this, hasReward, isInsert);
                        if (ReaderPageAdController.this.pageCallback == null) return;
                        // Only a close without a reward is tracked here; a rewarded close was
                        // already handled through onReward.
                        if (!hasReward) {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("type", AdDisplayRule.getInstance().getRewardType());
                            AdManager.trackEvent("12-62-4", "show", 0, "", data);
                        }
                    }

                    @Override
                    public void onAdLoaded(AdContainer adContainer) {
                        AdHelper.notifyLoaded(this, adContainer);
                    }

                    @Override
                    public void onAdShow() {
                        AdHelper.notifyShow(this);
                    }

                    @Override
                    public void onAdClick() {
                        AdHelper.notifyClick(this);
                    }
                });
        loader.setActivity(this.activity);
    }

    /**
     * If a reward is already active, the banner is shown first. The end time is then saved as a
     * session end Date in date mode, or as the reward video view time otherwise. The toast is
     * queued and the reader is told through onRewardGranted.
     */
    private void grantRewardTime() {
        ReaderPageAdCallback cb = this.pageCallback;
        if (cb == null) return;
        if (cb.isRewardActive()) {
            this.pageCallback.showBanner();
        }
        int minutes = AdDisplayRule.getInstance().getFreeMinutes();
        // The cast to long comes before multiplying; in int, minutes above 35791 would overflow.
        // For example, 30 minutes adds 1,800,000 ms to now.
        long endTime = (long) minutes * 60L * 1000L + System.currentTimeMillis();
        String debugInfo = "freeTime: " + minutes + " rewardEndTime:" + endTime;
        if (AdDisplayRule.getInstance().isDateMode()) {
            Date sessionEnd = new Date();
            sessionEnd.setTime(endTime);
            AdManager.setSessionEndTime(sessionEnd);
        } else {
            AdStateStore.saveRewardVideoViewTime(endTime);
        }
        this.pendingToast = true;
        HashMap<String, String> data = new HashMap<>();
        data.put("time", "" + minutes);
        data.put("type", AdDisplayRule.getInstance().getRewardType());
        AdManager.trackEvent("12-62-3", "show", 0, "", data);
        this.pageCallback.onRewardGranted();
    }

    /**
     * Returns at once when ads are off, so the banner and countdown below are shown and started
     * only while ads are on.
     */
    private void scheduleFreeTimer() {
        if (AdManager.isAdsOff()) return;
        // Runs only when no free period is active, no ad is ready and grantFreeTime succeeds; the
        // countdown then lasts freeMinutes * 60000 ms.
        if (!this.isFreeTimeActive()) {
            if (!AdManager.isAdReady() && this.grantFreeTime()) {
                this.showBanner();
                this.pageCallback.startCountdown((long) this.getFreeMinutes() * 60L * 1000L);
            }
        }
    }

    public boolean isAdHidden() {
        return this.adModel.isIdle();
    }

    public void resetPageAd() {
        this.adModel.releaseViews();
    }

    public void onDispose() {
    }

    // Counts the flip tip down in 300 ms steps until reading may continue.
    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler =
            new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // Only message 2 is handled, and only once the flip tip has been found in
                    // bind.
                    if (msg.what == 2 && ReaderPageAdController.this.flipTip != null) {
                        long remainingTime = ReaderPageAdController.this.adModel.getRemainingTime();
                        if (remainingTime > 0L) {
                            // The seconds shown come from the value before 300 ms is subtracted.
                            // For example, 1000 ms shows at 1000, 700, 400 and 100, then is stored
                            // as -200, and the next tick shows the final text and stops
                            // re-posting.
                            int displaySeconds = YYUtils.getSecondNum(remainingTime);
                            ReaderPageAdController.this.adModel.setRemainingTime(remainingTime - 300L);

                            String tip = displaySeconds + "s后，点击或滑动继续阅读";
                            ReaderPageAdController.this.flipTip.setText(tip);
                            ReaderPageAdController.this.countdownHandler.sendEmptyMessageDelayed(2, 300L);
                        } else {
                            ReaderPageAdController.this.flipTip.setText("点击或滑动继续阅读");
                        }
                    }
                }
            };

    private void showPendingToast() {
        if (pendingToast) {
            YYToast.showToast(AdManager.getAppContext(),
                    AdDisplayRule.getInstance().getToastText(), Toast.LENGTH_SHORT, AdManager.isTestMode());
            pendingToast = false;
        }
    }

    /**
     * Releases every ad held by AdFactory before destroying this screen's handle; adModel stays
     * set afterwards.
     */
    public void releaseAd() {
        AdFactory.releaseAll();
        this.adModel.destroy();
    }

    /**
     * Themes 2 and 7 use the parchment drawable, except during free reading, where the background
     * is cleared. Themes 1, 3, 4/8, 5 and 6 get fixed colours. Any other theme only has its alpha
     * reset and keeps the previous background. innerContainer must have been found in bind.
     */
    public void applySkinBackground(int skinTheme) {
        if (skinTheme == 2 || skinTheme == 7) {
            if (this.pageCallback.isFreeReading()) {
                this.innerContainer.setAlpha(1.0f);
                this.innerContainer.setBackgroundResource(0);
            } else {
                this.innerContainer.setBackgroundResource(R.drawable.yy_read_parchment);
            }
        } else {
            this.innerContainer.setAlpha(1.0f);
            if (skinTheme == 3) {
                this.innerContainer.setBackgroundColor(Color.parseColor("#F6F6F6"));
            } else if (skinTheme == 1) {
                this.innerContainer.setBackgroundColor(Color.parseColor("#D7E3CB"));
            } else if (skinTheme == 4 || skinTheme == 8) {
                this.innerContainer.setBackgroundColor(Color.parseColor("#FDE4E1"));
            } else if (skinTheme == 5) {
                this.innerContainer.setBackgroundColor(Color.parseColor("#2E2620"));
            } else if (skinTheme == 6) {
                this.innerContainer.setBackgroundColor(Color.parseColor("#161616"));
            }
        }
    }

    /**
     * Asks the rank config to try a CPC load now; the page refill itself waits for
     * refreshIfNeeded.
     */
    public void markRefreshPending() {
        this.needRefresh = true;
        AdRankConfig.getInstance().tryLoadCpc();
    }

    /**
     * Ticks pending for the countdown are removed here; onResume restarts them while time remains.
     * When a loaded ad set needReload, the banner is shown once, 300 ms later, and only for the
     * full-screen layout. The flag is cleared even when nothing is scheduled.
     */
    public void onPause() {
        this.adModel.pause();
        this.countdownHandler.removeCallbacksAndMessages(null);
        if (this.needReload) {
            if (this.pageCallback != null) {
                if (this.adModel.isFullScreenLayout()) {
                    YYHandler.getInstance().weakHandler.postDelayed(() -> {
                        this.showBanner();

                    }, 300);
                }
            }
            this.needReload = false;
        }
    }

    /**
     * Countdown ticks removed in onPause resume 300 ms later if time remains. The free timer is
     * then scheduled before any queued reward toast is shown.
     */
    public void onResume() {
        this.adModel.resume();
        if (this.adModel.getRemainingTime() > 0L) {
            this.countdownHandler.sendEmptyMessageDelayed(2, 300L);
        }
        this.scheduleFreeTimer();
        this.showPendingToast();
    }

    /**
     * The reward tip animates only while it is on screen; the callback receives adModel's
     * pendingLevel along with visible = true.
     */
    public void onPageScrolled(int pagePosition) {
        this.currentPage = pagePosition;
        if (this.rewardTip != null) {
            if (this.rewardTip.isShown()) {
                this.rewardTip.playAnimation();
            }
        }
        ReaderPageAdCallback cb = this.pageCallback;
        if (cb != null) {
            cb.setPageAdVisible(true, this.adModel.pendingLevel);
        }
        this.adModel.resumeView();
    }

    /**
     * The reward tip is re-evaluated 50 ms after the page switch. When markRewardShown returns
     * true, the flip tip appears and the countdown starts at once, with no 300 ms delay.
     */
    public void onPageChanged(int position) {
        this.currentPage = position;
        this.pageCallback.onPageReset();
        this.adModel.onViewDetached();
        YYHandler.getInstance().weakHandler.postDelayed(
                () -> {this.refreshRewardTip();

                }, 50
        );
        if (this.adModel.markRewardShown()) {
            this.flipTip.setVisibility(View.VISIBLE);
            this.countdownHandler.sendEmptyMessage(2);
        }
    }

    public boolean isFullScreenLayout() {
        return this.adModel.isFullScreenLayout();
    }

    /**
     * Schedules the free timer before stopping the reader's countdown and the ad view.
     */
    public void onPageStop() {
        this.scheduleFreeTimer();
        this.pageCallback.stopCountdown();
        this.adModel.stopView();
    }

    public void setCoinVipConfig(RewardConfig coinVipCfg) {
        this.adModel.setCoinVipConfig(coinVipCfg);
    }

    /**
     * True during the config's silence period or while the "screen_free_time" limit in
     * AdStateStore still holds.
     */
    public boolean isFreeTimeActive() {
        return AdConfigManager.getInstance().isInSilencePeriod()
                || AdStateStore.isWithinTimeLimit("screen_free_time");
    }

    public boolean isAdVisible() {
        return this.adContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the theme and text colour, which later calls to updateRewardTip and drawBackground
     * read, then repaints the tips, background and ad handle.
     */
    public void applySkin(int skinTheme, int textColor) {
        this.skinTheme = skinTheme;
        this.textColor = textColor;
        this.flipTip.setTextColor(textColor);
        if (this.rewardTip != null) {
            this.rewardTip.applyTheme(skinTheme, textColor);
        }
        if (this.nextTip != null) {
            this.nextTip.applyTheme(AdManager.isTestMode(), skinTheme);
        }
        this.applySkinBackground(skinTheme);
        this.adModel.setSkinTheme(skinTheme);
    }

    public void setRemoveClickListener(AdRemoveCoverView.RemoveAdListener clickListener) {
        this.adModel.setCoverClickListener(clickListener);
    }

    public void setTrace(String trace) {
        this.adModel.setTrace(trace);
    }

    /**
     * The inverse of adModel.shouldShowAd for the same chapter arguments.
     */
    public boolean shouldHideAd(
            boolean isVipChapter, int chapterNo, ChapterAdsConfig chapterAdsCfg) {
        return !this.adModel.shouldShowAd(isVipChapter, chapterNo, chapterAdsCfg);
    }

    public void showBanner() {
        this.pageCallback.showBanner();
    }

    /**
     * Hands the activity to the ad handle only when AdManager.isFirstVip is true.
     */
    public void loadAd() {
        if (!AdManager.isFirstVip()) return;
        this.adModel.setActivity(this.activity);
    }

    /**
     * The translation reset always happens; showNextView runs only when isFirstVip is true.
     */
    public void resetContainer() {
        this.adContainer.setTranslationY(0.0F);
        this.adContainer.setTranslationX(0.0F);
        if (!AdManager.isFirstVip()) return;
        this.adModel.showNextView();
    }

    public void configureFlip(boolean reset, int level, int delayTimeFactor) {
        this.adModel.updateAdConfig(reset, level, delayTimeFactor);
    }

    public boolean isCurrentPage(int pagePosition) {
        return this.currentPage == pagePosition;
    }

    public boolean canLeaveAdPage() {
        return this.adModel.isRemainTimeExpired();
    }

    /**
     * Needs isFirstVip, a pool-backed manager and a pending refresh. The flag is cleared before
     * refilling, so each markRefreshPending leads to at most one refill.
     */
    public void refreshIfNeeded() {
        if (!AdManager.isFirstVip()) return;
        if (!(this.adModel.manager instanceof AbsPoolManager) || !this.needRefresh) return;
        this.needRefresh = false;
        this.adLoader.setActivity(this.activity);
    }

    public boolean grantFreeTime() {
        return this.adModel.grantFreeTime();
    }

    public void dispatchTouch(MotionEvent event, int width, int height, NativeViewCallback callback) {
        this.adModel.dispatchTouch(event, width, height, callback);
    }

    /**
     * Returns false and leaves the bitmap untouched while the ad handle is idle. Otherwise it
     * paints the parchment for themes 2 and 7, or a fill of bgColor, matching applySkinBackground.
     */
    public boolean drawBackground(Bitmap bitmap, int bgColor, Bitmap parchment) {
        if (this.adModel.isIdle()) return false;
        Canvas canvas = new Canvas(bitmap);
        int currentSkin = this.skinTheme;
        if (currentSkin == 2 || currentSkin == 7) {
            canvas.drawBitmap(parchment, 0.0F, 0.0F, null);
        } else {
            canvas.drawColor(bgColor);
        }
        return true;
    }

    public int getInsertInterval() {
        return this.adModel.getInsertInterval();
    }

    public int getFreeMinutes() {
        return this.adModel.freeMinutes;
    }

    public int getChapterInterval() {
        return this.adModel.getChapterInterval();
    }

    public String getChapterKey() {
        return this.adModel.getChapterKey();
    }

    public int getBestPrice() {
        return this.adModel.bestPrice;
    }

    /**
     * Falls back in two steps when the cover rect is all zeros. First it uses the page container's
     * on-screen box, for example a container at (0,120) sized 1080x1800 gives (0,120,1080,1920).
     * If that is still all zeros, or the container is null, it uses the full cached screen size.
     */
    public RectF getAdBounds() {
        RectF rect = this.adModel.getCoverRect();
        if (rect.left == 0.0F && rect.top == 0.0F && rect.right == 0.0F && rect.bottom == 0.0F) {
            if (this.pageContainer != null) {
                int[] location = new int[2];
                this.pageContainer.getLocationOnScreen(location);
                float x = (float) location[0];
                float y = (float) location[1];
                int width = this.pageContainer.getWidth();
                int height = this.pageContainer.getHeight();
                rect = new RectF(x, y, x + (float) width, y + (float) height);
            }
            if (rect.left == 0.0F && rect.top == 0.0F && rect.right == 0.0F && rect.bottom == 0.0F) {
                rect = new RectF(0.0F, 0.0F, (float) this.screenWidth, (float) this.screenHeight);
            }
        }

        return rect;
    }

    public boolean isFullScreen() {
        return this.adModel.isFullScreenAd();
    }

    /**
     * Records the day and ad sequence as the last exposure of the text-link reward, then stops
     * pending countdown ticks and hides the ad view.
     */
    public void onLeavePage() {
        String nowTime = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.instance
                .get(AdRewardCacheConf.class)
                .setReadScreenTextRewardLastExposedTime(nowTime + "_" + AdManager.getAdSeq());
        this.countdownHandler.removeCallbacksAndMessages(null);
        this.resetAdView();
    }

    /**
     * Hides the cover, empties the page container and hides the outer container; visibility is
     * changed only when it is not already GONE.
     */
    public void resetAdView() {
        this.adModel.hideCover();
        this.pageContainer.removeAllViews();
        if (this.adContainer.getVisibility() != View.GONE) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Found in bind; applySkinBackground paints this view rather than the outer container.
     */
    View innerContainer;

    public void bind(ViewGroup adContainer, ReaderPageAdCallback cb) {
        this.adContainer = adContainer;
        this.pageCallback = cb;
        int bookId = cb.bookId();
        int chapterId = cb.chapterId();
        this.adModel = new ScreenAdHandle(bookId, chapterId);
        this.adModel.setScreenListener(cb);
        // A dismissal shows the banner only while the full-screen layout is in use.
        this.adModel.setInteractionListener(new ScreenAdHandle.InteractionListener() {
            @Override
            public void onDismiss() {
                // Tied to the full-screen layout, the same condition onPause uses for its delayed
                // banner.
                if (ReaderPageAdController.this.adModel.isFullScreenLayout()) {
                    ReaderPageAdController.this.showBanner();
                }
            }

            @Override
            public void onAction(int visibility) {
                ReaderPageAdController.this.flipTip.setVisibility(visibility);
            }
        });
        this.adModel.setHandleListener(new ViewAdListener() {
            @Override
            public void onAdLoaded(AdContainer response) {
                // needReload is set before the response is handed to the handle, so the next
                // onPause can schedule the banner.
                ReaderPageAdController.this.needReload = true;
                ReaderPageAdController.this.adModel.onResponseReady(response);
            }

            @Override
            public void onError(int code, String message) {
                // Only the no-fit-ad error (ERR_NO_FIT_AD) is passed on to the callback; other
                // errors are ignored here.
                if (code == ErrorCodes.ERR_NO_FIT_AD) {
                    cb.onNoFitAd();
                }
            }

            @Override
            public void onAdShow() {
                cb.onAdsLoaded();
            }

            @Override
            public void onAdClick() {
                // A click also reports the ad as exposed; if the reward tip is visible, its show
                // event (12-62-2) is tracked as well.
                ReaderPageAdController.this.adModel.onAdExposed();
                if (ReaderPageAdController.this.rewardTip != null) {
                    if (ReaderPageAdController.this.rewardTip.getVisibility() == View.VISIBLE) {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("type", AdDisplayRule.getInstance().getRewardType());
                        AdManager.trackEvent("12-62-2", "show", 0, "", data);
                    }
                }
            }

            @Override
            public void onAdClose() {
                cb.onAdRefresh();
            }

            @Override
            public ViewGroup getContainer() {
                // The handle renders into the page container that bind finds below; before that
                // lookup this returns null.
                return ReaderPageAdController.this.pageContainer;
            }
        });
        this.adLoader = new PageFillHandle(bookId, chapterId);
        this.adLoader.setScreenListener(cb);
        innerContainer = adContainer.findViewById(R.id.ad_inner_container);
        this.pageContainer = adContainer.findViewById(R.id.ad_container_page);
        this.flipTip = adContainer.findViewById(R.id.ad_container_flip_tip);
        // Posted so the tip position is computed after the container's pending layout work.
        adContainer.post(() -> {
            this.updateTipPosition();
        });
        this.rewardTip = adContainer.findViewById(R.id.ad_container_reward_tip);
        this.bottomTip = adContainer.findViewById(R.id.ad_container_bottom_tip);
        this.nextTip = adContainer.findViewById(R.id.ad_container_next_tip);

        // Every bind ends with the ad container hidden and the page container emptied.
        this.resetAdView();
    }

    public boolean isAdLoading() {
        return this.adModel.isPendingAd();
    }

    public boolean isRewardPending() {
        return this.adModel.isRewardPending();
    }

    /**
     * For a splash view, the tips are kept only if the cover ends at least 68 dp above the bottom;
     * otherwise the bottom tip is hidden and the reward tip is left as it was. Any full-screen ad
     * hides the reward tip. Otherwise the display rule for the chapter and current page decides
     * whether to show it.
     */
    private void updateRewardTip(ScreenRewardTipView tip) {
        if (tip != null && this.adModel != null) {
            if (this.adModel.isSplashView()) {
                if (this.adModel.getCoverBottomDistance()
                        >= ScreenUtils.dpToPx(AdManager.getAppContext(), 68.0F)) {
                    bottomTip.setVisibility(View.VISIBLE);
                    nextTip.setVisibility(View.VISIBLE);
                } else {
                    bottomTip.setVisibility(View.GONE);
                    return;
                }
            } else {
                bottomTip.setVisibility(View.VISIBLE);
                nextTip.setVisibility(View.GONE);
            }
            if (this.isFullScreen()) {
                tip.setVisibility(View.GONE);
                YYLog.logD("RewardTip", "满足全屏，不展示文字链");
                return;
            }
            if (AdDisplayRule.getInstance()
                    .isTipAllowed(this.pageCallback.chapterId(), this.currentPage)) {
                tip.setTip(AdDisplayRule.getInstance().getTipText(), 2, this.skinTheme, this.textColor);
                // The time and ad sequence saved here are what requestRewardAd reports when this
                // tip is tapped.
                this.lastRewardTipTime = System.currentTimeMillis();
                this.rewardKey = AdManager.getAdSeq();
                AdDisplayRule.getInstance().markTipShown();
                tip.setVisibility(View.VISIBLE);
                tip.setOnClickListener(v -> this.onRewardTipClicked(tip, v));
                this.nextTip.setAdVisible(true, this.skinTheme);
            } else {
                tip.setVisibility(View.GONE);
                this.nextTip.setAdVisible(false, this.skinTheme);
            }
        }
    }
}
