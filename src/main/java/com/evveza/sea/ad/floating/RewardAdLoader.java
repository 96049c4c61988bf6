/*
 * Loads a floating-slot ad through PersonFloatingManager and reports to a RewardAdListener.
 * setActivity builds the request, reports the session, promotes content and starts the slot. When
 * a result arrives, openImmediately chooses between two paths. One attaches the ad to the activity
 * at once and defers the reward to the next resume. The other draws the ad into the listener's
 * container. onReady tells the listener the reward is verified.
 */
package com.evveza.sea.ad.floating;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.activity.ActivityAware;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.reward.RewardAdListener;
import com.evveza.sea.ad.report.AdReporter;

import java.util.List;

public class RewardAdLoader extends BaseAdView<ActivityAware, RewardAdListener> {

    final String TAG = "PersonalFloatingHandle";
    /**
     * Set when an ad was opened straight away. The next resume fires onReward once and clears it.
     */
    boolean rewardPending = false;
    /**
     * Read in onSuccess, so setOpenImmediately must run before the result arrives.
     */
    boolean openImmediately = false;

    public int delay;

    public RewardAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(siteId, PersonFloatingManager.class));
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(this.siteId).setBookId(this.bookId).setChapterId(this.chapterId).setOriginId(this.siteId)
                .setExtra("");
    }

    @Override
    public void init(Context context) {

    }

    private void showAd(NativeAdItem ad) {
        listener.onAdShow();
        ViewGroup container = listener.getContainer();
        // Earlier views in the container are removed, so only this ad is shown there.
        container.removeAllViews();
        ad.attachTo(container);
        // The page theme is applied as the ad arrives, as setSkinTheme does for the presenter.
        ad.setMode(skinTheme);
        ad.setAdListener(new ResponseCallback() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdClosed(AdContainer ad) {
                listener.onAdClose();
            }

            @Override
            public void onShow(AdContainer ad) {
                listener.onAdLoaded(ad);
            }

            @Override
            public void onClick(AdContainer ad) {
                ResponseHelper.bindResponse(this, ad);
            }

            @Override
            public void onAdExposed(AdContainer ad) {
                listener.onAdClick();
            }
        });
    }

    @Override
    public void onSuccess(List<ActivityAware> models) {
        // Only the first model is used, so an empty list throws.
        ActivityAware fam = models.get(0);
        // Worked example: with openImmediately true, the model attaches to the activity,
        // rewardPending becomes true and the next resume calls onReward. With false, the model is
        // bound and showAd draws it in the container.
        if (openImmediately) {
            rewardPending = true;
            fam.onAttach(activity);
            return;
        }
        fam.bindDownloadListener(activity, this::showAd);
    }

    @Override
    public void onFail(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    public void setActivity(Activity activity) {
        // The activity is stored before the ads-off check, so it is kept even when no request is
        // sent.
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        AdRequest2 request = requestBuilder
                .build();
        AdReporter.reportSession(request.traceId, request.siteId);
        manager.promoteContent();
        manager.setupSlot(activity, request, false, this);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        // super.resume runs first. The flag is cleared after onReward, so a later resume does not
        // reward twice.
        if (rewardPending) {
            listener.onReward();
            rewardPending = false;
        }
    }

    public void setOpenImmediately(boolean openImmediately) {
        this.openImmediately = openImmediately;
    }

    @Override
    public void onReady() {
        listener.onRewardVerified();
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }
}
