/*
 * Callback for rewarded ads, adding reward-earned and failure events to the common callbacks.
 */
package com.evveza.sea.ad.reward;

import com.evveza.sea.ad.core.response.base.ResponseCallback;

public interface RewardListener extends ResponseCallback {
    //激励完成
    void onReward();
    void onFail(int code,String msg);
}
