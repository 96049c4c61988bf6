/*
 * Static helper whose release method RewardAdObject.refresh calls with itself.
 */
package com.evveza.sea.ad.reward;

/**
 * Reward工具
 */
public final class RewardUtil {

    public static void release(RewardAd ad) {

    }

}
