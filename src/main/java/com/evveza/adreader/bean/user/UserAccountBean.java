package com.evveza.adreader.bean.user;

/**
 * The user's account: the coin balance.
 */
public class UserAccountBean {

    private int coins;

    public int getCoins() {
        return coins;
    }
}
