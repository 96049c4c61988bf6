/*
 * Load callback that receives the finished RewardAd through onLoaded.
 */
package com.evveza.sea.ad.reward;

import com.evveza.sea.ad.core.response.ResponseListener;

public interface RewardLoader extends ResponseListener {

    void onLoaded(RewardAd ad);
}
