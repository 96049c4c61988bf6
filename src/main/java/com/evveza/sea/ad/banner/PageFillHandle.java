/*
 * Asks the reader-page ad pool to fetch an ad early when the screen is set. It does so only when
 * ads are on, the pool has config, no preloaded slot is waiting, and the pool still needs ads to
 * reach its lower fill limit. Requests carry site 665 but go through the manager registered for
 * site 666. After those checks, reader state from the ReaderPageAdCallback decides the outcome:
 * skip, store an exposure timestamp, or hand the request to the pool. The ad result callbacks here
 * do nothing.
 */
package com.evveza.sea.ad.banner;

import android.app.Activity;
import android.content.Context;

import com.gallatec.multi.DataStore;
import com.evveza.common.YYUtils;
import com.evveza.data.FreeChapterManager;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.pool.ReadPoolManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.listener.ViewAdListener;
import com.evveza.sea.ad.reader.view.page.ReaderPageAdCallback;
import com.evveza.sea.ad.report.AdReporter;

import java.util.List;

public class PageFillHandle extends BaseAdView<TemplateRenderer, ViewAdListener> {

    final String tag = "YYPageFillHandle";
    ReaderPageAdCallback screenListener;

    public PageFillHandle(int bookId, int chapterId) {
        // Site 665 is used as both site and origin id in every request. The manager comes from
        // registering site 666 with ReadPoolManager, and setActivity relies on this when it casts
        // manager.
        super(665, bookId, chapterId);

        setManager(AdLoaderRegistry.getInstance()
                .registerSite(666, ReadPoolManager.class));

        requestBuilder = new AdRequest2.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    /**
     *
     * @param activity 广告执行时所在的界面
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }

        // 检测是否能加速请求广告
        boolean hasCfg = manager.hasCurrentContent();
        boolean preloadEmpty = manager.isPreloadEmpty();
        boolean needsMoreAds = ((ReadPoolManager) manager).needsMoreAds();
        String msg = "检测是否能加速请求广告 "
                + "是否有配置: " + hasCfg
                + " 666广告池中是否有等待请求的广告位: " + !preloadEmpty
                + " 是否需要填充下限: " + needsMoreAds;

        // All three pool checks must hold. Otherwise setActivity returns before any reader state
        // is read.
        if (hasCfg && preloadEmpty && needsMoreAds) {
            // 满足加速条件
        } else {
            return;
        }

        // screenListener is read only after the pool checks pass. setScreenListener must have been
        // called by then, or this throws NullPointerException.
        int bookId = screenListener.bookId();
        int chapterId = screenListener.chapterId();

        // Branches holding only a comment fall through to the timestamp write below. The two
        // branches that return, and the request branch, skip it. For example, during a silence
        // period the stamp is still stored, but with a free-chapter record nothing is written.
        if (AdConfigManager.getInstance().isInSilencePeriod()) {
            // 当前处于静默期
        } else if (AdStateStore.isWithinTimeLimit("screen_free_time")) {
            // 当前处于免广告期
        } else if (AdManager.isAdReady()) {
            // 广告已就绪
        } else if (!AdManager.isChapterAdAllowed(bookId, chapterId)) {
            // 当前章节不可展示广告
        } else if (FreeChapterManager.getInstance().canReadChapter(bookId, chapterId - bookId)) {
            // 免广记录，当前章不可展示广告
            return;
        } else if (manager.currentContent != null && !manager.isChapterAdAllowed(screenListener.isVipChapter(), chapterId - bookId, screenListener.getChapterAdsCfg())) {
            // 章节不相符，不可展示广告
            return;
        } else {
            // A fresh request is built from the shared builder and its session reported. The
            // request is then handed to the pool with false as the third argument and this handle
            // as callback.
            AdRequest2 request = requestBuilder.build();
            AdReporter.reportSession(request.traceId, request.siteId);
            manager.setupSlot(activity, request, false, this);
            return;
        }

        // The stored value is today's date, an underscore, then the current ad sequence from
        // AdManager.
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.INSTANCE.get(AdRewardCacheConf.class).setReadScreenTextRewardLastExposedTime(date + "_" + AdManager.getAdSeq());
    }

    public void setScreenListener(ReaderPageAdCallback screenListener) {
        this.screenListener = screenListener;
    }

    @Override
    public void onSuccess(List<TemplateRenderer> ads) {

    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void checkAndReload(Context context) {

    }

    @Override
    public void onFail(int code, String message) {

    }

    @Override
    public void onReady() {

    }
}
