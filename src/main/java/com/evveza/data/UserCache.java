/*
 * Holds the current phone info in a process-wide singleton; AppState clears it when entering or
 * leaving running modes 2 or 4.
 */
package com.evveza.data;

import com.evveza.data.conf.PhoneInfo;

public class UserCache {
    public static volatile UserCache instance = new UserCache();
    private PhoneInfo phoneInfo;

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
