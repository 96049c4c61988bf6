/*
 * Callback for AdFactory.requestAd: a built holder, or an error code and message.
 */
package app.ad.factory;

import app.ad.base.AdHolder;

/**
 * 广告加载监听器
 */
public interface AdLoadListener {
    void onSuccess(AdHolder holder);
    void onFailure(int code, String msg);
}
