/*
 * Shows a floating coin widget on the reading page. The widget expands, collapses and hides on
 * timers, and a tap starts a rewarded ad request. Setting a config or hiding the widget calls
 * scheduleCheck, which runs the display rules on the IO dispatcher after checkDelaySeconds. When
 * the rules pass, the widget is inflated and auto-expands 300 ms later. Each expansion arms
 * dismissTimer to collapse it, and each collapse arms hideTimer to hide it; hiding schedules the
 * next check, which closes the loop. Daily exposure and reward counts, and the reading time at the
 * last exposure, persist in DataStore as strings made of the current date, an underscore and a
 * number.
 */
package com.evveza.adreader.ui.read.readPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.transition.TransitionManager;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.handler.CoroutineScheduler;
import com.gallatec.coroutine.handler.Job;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.AdFloatCoinCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.CustomTransition;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.timing.ListenTimeStore;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.AppState;
import com.evveza.data.conf.AdFloatCoinConf;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.floating.FloatCoinCallback;
import com.evveza.sea.ad.floating.FloatCoinHandle;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.constant.ErrorCodes;

import java.util.HashMap;
import java.util.Locale;

public class AdFloatCoinView extends FrameLayout implements LifecycleObserver {

    private static final String LOG_TAG = "log_ad_float";

    /**
     * The starting delay in seconds for a check. hideFloat, onActivityResume and setCoinCfg reset
     * to it, so a fresh check runs about one second later.
     */
    private static final int INITIAL_STATE = 1;

    //下次检测前的等待秒数
    private int checkDelaySeconds = INITIAL_STATE;
    private ConstraintLayout floatLayout;
    private ConstraintSet openConstraints;
    private ConstraintSet closeConstraints;
    private int skinTheme;
    /**
     * True while the widget is collapsed to the close constraints. A tap then re-expands it
     * instead of requesting an ad.
     */
    private boolean dismissed;
    private AdFloatCoinCfg coinCfg;
    private FloatCoinListener listener;
    /**
     * Fires autoShow 300 ms after a check passes.
     */
    private Job showTimer;
    /**
     * The queued check. scheduleCheck cancels it before creating a new one, so only the latest
     * check stays pending.
     */
    private Observable<Boolean> checkTask;
    /**
     * Set when the listener or the VIP and ad-free rules block display, so that onPageTurned
     * checks again. It is cleared once a check gets past those rules.
     */
    private boolean pendingRecheck;
    /**
     * Collapses the expanded widget after popOpenTime seconds.
     */
    private Job dismissTimer;
    /**
     * Hides the collapsed widget after popDismissTime seconds.
     */
    private Job hideTimer;
    /**
     * The last lifecycle event seen. It is null until the first pause or resume, and the check
     * passes only when it is ON_RESUME.
     */
    private Event lifecycleEvent;
    /**
     * Set true in onAdShow and false in onAdClose. onActivityResume resumes adRequest only while
     * it is true.
     */
    boolean adClicked = false;
    /**
     * End of the current day. onPageTurned compares the clock against it to detect a day change.
     */
    private long todayEndTime;
    FloatCoinHandle adRequest;
    /**
     * Unlike the two-argument constructor, this one registers no lifecycle observer and leaves
     * todayEndTime at 0. As a result lifecycleEvent stays null and the check's resume rule rejects
     * display.
     */
    public AdFloatCoinView(@NonNull Context context) {
        super(context);
    }

