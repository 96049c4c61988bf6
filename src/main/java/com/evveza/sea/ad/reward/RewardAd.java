/*
 * Rewarded-ad container contract: a caller attaches an Activity-scoped RewardListener and may
 * refresh the container.
 */
package com.evveza.sea.ad.reward;

import android.app.Activity;

import com.evveza.sea.ad.core.response.AdContainer;

/**
 * RewardAd 接口
 */
public interface RewardAd extends AdContainer {

    void setListener(Activity activity, RewardListener listener);

    @Override
    void refresh();
}
