/*
 * Loads a bookshelf cover ad and turns it into a NativeAdItem for a LoadAdListener. The
 * constructor registers the site under BookShelfCoverManager and keeps a request builder.
 * setActivity builds the request, reports the session and starts the slot with this loader as the
 * callback. onSuccess takes the first result and routes it by type: a TemplateAdView is rendered,
 * and a NativeAdDelegate is bound through its download listener. Both paths end with the listener
 * receiving the item and the same mapping of ad events.
 */
package com.evveza.sea.ad.drawhandle;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bookshelf.BookShelfCoverManager;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.load.LoadAdListener;
import com.evveza.sea.ad.report.AdReporter;

import java.util.List;

public class NativeAdLoader extends BaseAdView<AdContainer, LoadAdListener> {


    public NativeAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);

        // The manager returned here is what setActivity uses to start the slot.
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(siteId, BookShelfCoverManager.class));
        // The origin id equals the site id. setActivity builds a new request from this builder
        // each time it runs.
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
    public void onReady() {
        // Progress is always 0 here, whereas FallbackAdLoader derives it from the config priority.
        listener.onLoadProgress(0);
    }

    @Override
    public void onSuccess(List<AdContainer> ads) {
        // Only the first result is used, so an empty list throws. The template type is tested
        // first, so an object of both types takes the template path. An object of neither type
        // gets no listener call at all.
        AdContainer ad = ads.get(0);
        if (ad instanceof TemplateAdView) { // 模板
            showTemplateAd((TemplateAdView) ad);
        } else if (ad instanceof NativeAdDelegate) { // 样式
            showNativeAd((NativeAdDelegate) ad);
        }
    }

    @Override
    public void onFail(int code, String message) {
        listener.onError(code, message);
    }

    private void showNativeAd(NativeAdDelegate ad) {
        // The delegate hands its item to onNativeItemReady. Binding uses the activity stored by
        // setActivity.
        ad.bindDownloadListener(activity, this::onNativeItemReady);
    }

    private void onNativeItemReady(NativeAdItem nativeAdItem) {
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

    /**
     * The rendered item is handed to onTemplateItemReady.
     */
    private void showTemplateAd(TemplateAdView ad) {
        ad.render(activity, this::onTemplateItemReady);
    }

    /**
     * Uses the same event mapping as onNativeItemReady, so keep the two in step.
     */
    private void onTemplateItemReady(NativeAdItem nativeAdItem) {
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
    public void setActivity(Activity activity) {
        // The activity is stored before the ads-off check, so it is kept even when no request is
        // sent.
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        AdRequest2 request = requestBuilder
                .build();
        // The trace id of this request is reported before the slot is set up.
        AdReporter.reportSession(request.traceId, request.siteId);
        manager.setupSlot(activity, request, false, this);
    }
}
