// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the interstitial handler of a bid.
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.FullScreenHandler;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler extends FullScreenHandler {
    private NewInterstitialListener listener;

    public MBBidNewInterstitialHandler(String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        request(true, bidToken);
    }

    public boolean isBidReady() {
        return ready();
    }

    public void showFromBid() {
        present();
    }

    @Override
    protected void loaded() {
        listener.onLoadCampaignSuccess(ids);
        listener.onResourceLoadSuccess(ids);
    }

    @Override
    protected void failed(String msg) {
        listener.onResourceLoadFail(ids, msg);
    }

    @Override
    protected void shown() {
        listener.onAdShow(ids);
    }

    @Override
    protected void showFailed(String msg) {
        listener.onShowFail(ids, msg);
    }

    @Override
    protected void clicked() {
        listener.onAdClicked(ids);
    }

    @Override
    protected void closed() {
        listener.onAdClose(ids, new RewardInfo());
    }
}
