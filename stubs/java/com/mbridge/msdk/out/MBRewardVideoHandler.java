// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the reward video handler: it reports its reward with its close, its video watched to the end.
package com.mbridge.msdk.out;

public class MBRewardVideoHandler extends FullScreenHandler {
    private RewardVideoListener listener;

    public MBRewardVideoHandler(String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    @Override
    protected void failed(String msg) {
        listener.onVideoLoadFail(ids, msg);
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
        listener.onVideoAdClicked(ids);
    }

    @Override
    protected void closed() {
        listener.onAdClose(ids, new RewardInfo(true));
    }
}
