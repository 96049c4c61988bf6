package com.evveza.sea.ad.manager;

import android.content.Context;

import com.evveza.sea.ad.core.response.AdContainer;

import java.util.List;

/**
 * Callback contract between an ad manager and the host that loads, shows and closes ads of type T.
 */
public interface AdHost<T extends AdContainer> {
    void onSuccess(List<T> ads);
    void load(Context context, boolean innerAdRequest, boolean useCache);
    /**
     * Re-checks the site's config and reloads when it changed since the last load.
     */
    void checkAndReload(Context context);

    /**
     * Prepares the host before its first load; hosts that need nothing keep this.
     */
    default void init(Context context) {
    }

    /**
     * Switches a host that was redirected to a shared pool back to its own site's pool.
     */
    default void restoreManager(Context context) {
    }
    void onFail(int code, String message);
    default void onPause(Context context) {
    }
    void onReady();
}
