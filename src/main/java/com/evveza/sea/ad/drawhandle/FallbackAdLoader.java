/*
 * Loads a native ad for a bookshelf site and passes the prepared item to a LoadAdListener. The
 * constructor registers the site with the shared registry under BookShelfListStyle and keeps a
 * request builder. setActivity then builds the request, reports the session and starts the slot
 * with this loader as the callback. A successful result is bound through its download listener,
 * and showPreparedAd hands the item to the listener and relays its ad events. onReady reports a
 * load priority taken from the loaded config.
 */
package com.evveza.sea.ad.drawhandle;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bookshelf.BookShelfListStyle;
import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.load.LoadAdListener;
import com.evveza.sea.ad.report.AdReporter;

import java.util.List;

public class FallbackAdLoader extends BaseAdView<NativeAdDelegate, LoadAdListener> {

    public FallbackAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        // The registry returns the manager for this site. setActivity and getStartPosition use it
        // without a null check, so it must be set here before either runs.
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(siteId, BookShelfListStyle.class));
        // The origin id is set to the site id. The builder is kept and built again on each
        // setActivity call.
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(this.siteId).setBookId(this.bookId).setChapterId(this.chapterId).setOriginId(this.siteId)
                .setExtra("");
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    @Override
    public void onSuccess(List<NativeAdDelegate> fams) {
        // Only the first delegate is used, so an empty list throws IndexOutOfBoundsException.
        // Binding uses the activity stored by setActivity.
        fams.get(0).bindDownloadListener(activity, this::showPreparedAd);
    }

    private void showPreparedAd(NativeAdItem nativeAdItem) {
        // The listener receives the item before its event callback is attached.
        listener.onLoadSuccess(nativeAdItem);
        nativeAdItem.setAdListener(new ResponseCallback() {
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
                listener.onLoadStart(nativeAdItem);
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
        // Each call builds a fresh request from the stored builder, and its trace id is reported
        // before the slot is set up.
        AdRequest2 request = requestBuilder.build();
        AdReporter.reportSession(request.traceId, request.siteId);
        manager.setupSlot((activity), request, false, this);
    }

    /**
     * The shelf position where ads start. Returns 0 before any config has loaded. Otherwise it
     * returns the config's ad position, while loadProgress reads the per-ad priority.
     */
    public int getStartPosition() {
        AdConfigHelper configHelper = manager.currentContent;
        if (configHelper == null) {
            return 0;
        }
        return configHelper.config.adPosition;
    }

    @Override
    public void onReady() {
        // Worked example: if the first regular ad has priority 5, the result is 5. If both lists
        // are empty, or the chosen priority is 0 or -2, the result is 3. The regular list wins
        // over the fallback list whenever it has any entry.
        int priority = 0;
        if (manager != null) {
            AdConfigHelper configHelper = manager.currentContent;
            if (configHelper != null) {
                if (configHelper.config.adContentList.size() > 0) { // 广告存在 取广告第一个优先级
                    priority = configHelper.config.adContentList.get(0).priority;
                } else if (configHelper.config.defaultAdContentList.size() > 0) { // 广告不存在 取保底第一个优先级
                    priority = configHelper.config.defaultAdContentList.get(0).priority;
                }
            }
        }
        listener.onLoadProgress(priority <= 0 ? 3 : priority); // 某些情况下统一设置为 3
    }
}
