// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the banner view. A load answers on the main looper (an error for an empty unit id or bid token)
// and puts the ad of the asked size in the view, which reports its impression when first on screen
// and its clicks.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.UUID;

import standin.ads.PlainAd;

public class MBBannerView extends RelativeLayout {
    private BannerSize size;
    private MBridgeIds ids;
    private BannerAdListener listener;
    private String requestId = "";

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(false, null);
    }

    public void loadFromBid(String token) {
        request(true, token);
    }

    private void request(boolean bid, String token) {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (PlainAd.noId(ids.getUnitId()) || bid && PlainAd.noId(token)) {
                listener.onLoadFailed(ids, "unit id or bid token is empty");
                return;
            }
            removeAllViews();
            addView(PlainAd.view(getContext(), FullScreenHandler.COLOR, PlainAd.dp(getContext(), size.getWidth()),
                    PlainAd.dp(getContext(), size.getHeight()), () -> listener.onClick(ids)));
            PlainAd.whenShown(this, () -> listener.onLogImpression(ids));
            requestId = UUID.randomUUID().toString();
            listener.onLoadSuccessed(ids);
        });
    }

    public String getRequestId() {
        return requestId;
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
