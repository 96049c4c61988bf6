// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// the banner view. A load answers on the main looper (an error for an empty placement id) and puts
// the ad in the view, sized by the local extras "key_width" and "key_height" (pixels); it reports
// its impression when first on screen and its clicks.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

import java.util.Collections;
import java.util.Map;

import standin.ads.PlainAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra = Collections.emptyMap();
    private ATBannerListener listener;
    private ATAdInfo info;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (PlainAd.noId(placementId)) {
                listener.onBannerFailed(new AdError("4001", "placement id is empty"));
                return;
            }
            ATAdInfo shownInfo = info = new ATAdInfo(placementId);
            Object w = localExtra.get("key_width");
            Object h = localExtra.get("key_height");
            removeAllViews();
            addView(PlainAd.view(getContext(), FullScreenAd.COLOR, w instanceof Integer ? (Integer) w : -1,
                    h instanceof Integer ? (Integer) h : PlainAd.dp(getContext(), 50), () -> {
                        if (listener != null) listener.onBannerClicked(shownInfo);
                    }));
            PlainAd.whenShown(this, () -> {
                if (listener != null) listener.onBannerShow(shownInfo);
            });
            listener.onBannerLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(info != null, info);
    }

    public void destroy() {
        listener = null;
        info = null;
        removeAllViews();
    }
}
