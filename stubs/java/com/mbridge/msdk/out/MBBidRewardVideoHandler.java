// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the reward video handler of a bid: it reports its reward with its close, its video watched to the end.
package com.mbridge.msdk.out;

public class MBBidRewardVideoHandler extends FullScreenHandler {
    private RewardVideoListener listener;

    public MBBidRewardVideoHandler(String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
