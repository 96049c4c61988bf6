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
    void show(Context context);
    void onFail(int pageId, String message);
    void close(Context context);
    void onReady();
}
