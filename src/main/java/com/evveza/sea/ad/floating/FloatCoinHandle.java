/*
 * Shows an insert ad that grants coins and reports each step to a FloatCoinCallback. setActivity
 * shows the reward loading dialog, builds a time-limited request and starts the slot with this
 * handle as the callback. onSuccess and onFail post their work through YYHandler's weakHandler.
 * Once the bound ad is exposed, reportCoin asks AdApi for the reward and posts the outcome back to
 * the listener. The value given to setExtra travels with that reward request.
 */
package com.evveza.sea.ad.floating;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.insert.InsertScreenManager;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.report.AdReporter;

import java.util.List;

/**
 * Runs the coin flow for the fixed site 63. It shows a loading dialog, requests an insert ad,
 * binds the first result and submits a coin reward when the ad fires onAdExposed.
 */
public class FloatCoinHandle extends BaseAdView<InsertBindable, FloatCoinCallback> {

    public static final String TAG = "YYAdFloatCoinHandle";

    /**
     * Request time limit from the constructor; zero or a negative value means the 2000 default in
     * setActivity.
     */
    private final int reqTime;

    /**
     * Sent with the reward request, and null until setExtra is called.
     */
    private String extra;

    public FloatCoinHandle(int bookId, int chapterId, int reqTime) {
        // Site 63 is fixed here, in the registry call and in setActivity, so all three must change
        // together.
        super(63, bookId, chapterId);
        this.reqTime = reqTime;

        setManager(AdLoaderRegistry.getInstance()
                .registerSite(63, InsertScreenManager.class));
    }

    @Override
    public void onReady() {
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Hides the loading dialog before reporting, so a failed request does not leave it on screen.
     * The listener may be null.
     */
    private void notifyError(int code, String error) {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onSuccess(List<InsertBindable> ads) {
        // Posting moves the display work off the caller's thread onto the handler's thread.
        YYHandler.getInstance().weakHandler.post(() -> showAd(ads));
    }

    @Override
    public void onFail(int code, String message) {
        YYHandler.getInstance().weakHandler.post(() -> notifyError(code, message));
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        // The dialog is shown through the handler, so it is queued behind any earlier posted work.
        // The test-mode flag is passed to it.
        YYHandler.getInstance().weakHandler.post(() -> LoadingDialogUtil
                .showRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING, AdManager.isTestMode()));
        // A reqTime of 0 or less falls back to 2000: 0 gives 2000, while 1500 stays 1500. Site and
        // origin are both 63, and no book or chapter is set.
        AdRequest2 request = new AdRequest2.Builder()
                .setSiteId(63)
                .setOriginId(63)
                .setReqTimeLimit(reqTime <= 0 ? 2000 : reqTime)
                .build();
        AdReporter.reportSession(request.traceId, request.siteId);
        // promoteContent runs before setupSlot, the same order RewardAdLoader uses.
        manager.promoteContent();
        manager.setupSlot((activity), request, false, this);

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    private void showAd(List<InsertBindable> ads) {
        // The dialog is hidden before the activity check, so it goes away even when the ad is
        // dropped.
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
        // A finishing or destroyed activity ends the flow quietly, and no listener call follows.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
        // Only the first ad is bound, so an empty list throws.
        ads.get(0).bindListener(activity, new InsertListener() {
            @Override
            public void onAdClosed(AdContainer ad) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onShow(AdContainer adContainer) {
                if (listener != null) {
                    listener.onAdLoaded(adContainer);
                }
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onClick(AdContainer ad) {
                ResponseHelper.bindResponse(this, ad);
            }

            @Override
            public void onAdExposed(AdContainer ad) {
                // extra is read when onAdExposed fires, so setExtra must run before then for it to be
                // submitted.
                reportCoin(ad.getInfo().getCp(), extra);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

        });
    }

    //提交金币信息
    private void reportCoin(String cp, String extra) {
        // The reward request carries the site id, the ad's cp value, extra and a fixed 0. Both
        // outcomes are posted through the handler before they reach the listener.
        AdApi.requestReward(siteId, cp, extra,
                0, new NewApiListener<Object>() {

                    private void notifySuccess() {
                        if (listener != null) {
                            listener.onCoinRewarded();
                        }
                    }

                    private void notifyFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        YYHandler.getInstance().weakHandler.post(this::notifySuccess);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        YYHandler.getInstance().weakHandler.post(() -> this.notifyFailure(code, msg));
                    }
                });
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
