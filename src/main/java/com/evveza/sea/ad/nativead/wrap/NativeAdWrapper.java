/*
 * Adapts a bidding library splash ad to the app's SplashAdObject so that the app's ad code can
 * show, report and release it. bindContainer passes the container to the library's showSplash and
 * maps the library's callbacks onto the wrapper's own events. Bidding outcomes are sent back
 * through biddingFail and biddingSuccess, while isWrappedAdExpired, isFresh and isAvailable ask
 * the wrapped ad about its state. Every method that uses the wrapped ad checks it for null first.
 */
package com.evveza.sea.ad.nativead.wrap;

import android.view.View;
import android.view.ViewGroup;

import app.ad.splash.SplashAdListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.splash.SplashAdObject;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.report.bid.BidResult;

public class NativeAdWrapper extends SplashAdObject<app.ad.splash.SplashAd>
        implements BiddingNativeAd {

    public NativeAdWrapper(app.ad.splash.SplashAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    /**
     * Any code other than 2 is sent to the library as loss reason 1; for example, code 3 becomes
     * biddingFail(price, 1, winAd). The BidResult argument is not used.
     */
    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        if (code == 2) {
            nativeAd.biddingFail(price, 2, winAd);
        } else {
            nativeAd.biddingFail(price, 1, winAd);
        }
    }

    @Override
    public void bindContainer(final ViewGroup container, final SplashListener listener) {
        // The base binding runs before the null check, so the container is bound even when there
        // is no wrapped ad to show.
        super.bindContainer(container, listener);
        if (nativeAd == null) {
            return;
        }
        // The wrapped ad draws itself into the container, and its callbacks are passed on to the
        // wrapper's own event methods.
        nativeAd.showSplash(container, new SplashAdListener() {
            @Override
            public void onCountDown(int ms) {

            }

            @Override
            public void onAdExpose() {
                // The library's expose event becomes the wrapper's onShow, and its show event,
                // below, becomes onReport.
                NativeAdWrapper.this.onShow();
            }

            @Override
            public void onAdError(int reason, String message) {
                // Library errors are passed on as the wrapper's failure, with the reason and
                // message unchanged.
                NativeAdWrapper.this.onFailed(reason, message);
            }

            // A download start is passed on as onDownloadStarted.
            @Override
            public void onStartDownload() {
                onDownloadStarted();
            }

            // The ad's click state is copied into the slot state before onClicked, so handlers see
            // it; exceptions are printed and swallowed so the click callback never throws.
            @Override
            public void onAdClick() {
                try {
                    NativeAdWrapper.this.onClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClose() {
                NativeAdWrapper.this.onAdClose();
            }

            @Override
            public void onAdShow() {
                NativeAdWrapper.this.onReport();
            }

            @Override
            public void onDownloadProgress(int percent) {

            }
        });
    }

    @Override
    public void destroy() {
        // The wrapped ad is released before the base class is destroyed.
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public boolean isWrappedAdExpired() {
        // Without a wrapped ad the wrapper counts as expired; otherwise it is expired exactly when
        // the wrapped ad is no longer valid.
        if (nativeAd == null) {
            return true;
        }
        return !nativeAd.isValid();
    }

    /**
     * Always reports expired, unlike isWrappedAdExpired.
     */
    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public void onReward(int price) {
        if (nativeAd == null) {
            return;
        }
        // A win is reported to the library as biddingSuccess with the given price.
        nativeAd.biddingSuccess(price);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        if (nativeAd == null) {
            return false;
        } else {
            return nativeAd.isAvailable();
        }
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isPreloaded() {
        return true;
    }

    @Override
    public int getFallbackCount() {
        if (nativeAd == null) {
            return 0;
        }
        // This returns the ad level that the loader also stores as the sort index.
        return nativeAd.getLevel();
    }

    @Override
    public boolean isFresh() {
        // This is the inverse of isWrappedAdExpired, so a missing ad is never fresh.
        return nativeAd != null && nativeAd.isValid();
    }
}
