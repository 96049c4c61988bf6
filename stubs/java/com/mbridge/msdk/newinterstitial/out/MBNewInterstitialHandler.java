// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the interstitial handler.
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.FullScreenHandler;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler extends FullScreenHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(false, null);
    }

    public boolean isReady() {
        return ready();
    }

    public void show() {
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
