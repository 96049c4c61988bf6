/*
 * Loads and shows an insert-style ad tied to one site, book and chapter. The constructor registers
 * the site with AdLoaderRegistry and prepares a request builder. Each setActivity call builds a
 * request, reports a session and starts the slot with this object as the callback. When responses
 * arrive, onSuccess raises a stored welfare counter and posts display of the first response to
 * YYHandler's handler, where an insert listener is bound. The remaining load, reload and status
 * callbacks do nothing.
 */
package com.evveza.sea.ad.popup;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.fullscreen.FullScreenAdListener;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.insert.InsertAdChecker;

import java.util.List;

/*
 * 章节广告
 */
public class ChapterAdLoader extends BaseAdView<InsertBindable, FullScreenAdListener> {
    public ChapterAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        // The registered manager is the one setActivity later resets and drives; InsertAdChecker
        // is the class passed in for this site.
        setManager(AdLoaderRegistry.getInstance().registerSite(siteId, InsertAdChecker.class));
        // Kept as a builder rather than a built request, so every setActivity call builds its own
        // AdRequest2 from the same site, book and chapter values; the origin id repeats the site
        // id.
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(this.siteId)
                .setBookId(this.bookId)
                .setChapterId(this.chapterId)
                .setOriginId(this.siteId)
                .setExtra("");
    }

    /*
     * 初次获得广告的时候进行广告的展示
     */
    private void showAdFromResponses(List<InsertBindable> responses) {
        // Precondition: responses holds at least one entry. Only the first is shown and any others
        // are ignored.
        InsertBindable bindableAd = responses.get(0);

        bindableAd.bindListener(activity, new InsertListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onClick(AdContainer response) {
                // The anonymous listener itself, not the loader, is passed along with the clicked
                // response.
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onAdClosed(AdContainer adContainer) {
            }

            @Override
            public void onAdExposed(AdContainer response) {
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onShow(AdContainer response) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onSkip() {
            }
        });
    }


    @Override
    public void onSuccess(List<InsertBindable> responses) {

        // The counter is raised as soon as responses arrive, before the posted display runs, so it
        // counts loads rather than exposures.
        AdStateStore.incrementWelfareInsertAdShowTime();
        // Display is deferred to the handler; the lambda captures the list as it was passed in.
        YYHandler.getInstance().weakHandler.post(() -> {
            showAdFromResponses(responses);
        });

    }

    @Override
    public void setActivity(Activity activity) {
        // super runs before the ad-off check, so its handling of the activity happens even when no
        // request is made.
        super.setActivity(activity);
        if (AdManager.isAdsOff()) return;

        AdRequest2 requestBuilder = this.requestBuilder.build();
        AdReporter.reportSession(requestBuilder.traceId, requestBuilder.siteId);
        // The manager is reset before every slot setup, so repeated setActivity calls each start a
        // fresh setup.
        manager.reset();
        manager.setupSlot(activity, requestBuilder, false, ChapterAdLoader.this);
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    @Override
    public void checkAndReload(Context context) {
    }

    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onReady() {
    }
}