    public AdFloatCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The lifecycle callbacks only arrive when the context is a LifecycleOwner. showFloat and
        // dismissFloat also cast the context to Activity.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        todayEndTime = YYUtils.getTodayEndTime();
    }

    /**
     * A tap on the collapsed widget re-expands it with auto false, so no exposure is counted. A
     * tap on the expanded widget requests the ad.
     */
    private void onFloatClick(View view) {
        if (dismissed) {
            postShowFloat(false);
        } else {
            requestAd();
        }
    }

    /**
     * Cancels both pending timers before hiding, so no stale collapse or hide fires afterwards. It
     * then restarts the check cycle with a one-second delay.
     */
    private void hideFloat() {
        checkDelaySeconds = INITIAL_STATE;
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        setVisibility(GONE);
        if (floatLayout != null) {
            floatLayout.setVisibility(GONE);
        }
        scheduleCheck();
    }

    /**
     * Returns early if the host Activity is finishing or destroyed, or if the layout has not been
     * inflated yet. Only autoShow passes auto as true, so only automatic expansions are reported
     * and counted.
     */
    private void showFloat(boolean auto) {
        if (getContext() == null || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed() ||
                openConstraints == null || floatLayout == null) {
            YYLog.logD(LOG_TAG, "open时Activity状态异常");
            return;
        }
        floatLayout.setVisibility(VISIBLE);
        TransitionManager.beginDelayedTransition(floatLayout, new CustomTransition());
        openConstraints.applyTo(floatLayout);
        dismissed = false;
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        // popOpenTime is in seconds. For example, 5 gives a 5000 ms wait before postDismiss
        // collapses the widget.
        int delay = coinCfg.getPopOpenTime();
        YYLog.logD(LOG_TAG, delay + "秒后关闭弹窗");
        dismissTimer = CoroutineScheduler.executeDelay(Dispatcher.MAIN, this::postDismiss, delay * 1000L);
        //如果是自动弹出，上报曝光，并增加曝光次数
        if (auto) {
            //上报曝光
            BiStoreEngine.getInstance().logEvent("12-58-1", "show", new HashMap<>());
            DataStore mmkv = DataStore.INSTANCE;
            //当天曝光次数
            int count = getTodayExposureCount(mmkv.get(AdFloatCoinConf.class).getExposedCount());
            String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
            //曝光次数+1
            mmkv.get(AdFloatCoinConf.class).setExposedCount(currDate + "_" + (count + 1));
            YYLog.logD(LOG_TAG, "自动弹出，上报曝光，并增加曝光次数，增加后曝光次数：" + (count + 1));

            //记录当前阅读时长
            int listenTime = ReadDataManager.getInstance().refreshDailyTime();
            int time = listenTime + ListenTimeStore.getInstance().getTodayListenTime();
            mmkv.get(AdFloatCoinConf.class).setLastExposedReadTime(currDate + "_" + time);
        }
    }

    /**
     * Posting defers the UI change to this view's message queue. The timer callbacks arrive
     * through the scheduler rather than directly from the view.
     */
    private void postShowFloat(boolean auto) {
        post(() -> showFloat(auto));
    }

    /**
     * Does nothing without both a config and a listener. Otherwise it builds a FloatCoinHandle for
     * the listener's book and chapter, using the configured request time limit and a signed click
     * report as the extra.
     */
    private void requestAd() {
        if (coinCfg == null || listener == null) {
            return;
        }
        adClicked = false;
        int bId = listener.getBookId();
        int cId = listener.getChapterId();
        BiStoreEngine.getInstance().logEvent("12-58-1", "click", new HashMap<>());
        adRequest = new FloatCoinHandle(bId, cId, coinCfg.getReqTimeLimit());
        String clickUrl = AppUtils.buildSignedClickReport( bId, cId,0, 19,0);
        adRequest.setExtra( clickUrl);
        adRequest.setHandleListener(new FloatCoinCallback() {
            @Override
            public void onAdClick() {
                YYLog.logD(LOG_TAG, "广告点击----");
            }

            @Override
            public void onAdShow() {
                // Marks the ad as showing, so onActivityResume resumes adRequest when the page
                // comes back.
                adClicked = true;
            }

            @Override
            public void onCoinRewarded() {
                YYLog.logD(LOG_TAG, "广告曝光----");
                DataStore mmkv = DataStore.INSTANCE;
                // The reward amount is indexed by today's received count. With 2 rewards already
                // today, getCoinByIndex(2) supplies the amount and the stored value becomes
                // today's date plus "_3".
                int count = getTodayExposureCount(mmkv.get(AdFloatCoinConf.class).getReceivedCoinCount());
                int coinCount = coinCfg.getCoinByIndex(count);
                ToastUtil.showToast(EvveZaApplication.getContext(), coinCount + "金币奖励已到账", 0);
                String nextIndex = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (count + 1);
                mmkv.get(AdFloatCoinConf.class).setReceivedCoinCount(nextIndex);
                postHide();
            }

            @Override
            public void onAdLoaded(AdContainer adContainer) {

            }

            @Override
            public void onError(int code, String msg) {
                YYLog.logD(LOG_TAG, "广告失败---- code："+ code + " message：" + msg);
                // Codes 20011 and 20000 get a retry prompt, and ERR_NO_FIT_AD gets an "all coins
                // taken" prompt. Any other code shows the message as given. Every error then hides
                // the widget, which schedules a new check.
                if (code == 20011 || code == 20000) {
                    ToastUtil.showToast(EvveZaApplication.getContext(), "请求失败，请重试", 0);
                } else if (code == ErrorCodes.ERR_NO_FIT_AD) {
                    ToastUtil.showToast(EvveZaApplication.getContext(), "金币已抢光，休息一下再试", 0);
                } else {
                    ToastUtil.showToast(EvveZaApplication.getContext(), msg, 0);
                }
                postHide();
            }

            @Override
            public void onAdClose() {
                adClicked = false;
            }
        });
        adRequest.setActivity((Activity) getContext());
    }

    /**
     * Delivered on the main dispatcher, and a false result does nothing here. The rejecting
     * branches rely on pendingRecheck, a later resume, or their own rescheduling instead.
     */
    private void onCheckResult(Boolean canDisplay) {
        YYLog.logE(LOG_TAG, canDisplay ? "检测完成，满足展示条件，展示浮窗 ------ end" : "检测完成，不满足展示条件，不展示浮窗 ------ end");
        if (canDisplay) {
            displayFloat();
        }
    }

    /**
     * Shows the container and inflates the widget on first use, then waits 300 ms before the
     * animated expansion.
     */
    private void displayFloat() {
        setVisibility(VISIBLE);
        inflateFloatView();
        showTimer = CoroutineScheduler.executeDelay(Dispatcher.MAIN, this::autoShow, 300);
    }

    private void autoShow() {
        postShowFloat(true);
    }

    /**
     * Uses the same guard as showFloat, but checks closeConstraints. It leaves dismissTimer alone
     * because that timer is what calls it, and arms hideTimer for the final hide.
     */
    private void dismissFloat() {
        if (getContext() == null || ((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed() ||
                closeConstraints == null || floatLayout == null) {
            YYLog.logD(LOG_TAG, "close时Activity状态异常");
            return;
        }
        TransitionManager.beginDelayedTransition(floatLayout, new CustomTransition());
        closeConstraints.applyTo(floatLayout);
        dismissed = true;
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        int postDelay = coinCfg.getPopDismissTime();
        YYLog.logD(LOG_TAG, postDelay + "秒后弹窗消失");
        hideTimer = CoroutineScheduler.executeDelay(Dispatcher.MAIN, this::postHide, postDelay * 1000L);
    }

    private void postHide() {
        post(this::hideFloat);
    }

    private void postDismiss() {
        post(this::dismissFloat);
    }

    /**
     * Running modes 2 and 3 skip checks entirely, so no display cycle starts in them.
     */
    private void scheduleCheck() {
        if (AppState.instance.getRunningMode() == 2 || AppState.instance.getRunningMode() == 3) {
            return;
        }
        if (checkTask != null) {
            checkTask.cancel();
        }
        YYLog.logD(LOG_TAG, "开始新的检测任务，" + checkDelaySeconds + "秒后触发检测");
        // The rules run in a fixed order: global ad switch, config validity, listener veto, VIP
        // and ad-free time, daily exposure limit, page resumed, then the reading interval. Because
        // pendingRecheck is decided before the later rules, a block by those later rules never
        // sets it.
        checkTask = CoroutineScheduler.create(new Task<Boolean>() {
            @Override
            public Boolean submit() {
                YYLog.logE(LOG_TAG, "检测浮窗是否满足展开条件 ------ start");
                if (AppConfigManager.getInstance().isAdClosed()) {
                    YYLog.logD(LOG_TAG, "全局广告屏蔽打开,不满足展示条件！");
                    return false;
                }
                if (coinCfg == null) {
                    YYLog.logD(LOG_TAG, "看广告领金币配置为空，不展示");
                    return false;
                }
                // Requires a positive daily limit and non-null reading-time and coin lists of
                // equal length. Any other config disables display.
                if (coinCfg.exCount <= 0 || coinCfg.exReadTime == null || coinCfg.coins == null || coinCfg.exReadTime.size() != coinCfg.coins.size()) {
                    YYLog.logD(LOG_TAG, "看广告领金币配置异常，不展示");
                    return false;
                }
                if (listener != null && !listener.canShowFloat()) {
                    YYLog.logD(LOG_TAG, "金币兑换vip弹窗正在展示，待弹窗关闭后下次翻页再次触发检测");
                    pendingRecheck = true;
                    return false;
                }
                //若用户为vip或者在免广告时长内，下次翻页重新检测
                if (SettingsStore.isUserVipActive() || AdConfigManager.getInstance().isInSilencePeriod() ||
                        AdStateStore.isWithinTimeLimit("screen_free_time")) {
                    pendingRecheck = true;
                    YYLog.logD(LOG_TAG, "用户是VIP或在免广告时长内,不满足展示条件！下次翻页重新检测");
                    return false;
                }
                // Cleared here so page turns stop re-triggering once the listener and ad-free
                // rules pass.
                pendingRecheck = false;
                YYLog.logE(LOG_TAG, coinCfg.toString());
                DataStore mmkv = DataStore.INSTANCE;
                int count = getTodayExposureCount(mmkv.get(AdFloatCoinConf.class).getExposedCount());
                YYLog.logD(LOG_TAG, "当天已曝光次数：" + count + " 后台配置次数：" + coinCfg.exCount);
                // For example, with exCount 3 and 3 exposures already today, automatic expansion
                // stops until the stored date no longer matches. onPageTurned rechecks after the
                // day changes.
                if (count >= coinCfg.exCount) {
                    YYLog.logD(LOG_TAG, "当天已曝光次数大于或等于后台配置次数，不展示！");
                    return false;
                }

                // A paused page is rechecked by onActivityResume once it returns from pause.
                if (lifecycleEvent != Event.ON_RESUME) {
                    YYLog.logD(LOG_TAG, "阅读页不是活动状态，待阅读页激活后重新检测！");
                    return false;
                }
                int listenTime = ReadDataManager.getInstance().refreshDailyTime();
                int time = listenTime + ListenTimeStore.getInstance().getTodayListenTime();
                // This is 0 on a new day because the stored date prefix no longer matches.
                int lastTime = getTodayExposureCount(mmkv.get(AdFloatCoinConf.class).getLastExposedReadTime());
                int interval = coinCfg.getIntervalReadTime(count);
                YYLog.logD(LOG_TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", time, lastTime, interval));
                // For example, time 900, lastTime 600 and interval 600 give a duration of 300,
                // which is below 600. The next check is then scheduled 300 seconds out.
                int duration = time - lastTime;
                if (duration < interval){
                    YYLog.logD(LOG_TAG, "当前到上次曝光的时间差为：" + duration + "秒 小于后台配置间隔差：" + interval + "秒");
                    checkDelaySeconds = interval - duration;
                    YYLog.logD(LOG_TAG, checkDelaySeconds + "秒后重新检测");
                    // Runs on main and replaces checkTask with a new delayed task that uses the
                    // updated delay. The current task still returns false.
                    CoroutineScheduler.execute(Dispatcher.MAIN, ()-> scheduleCheck());
                    return false;
                }
                return true;
            }
        })
                .subscribe(Dispatcher.MAIN, this::onCheckResult)
                .executeDelay(Dispatcher.IO, checkDelaySeconds * 1000L);
    }

    @SuppressLint("InflateParams")
    private void inflateFloatView() {
        // Inflates only once. Later calls reuse the same layout and constraint sets.
        if (floatLayout == null) {
            floatLayout = (ConstraintLayout) LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.read_float_adcoin_view, null);
            // -2 is wrap_content. The widget is anchored bottom-end, with the configured dp bottom
            // margin converted to pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.bottomMargin = (int) ScreenUtils.dpToPx(getContext(), coinCfg.getBottomMargin());
            addView(floatLayout, params);
            openConstraints = new ConstraintSet();
            closeConstraints = new ConstraintSet();
            // The open state is captured from the inflated layout and the closed state from a
            // separate layout resource. showFloat and dismissFloat animate between the two.
            openConstraints.clone(floatLayout);
            closeConstraints.clone(getContext(), R.layout.read_float_adcoin_view_close);
            findViewById(R.id.img_float_close).setOnClickListener(this::onCloseClick);
            floatLayout.setOnClickListener(this::onFloatClick);
            // Applies a theme that may have been set before inflation. This has to follow addView
            // so that findViewById reaches the children.
            setSkinTheme(skinTheme);
        }
    }

    /**
     * Hides the widget at once, skipping the collapsed stage, and the hide schedules the next
     * check.
     */
    private void onCloseClick(View view) {
        // 上报关闭按钮点击
        BiStoreEngine.getInstance().logEvent("12-58-2", "click", new HashMap<>());
        postHide();
    }

    /**
     * Parses any value stored as today's date, an underscore and an integer; the read-time
     * baseline uses it too. It returns 0 for an empty value, another day's value or an unparsable
     * suffix. The match uses contains rather than a prefix test.
     */
    private int getTodayExposureCount(String from) {
        if (TextUtils.isEmpty(from)) {
            return 0;
        }
        String datePrefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        if (!from.contains(datePrefix)) {
            return 0;
        }
        from = from.substring(datePrefix.length());
        int count = 0;
        try {
            count = Integer.parseInt(from);
        } catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Both branches can run on one page turn. In that case the second scheduleCheck cancels the
     * task created by the first.
     */
    public void onPageTurned() {
        if (pendingRecheck) {
            scheduleCheck();
        }
        // 已经跨天，重新检测
        if (System.currentTimeMillis() - todayEndTime > 0) {
            todayEndTime = YYUtils.getTodayEndTime();
            YYLog.logD(LOG_TAG, "翻页时检测到已经跨天，重新触发一次检测！");
            scheduleCheck();
        }
    }

    /**
     * The theme is stored even before inflation and applied when the layout is inflated. Value 6
     * picks the night drawables, 5 the brown ones, and any other value the normal set.
     */
    public void setSkinTheme(int skinTheme) {
        this.skinTheme = skinTheme;
        if (floatLayout == null) {
            return;
        }
        if (skinTheme == 6) {
            ((AppCompatImageView)findViewById(R.id.img_float_bg)).setImageResource(R.drawable.bg_read_float_adcoin_night);
            ((AppCompatImageView)findViewById(R.id.img_float_coin)).setImageResource(R.drawable.icon_read_float_adcoin_night);
            ((AppCompatImageView)findViewById(R.id.img_float_close)).setImageResource(R.drawable.icon_read_float_adcoin_close_night);
        } else if (skinTheme == 5) {
            ((AppCompatImageView)findViewById(R.id.img_float_bg)).setImageResource(R.drawable.bg_read_float_adcoin_brown);
            ((AppCompatImageView)findViewById(R.id.img_float_coin)).setImageResource(R.drawable.icon_read_float_adcoin_brown);
            ((AppCompatImageView)findViewById(R.id.img_float_close)).setImageResource(R.drawable.icon_read_float_adcoin_close_brown);
        } else {
            ((AppCompatImageView)findViewById(R.id.img_float_bg)).setImageResource(R.drawable.bg_read_float_adcoin_normal);
            ((AppCompatImageView)findViewById(R.id.img_float_coin)).setImageResource(R.drawable.icon_read_float_adcoin_normal);
            ((AppCompatImageView)findViewById(R.id.img_float_close)).setImageResource(R.drawable.icon_read_float_adcoin_close_normal);
        }
    }

    /**
     * Cancels and clears all four scheduled jobs so that none of them fires against the destroyed
     * page.
     */
    @OnLifecycleEvent(Event.ON_DESTROY)
    public void onActivityDestroy() {
        lifecycleEvent = Event.ON_DESTROY;
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Only a resume that follows a pause reschedules the check; the first resume, with
     * lifecycleEvent still null, schedules nothing.
     */
    @OnLifecycleEvent(Event.ON_RESUME)
    public void onActivityResume() {
        YYLog.logE(LOG_TAG, "onActivityResume:阅读页为活动状态");
        boolean pause = lifecycleEvent == Event.ON_PAUSE;
        lifecycleEvent = Event.ON_RESUME;
        checkDelaySeconds = INITIAL_STATE;
        if (pause) {
            YYLog.logE(LOG_TAG, "onActivityResume:阅读页从暂停态恢复为活动状态，重新检测是否需要展示浮窗");
            scheduleCheck();
        }
        if (adRequest != null && adClicked) {
            adRequest.resume();
        }
    }

    /**
     * Bound to ON_PAUSE despite its name. It only records the state, so any check running before
     * the next resume stops at the resume rule.
     */
    @OnLifecycleEvent(Event.ON_PAUSE)
    public void onActivityStop() {
        YYLog.logE(LOG_TAG, "onActivityPause:阅读页为非活动状态");
        lifecycleEvent = Event.ON_PAUSE;
    }

    /**
     * True once the layout is inflated and VISIBLE, which includes the collapsed state.
     */
    public boolean isFloatVisible() {
        return floatLayout != null && floatLayout.getVisibility() == VISIBLE;
    }


    /**
     * Replacing the config resets the delay and restarts the check cycle, which cancels any
     * pending check.
     */
    public void setCoinCfg(AdFloatCoinCfg coinCfg) {
        this.coinCfg = coinCfg;
        checkDelaySeconds = INITIAL_STATE;
        scheduleCheck();
    }

    public void setListener(FloatCoinListener listener) {
        this.listener = listener;
    }

    /**
     * The host supplies the book and chapter ids for the ad request, plus a veto. When
     * canShowFloat returns false, the check sets pendingRecheck.
     */
    public interface FloatCoinListener {
        int getBookId();
        int getChapterId();
        boolean canShowFloat();
    }
}
