package com.evveza.adreader.bean.app;

/**
 * Switches of the listen button (1 shown, 0 hidden) for all, VIP and rewarded listening.
 */
public class TtsBtnConfigBean {

    private int ttsBtnSwitch;
    private int ttsVipBtnSwitch;
    private int ttsRewardBtnSwitch;

    public void setTtsBtnSwitch(int ttsBtnSwitch) {
        this.ttsBtnSwitch = ttsBtnSwitch;
    }

    public void setTtsVipBtnSwitch(int ttsVipBtnSwitch) {
        this.ttsVipBtnSwitch = ttsVipBtnSwitch;
    }

    public void setTtsRewardBtnSwitch(int ttsRewardBtnSwitch) {
        this.ttsRewardBtnSwitch = ttsRewardBtnSwitch;
    }

    public boolean ttsBtnOpen() {
        return ttsBtnSwitch == 1;
    }

    public boolean ttsVipBtnOpen() {
        return ttsVipBtnSwitch == 1;
    }
}
