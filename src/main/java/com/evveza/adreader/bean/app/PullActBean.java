package com.evveza.adreader.bean.app;

import java.io.Serializable;

/**
 * Pull-back activity config: the prize (prizeType 1 VIP, 2 no ads) of amount in unit
 * (1 days, 2 minutes, 3 hours), the dialog image and its button.
 */
public class PullActBean implements Serializable {

    private int prizeType;
    private int amount;
    private int unit;
    private String imageUrl;
    private String jumpText;
    private String jumpUrl;
    private int jumpButtonLoc;
    private int rewardMode;

    public int getPrizeType() {
        return prizeType;
    }

    public int getAmount() {
        return amount;
    }

    public int getUnit() {
        return unit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpText() {
        return jumpText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getJumpButtonLoc() {
        return jumpButtonLoc;
    }

    public int getRewardMode() {
        return rewardMode;
    }
}
