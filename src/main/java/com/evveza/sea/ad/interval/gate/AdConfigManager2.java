package com.evveza.sea.ad.interval.gate;

/**
 * Reader-side ad settings held for the session: whether the reader is VIP, which turns the reward
 * tip into the VIP tip, and the VIP tip's text.
 */
public class AdConfigManager2 {
    static final AdConfigManager2 INSTANCE = new AdConfigManager2();

    boolean vip;
    String vipTipText;

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return INSTANCE;
    }

    /** False until the reader's VIP state is known. */
    public boolean isVip() {
        return vip;
    }

    public String getVipTipText() {
        return vipTipText;
    }
}
