/*
 * Reward ad callbacks for close, reward and reward verification, plus the container ViewGroup.
 */
package com.evveza.sea.ad.view.reward;

import android.view.ViewGroup;

import com.evveza.sea.ad.view.listener.AdListener;

public interface RewardAdListener extends AdListener {

    void onAdClose();

    void onReward();

    void onRewardVerified();

    ViewGroup getContainer();
}
