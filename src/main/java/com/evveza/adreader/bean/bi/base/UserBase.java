package com.evveza.adreader.bean.bi.base;

/**
 * Base report of a user: the user id, the channel mode and enter mode, and the device details
 * (carrier, system, screen, network, model, brand) the login and activation reports send.
 */
public class UserBase extends Base {

    private String userId;
    public int mode;
    private int eMode;
    private String ua;
    public String carrier;
    public String osv;
    public String screen;
    public String net;
    public String model;
    public String std_model;
    public String brand;
    public String std_brand;
    public boolean isSupportOaid;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEMode(int eMode) {
        this.eMode = eMode;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
