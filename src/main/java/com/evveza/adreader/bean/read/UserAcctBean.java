package com.evveza.adreader.bean.read;

/**
 * The user's coin account in the read config.
 */
public class UserAcctBean {

    private int coins;

    public int getCoins() {
        return coins;
    }
}
