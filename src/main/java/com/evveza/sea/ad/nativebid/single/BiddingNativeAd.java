/*
 * Adapts a full-screen bidding ad to the ActivityResponse view contract so it can be served
 * through the native-ad path. SingleNativeLoader creates it, and it shows itself when an Activity
 * attaches. Once views are bound, it forwards the SDK listener's download, error, close, show,
 * expose and click events to the base class's reporting hooks. Bid outcomes go to the SDK's
 * biddingSuccess and biddingFail, and pause, resume and destroy are passed through. Most text,
 * icon and media getters return null or constants, and each SDK call is skipped while the wrapped
 * ad is null.
 */
package com.evveza.sea.ad.nativebid.single;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.sea.ad.nativebid.contract.BidNativeAd;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.core.response.activity.ActivityResponse;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.request.AdSlot;

import app.ad.fullscreen.FullScreenAdListener;
import app.ad.fullscreen.FullScreenAd;

import java.util.ArrayList;
import java.util.List;

public class BiddingNativeAd extends ActivityResponse<FullScreenAd, View> implements BidNativeAd {
    /**
     * The FullScreenAd handed to the base class is read below as nativeAd, and each use of it is
     * guarded by a null check.
     */
    public BiddingNativeAd(FullScreenAd obj, AdSlot adPlaceSlot) {
        super(obj, adPlaceSlot);
    }

    @Override
    public void bindViews(final View adContainer, View creatView, final View closeIcon, List<View> adBindViews,
                          List<View> creatViews, List<View> downloadButtonViews, final ResponseCallback callback) {
        // The base class binding runs first; if no SDK ad is wrapped, binding stops there and
        // neither an impression nor an SDK listener is set.
        super.bindViews(adContainer, creatView, closeIcon, adBindViews, creatViews, downloadButtonViews, callback);
        if (nativeAd == null) {
            return;
        }
        // The impression is recorded on the container as soon as views are bound, before the SDK
        // listener is attached.
        nativeAd.recordImpression(adContainer);
        // SDK events map onto the base hooks: onAdShow triggers onReport and onAdExpose triggers
        // onShow, while load and progress events are ignored.
        nativeAd.bindAdView(adContainer, adBindViews, new FullScreenAdListener() {
            @Override
            public void onStartDownload() {
                onDownloadStarted();
            }

            @Override
            public void onAdError(int errCode, String errMsg) {
                onFailed(errCode, errMsg);
            }

            @Override
            public void onAdClose() {
                // Qualified with the outer class because the listener declares its own onAdClose
                // with the same signature, which an unqualified call would hit instead.
                BiddingNativeAd.this.onAdClose();
            }

            @Override
            public void onAdShow() {
                onReport();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdExpose() {
                onShow();
            }

            @Override
            public void onDownloadProgress(int progress) {

            }

            // The click data is copied into the report data before onClicked, so the click report
            // carries it. Any exception is printed and swallowed.
            @Override
            public void onAdClick() {
                try {
                    if (nativeAd != null) {
                        getAdState().clickCount = nativeAd.getClickCount();
                    }

                    onClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void reportResult(int averagePrice, int bidStatus, String winId, BidResult lossNoticeResult) {
        if (nativeAd == null) {
            return;
        }
        // A bidStatus of 0 sends code 2 to biddingFail, and any other status, e.g. 1, sends code
        // 1; the average price and winner id pass through unchanged.
        if (bidStatus == 0) {
            nativeAd.biddingFail(averagePrice, 2, winId);
        } else {
            nativeAd.biddingFail(averagePrice, 1, winId);
        }
    }

    /**
     * Counts as expired when its material is vertical (material type 2, NativeAd2.isVertical), as
     * the feed ad does.
     */
    @Override
    public boolean isExpired() {
        if (nativeAd == null) {
            return false;
        }
        return isVertical();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public boolean isNoAppInfo() {
        return false;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getStatus() {
        // The full-screen API carries no material size.
        return 0;
    }


    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public List<String> getImageUrls() {
        // Returns null without an ad; otherwise it returns a list of zero or one URL, holding the
        // SDK's single image URL unless that is null.
        if (nativeAd == null) {
            return null;
        }
        String imageUrl = nativeAd.getImageUrl();
        List<String> imageUrls = new ArrayList<>();
        if (imageUrl != null) {
            imageUrls.add(imageUrl);
        }
        return imageUrls;
    }

    @Override
    public void onReward(int reward) {
        if (nativeAd == null) {
            return;
        }

        // The reward value is handed straight to the SDK's biddingSuccess.
        nativeAd.biddingSuccess(reward);
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }

        nativeAd.onPause();
    }

    @Override
    public boolean isAvailable() {
        if (nativeAd == null) {
            return false;
        }

        return nativeAd.isAvailable();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }

        nativeAd.onResume();
    }

    public int getCreativeType() {
        if (nativeAd == null) {
            return 0;
        }

        return nativeAd.getAdType();
    }

    @Override
    public View createInnerView(Context activity) {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.createView(activity);
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onAttach(Activity activity) {
        // Base attach runs first, then the full-screen ad is shown on the attaching Activity, so
        // showing depends on onAttach being called.
        super.onAttach(activity);

        if (nativeAd == null) {
            return;
        }

        nativeAd.show(activity);
    }

    @Override
    public boolean isPreloaded() {
        // Reported as preloaded regardless of state; freshness instead follows the SDK's
        // availability.
        return true;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isFresh() {
        return nativeAd != null && nativeAd.isAvailable();
    }
}
