/*
 * Common base for ad views. It holds the host activity, the site, book and chapter ids, a
 * listener, a manager and a presenter, and forwards pause, resume, theme and destroy calls to the
 * presenter when one is set. Subclasses supply onSuccess and the load call used by checkAndReload.
 * checkAndReload loads again once each time the registry's manager for this site has its
 * configLoaded flag set.
 */
package com.evveza.sea.ad.view;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.manager.AdHost;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.view.listener.AdListener;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView<T extends AdContainer, L extends AdListener> implements AdHost<T> {

    public Activity activity;
    public BaseAdManager<? extends AdContainer> manager;
    public int siteId;
    public int bookId;
    public int chapterId;
    public L listener;
    public AdRequest2.Builder requestBuilder;
    // 主题类型
    public int skinTheme;
    public NativeView presenter;
    public List<NativeView> presenters = new ArrayList<>();

    @Deprecated
    BaseAdView() {
    }

    public BaseAdView(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void checkAndReload(Context context) {
        BaseAdManager<? extends AdContainer> handler_manager = AdLoaderRegistry.getInstance().getSite(siteId);
        if (handler_manager != null && handler_manager.configLoaded && manager != null) {
            // The flag is cleared before the site checks, so one config load causes at most one
            // reload, even when the early return skips it. With cached content it calls
            // load(context, false, true) only if both managers share a siteId. Without content it
            // calls load(context, false, false) only if the siteIds differ. For example, with both
            // managers on site 5, cached content triggers a reload, but no content means nothing
            // happens.
            handler_manager.configLoaded = false;
            if (handler_manager.hasCurrentContent()) {
                // 有缓存时只在广告位未变时重新加载
                if (handler_manager.siteId != manager.siteId) {
                    return;
                }
                load(context, false, true);
            } else if (handler_manager.siteId != manager.siteId) {
                load(context, false, false);
            }
        }
    }

    /**
     * Resets the manager and destroys the presenter, then drops the activity reference; the
     * presenter field itself stays set.
     */
    public void destroy() {
        if (manager != null) {
            manager.reset();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        activity = null;
    }

    public void pause() {
        if (presenter == null) return;
        presenter.onPause();
    }

    public void resume() {
        if (presenter == null) return;
        presenter.onResume();
    }

    public void bindActivity(Activity act) {
        this.activity = act;
    }

    public void attachActivity(Activity act) {
        this.activity = act;
    }

    public void setHandleListener(L handleListener) {
        this.listener = handleListener;
    }

    public void setManager(BaseAdManager<? extends AdContainer> manager) {
        this.manager = manager;
    }

    public void setSkinTheme(int skinTheme) {
        this.skinTheme = skinTheme;
        if (presenter == null) return;
        presenter.setMode(this.skinTheme);
    }


    @Override
    public abstract void onSuccess(List<T> container);


}
