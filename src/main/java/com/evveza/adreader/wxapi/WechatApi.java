package com.evveza.adreader.wxapi;

import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the WeChat app for an authorisation code; the answer comes back on the bus as a
 * BusStringEvent, 200 with the code or 201 with the failure text. No WeChat app can be reached
 * from this build, so every request ends as a failed authorisation.
 */
public class WechatApi {

    private static final WechatApi INSTANCE = new WechatApi();

    public static WechatApi getInstance() {
        return INSTANCE;
    }

    /**
     * @param state tells the login request from the bind request in the answer
     */
    public void requestWechatCode(String state) {
        EventBus.getDefault().post(new BusStringEvent(201, "微信未安装"));
    }
}
