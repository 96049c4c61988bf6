package com.evveza.adreader.bean.user;

import java.util.Date;

/**
 * The user's VIP state: end times of the reading VIP and of the all-in VIP (null when never VIP),
 * whether the account is bound (isBind) and whether this is the first VIP.
 */
public class VipInfo {

    private Date readVipEndTime;
    private Date allVipEndTime;
    private int isBind;
    public boolean isFirstVip;

    public Date getReadVipEndTime() {
        return readVipEndTime;
    }

    public Date getAllVipEndTime() {
        return allVipEndTime;
    }

    public int getIsBind() {
        return isBind;
    }
}
