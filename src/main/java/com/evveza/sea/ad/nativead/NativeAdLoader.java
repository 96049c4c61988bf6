/*
 * Loads and shows one native ad for a platform, book and chapter through a manager that
 * registerSite returns for WelfarePoolManager. setActivity builds a request, reports a session and
 * hands both to manager.setupSlot with this loader as the callback. The manager answers through
 * onSuccess or onFail. onSuccess posts to the weak handler; the first delegate then gets a
 * download listener whose ready item is attached to the listener's container and wired to it.
 * destroy only removes this host from the manager.
 */
package com.evveza.sea.ad.nativead;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.pool.welfare.WelfarePoolManager;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.banner.BannerAdListener2;

import java.util.List;

public class NativeAdLoader extends BaseAdView<NativeAdDelegate, BannerAdListener2> {

    /**
     * The superclass constructor sets siteId, bookId and chapterId before the builder copies them.
     * The builder is kept rather than built here, so each setActivity call builds a new request
     * from it.
     */
    public NativeAdLoader(int platFormId, int bookId, int chapterId) {
        super(platFormId, bookId, chapterId);
        setManager(AdLoaderRegistry.getInstance().registerSite(platFormId, WelfarePoolManager.class));
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(siteId).
                        setBookId(this.bookId).
                        setChapterId(this.chapterId).
                        setOriginId(siteId).setExtra("");
    }

    @Override
    public void onSuccess(List<NativeAdDelegate> list) {
        // Rendering is moved off the calling thread onto the weak handler. onFail, by contrast,
        // forwards straight away.
        YYHandler.getInstance().weakHandler.post(() -> {
            dispatchResponses(list);
        });
    }


    private void dispatchResponses(List<NativeAdDelegate> list) {
        // Only the first delegate is used; an empty list throws IndexOutOfBoundsException inside
        // the posted task.
        NativeAdDelegate nativeAdDelegate = list.get(0);
        renderNative(nativeAdDelegate);
    }

    private void renderNative(NativeAdDelegate nad) {
        // Uses the activity stored by setActivity; bindAdView receives the NativeAdItem once the
        // delegate has one ready.
        nad.bindDownloadListener(activity, this::bindAdView);
    }

    private void bindAdView(NativeAdItem adItem) {
        // The item goes into the host's container before its callbacks are wired, so every
        // callback refers to an item that is already placed.
        adItem.attachTo(listener.getContainer());
        adItem.setAdListener(new ResponseCallback() {

            @Override
            public void onAdClosed(AdContainer adResponse) {

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onShow(AdContainer adResponse) {
                // A shown ad is reported to the host as loaded, along with its container.
                listener.onAdLoaded(adResponse);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(AdContainer adResponse) {
                ResponseHelper.bindResponse(this, adResponse);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer adResponse) {
                listener.onAdClick();
            }
        });
    }

    @Override
    public void onFail(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    public void load(Context act, boolean preloadConfig, boolean tryShowAdAfterConfigLoaded) {

    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // The slot is set up only when isAdsOff() returns false. Otherwise the method
        // returns right after storing the activity.
        if (AdManager.isAdsOff()) {
            return;
        }
        // Each call builds a fresh request, and the session report uses that same request's
        // traceId and siteId, so the report matches the slot just set up.
        AdRequest2 adRequest2 = requestBuilder.build();
        AdReporter.reportSession(adRequest2.traceId, adRequest2.siteId);
        manager.setupSlot(activity, adRequest2, false, this);
    }


    /**
     * Drops only this loader's load: site 41's manager is shared by every welfare dialog, and a
     * reset would drop another dialog's load and its round too.
     */
    @Override
    public void destroy() {
        manager.removeHost(this);
        // Clearing the activity stops later callbacks from binding into a finished screen through
        // this loader.
        activity = null;
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onReady() {

    }
}
